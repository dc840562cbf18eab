/*
 * Provides a dialog preference for one audio stream's volume. The stream type and an optional
 * ringtone come from XML attributes in a custom namespace. Each dialog binding builds a
 * SeekBarVolumizer on the view's seek bar, and the volume keys step it by one while the dialog has
 * focus. Closing with a positive result persists the bar position, otherwise the stream is
 * reverted, and cleanup then stops the volumizer. When not persistent, the last progress and
 * original volume are saved in a VolumeSavedState.
 */
package com.lansalio.util.preference;

import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;

import com.lansalio.util.R;

public class VolumePreference extends SeekBarPreference implements View.OnKeyListener
{
	private SeekBarVolumizer mSeekBarVolumizer;
	private int mStreamType;
	private static final String TAG = "VolumePreference";
	
	private static final String mindfulns = "http://mindful-apps.com/ns"; 

	static private final int SEEKBAR_ID = R.id.seekbar;

	public void setStreamType(int streamType)
	{
		mStreamType = streamType;
	}
	
	public void setRingtoneResId(int ringtoneResId)
	{
		mRingtoneResId = ringtoneResId;
	}

	public VolumePreference(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		Log.d(TAG, "Attributes: " + attrs.getAttributeCount());
		for (int i = 0; i < attrs.getAttributeCount(); ++i)
		{
			Log.d(TAG, "Attr " + i + ": " + attrs.getAttributeName(i) + "=" + attrs.getAttributeValue(i));
		}
		
		// The stream defaults to the notification stream, and a missing ringtone gives -1, meaning
		// no sample.
		mStreamType = attrs.getAttributeIntValue(mindfulns, "streamType", AudioManager.STREAM_NOTIFICATION);
		mRingtoneResId = attrs.getAttributeResourceValue(mindfulns, "ringtone", -1);
	}

	/**
	 * Read directly by SeekBarVolumizer, where -1 skips creating the ringtone.
	 */
	int mRingtoneResId;

	@Override
	protected void onBindDialogView(View view)
	{
		super.onBindDialogView(view);
		SeekBar seekBar = (SeekBar) view.findViewById(SEEKBAR_ID);
		// A fresh volumizer is built for each dialog binding, reading the current stream volume as
		// the value to revert to.
		mSeekBarVolumizer = new SeekBarVolumizer(this, getContext(), seekBar, mStreamType);

		view.setOnKeyListener(this);
		// Request focus so key events go to the listener
		view.setFocusableInTouchMode(true);
		view.requestFocus();
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event)
	{
		/*
		 * If key arrives immediately after the activity has been cleaned up.
		 */
		if (mSeekBarVolumizer == null)
				return (true);

		// Only key down steps the volume, but the matching key up is still consumed so the system
		// does not act on it.
		boolean isDown = (event.getAction() == KeyEvent.ACTION_DOWN);

		boolean handled = true;
		switch (keyCode)
		{
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			if (isDown)
				mSeekBarVolumizer.changeVolumeBy(-1);
			break;
		case KeyEvent.KEYCODE_VOLUME_UP:
			if (isDown)
				mSeekBarVolumizer.changeVolumeBy(1);
			break;
		default:
			handled = false;
			break;
		}
		return (handled);
	}

	@Override
	protected void onDialogClosed(boolean positiveResult)
	{
		super.onDialogClosed(positiveResult);

		// Cancelling restores the volume read when the dialog was bound, undoing live changes.
		if (!positiveResult && mSeekBarVolumizer != null)
			mSeekBarVolumizer.revertVolume();

		if (positiveResult && mSeekBarVolumizer != null)
		{
			// The bar shows the stream's level, moved or not.
			persistInt(mSeekBarVolumizer.getSeekBar().getProgress());
		}

		cleanup();
	}

	private void cleanup()
	{
		if (mSeekBarVolumizer != null)
		{
			Dialog dialog = getDialog();
			// If the dialog is still showing, the volume is reverted and the key listener detached
			// before the volumizer stops.
			if ((dialog != null) && (dialog.isShowing()))
			{
				View view = dialog.getWindow().getDecorView().findViewById(SEEKBAR_ID);
				if (view != null)
					view.setOnKeyListener(null);
				// Stopped while dialog was showing, revert changes
				mSeekBarVolumizer.revertVolume();
			}
			mSeekBarVolumizer.stop();
			// Clearing the field makes later key events and restores into no-ops until the next
			// binding.
			mSeekBarVolumizer = null;
		}
	}

	@Override
	protected Parcelable onSaveInstanceState()
	{
		/*
		 * Part of the preference hierarchy, let it take care of itself.
		 */
		if (isPersistent())
		{
			// A persistent preference keeps its value in storage, so no extra state is saved.
			return super.onSaveInstanceState();
		}

		VolumeSavedState volState = new VolumeSavedState(super.onSaveInstanceState());
		if (mSeekBarVolumizer != null)
		{
			mSeekBarVolumizer.onSaveInstanceState(volState.getVolumeStore());
		}
		return volState;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state)
	{
		// An exact class match is required; any other state goes to the superclass unchanged.
		if ((state == null) || (!state.getClass().equals(VolumeSavedState.class)))
		{
			// Didn't save state for us in onSaveInstanceState
			super.onRestoreInstanceState(state);
			return;
		}

		VolumeSavedState myState = (VolumeSavedState) state;
		super.onRestoreInstanceState(myState.getSuperState());
		// Volume values are restored only when a volumizer is currently bound.
		if (mSeekBarVolumizer != null)
		{
			mSeekBarVolumizer.onRestoreInstanceState(myState.getVolumeStore());
		}
	}

	protected void onSampleStarting(SeekBarVolumizer volumizer)
	{
		// Stops the bound volumizer's sample when a different volumizer starts one, so one sample
		// plays at a time.
		if (mSeekBarVolumizer != null && volumizer != mSeekBarVolumizer)
		{
			mSeekBarVolumizer.stopSample();
		}
	}
}
