/*
 * Binds a SeekBar to one audio stream's volume. The bar's range and starting position come from
 * AudioManager, user moves are applied to the stream through a Handler post, and a content
 * observer moves the bar when the volume setting changes elsewhere. An optional ringtone from the
 * preference plays as a sample, and the preference is told first so it can stop another
 * volumizer's sample. The starting volume is kept for revertVolume and is saved and restored with
 * the last progress through VolumeStore. stop unregisters the observer and detaches the listener.
 */
package com.lansalio.util.preference;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.widget.SeekBar;

import com.lansalio.util.Util;

public class SeekBarVolumizer implements SeekBar.OnSeekBarChangeListener, Runnable
{
	private final AudioManager mAudioManager;
	final int mStreamType;
	private int mOriginalStreamVolume;
	private Ringtone mRingtone;
	final SeekBar mSeekBar;

	/**
	 * -1 means no volume has been chosen yet, so onSaveInstanceState writes nothing.
	 */
	int mLastProgress = -1;
	private final Handler mHandler = new Handler();
	final Context mContext;
	/**
	 * Field initializers run in order, so mHandler already exists when the observer is built with
	 * it.
	 */
	private final ContentObserver mVolumeObserver = new VolumeObserver(this, mHandler);
	final VolumePreference preference;

	public SeekBarVolumizer(VolumePreference preference, Context context, SeekBar seekBar, int streamType)
	{
		this.preference = preference;
		mContext = context;
		mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		mStreamType = streamType;
		mSeekBar = seekBar;
		initSeekBar(seekBar);
	}

	private void initSeekBar(SeekBar seekBar)
	{
		seekBar.setMax(mAudioManager.getStreamMaxVolume(mStreamType));
		mOriginalStreamVolume = mAudioManager.getStreamVolume(mStreamType);
		seekBar.setProgress(mOriginalStreamVolume);
		seekBar.setOnSeekBarChangeListener(this);

		ContentResolver resolver = mContext.getContentResolver();
		// VOLUME_SETTINGS is indexed by stream type to find that stream's setting key.
		resolver.registerContentObserver(Settings.System.getUriFor(Settings.System.VOLUME_SETTINGS[mStreamType]), false, mVolumeObserver);

		if (preference.mRingtoneResId != -1)
		{
			Uri ringtoneUri = Util.getResourceUri(mContext, preference.mRingtoneResId);
			mRingtone = RingtoneManager.getRingtone(mContext, ringtoneUri);
		}
		
		if (mRingtone != null)
		{
			mRingtone.setStreamType(mStreamType);
			// A sample plays as soon as the bar is bound.
			sample();
		}
	}

	/**
	 * Starts a sample playing.
	 */
	private void sample()
	{
		preference.onSampleStarting(this);
		if (mRingtone != null)
		{
			mRingtone.play();
		}
	}

	/**
	 * Removing pending posts first coalesces fast changes. run reads mLastProgress when it
	 * executes, so only the latest value is applied.
	 */
	void postVolume(int progress)
	{
		mLastProgress = progress;
		mHandler.removeCallbacks(this);
		mHandler.post(this);
	}

	/**
	 * incrementProgressBy clamps to 0..max (at max 7, +1 stays 7) and reports fromUser false, so
	 * onProgressChanged ignores it and postVolume must be called here.
	 */
	public void changeVolumeBy(int amount)
	{
		mSeekBar.incrementProgressBy(amount);
		if (mRingtone != null && mRingtone.isPlaying())
		{
			stopSample();
		}
		sample();
		postVolume(mSeekBar.getProgress());
	}

	public SeekBar getSeekBar()
	{
		return mSeekBar;
	}

	public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser)
	{
		// Programmatic changes, such as those from the observer, return here so they are not
		// written back to the stream.
		if (!fromUser)
		{
			// We didn't change anything.
			return;
		}
		postVolume(i);
		stopSample();
		sample();
	}

	public void onRestoreInstanceState(VolumeStore volumeStore)
	{
		// A volume of -1 means nothing was saved, so the current state is kept.
		if (volumeStore.volume != -1)
		{
			mOriginalStreamVolume = volumeStore.originalVolume;
			mLastProgress = volumeStore.volume;
			postVolume(mLastProgress);
		}
	}

	public void onSaveInstanceState(VolumeStore volumeStore)
	{
		if (mLastProgress < 0) return;
		volumeStore.volume = mLastProgress;
		volumeStore.originalVolume = mOriginalStreamVolume;
	}

	public void onStartTrackingTouch(SeekBar seekBar)
	{
	}

	public void onStopTrackingTouch(SeekBar seekBar)
	{		
		if (mRingtone != null)
		{
			if (!mRingtone.isPlaying())
			{
				sample();
			}
		}
	}

	public void revertVolume()
	{
		// Flags 0 change the volume without showing the system volume UI.
		mAudioManager.setStreamVolume(mStreamType, mOriginalStreamVolume, 0);
	}

	public void run()
	{
		mAudioManager.setStreamVolume(mStreamType, mLastProgress, 0);
	}

	public void stop()
	{
		stopSample();
		mContext.getContentResolver().unregisterContentObserver(mVolumeObserver);
		mSeekBar.setOnSeekBarChangeListener(null);
	}

	public void stopSample()
	{
		if (mRingtone != null)
		{
			mRingtone.stop();
		}
	}
}
