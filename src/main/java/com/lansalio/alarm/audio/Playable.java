package com.lansalio.alarm.audio;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

/**
 * A sound unit that can play itself and can be stopped. 
 */
public abstract class Playable {

	protected static final String A_VOLUME = "volume";

	protected boolean mIsPlaying = false;

	/**
	 * volume relative to the parent's volume. Defaults to 1 (the parent's volume)
	 */
	protected float mRelativeVolume = 1f;
	
	/** fade in duration in milliseconds */
	protected int mFadeInMillis;

	/** fade out duration in milliseconds */
	protected int mFadeOutMillis;

	/** 0 if no fade-in is active.
	 * Otherwise it is the time in milliseconds at the start of
	 * the fade-in plus {@link #mFadeInMillis}. */
	protected long mFadeInEndTimeMillis = 0;
	
	/** 0 if no fade-out is active.
	 * Otherwise it is the time in milliseconds when the fade-out starts */
	protected long mFadeOutStartTimeMillis = 0;
	
	protected FadeThread mFadeThread = null;
	
	/** attenuation at the start of a fade-in and at the end of a fade-out */
	protected static final float ATTENUATION_FACTOR = AlarmSound.AMPL_FACTOR_TEN_STEPS_DOWN;

	
	/** maximum volume at which this will be played */
	protected final float mMaxVolume;

	
	protected Playable(float maxVolume) {
		// check permitted range
		if (maxVolume < 0 || maxVolume > 1) {
			// Both ends are allowed; Silence uses 0.
			throw new IllegalArgumentException("Volume " + maxVolume + " is out of accepted range [0, 1]");
		}
		mMaxVolume = maxVolume;
	}


	public static Playable parsePlayable(Context context, XmlResourceParser xrp) throws IOException, XmlPullParserException {
		if (xrp.getEventType() != XmlResourceParser.START_TAG) {
			throw new IllegalArgumentException("Current event is not a start tag event");
		}
		
		Playable playable;
		String name = xrp.getName();
		if (name.equals("sound")) {
			playable = Unit.parse(context, xrp);
		} else if (name.equals("alternative")) {
			playable = Alternative.parse(context, xrp);
		} else if (name.equals("parallel")) {
			playable = Parallel.parse(context, xrp);
		} else if (name.equals("silence")) {
			playable = Silence.parse(context, xrp);
		} else if (name.equals("sequence")) {
			playable = Sequence.parse(context, xrp);
		} else {
			throw new IllegalArgumentException("Tag name <" + name + "> is not a playable");
		}
		
		return playable;
	}

	
	public static Playable[] parsePlayables(Context context, XmlResourceParser xrp) throws IOException, XmlPullParserException {
		ArrayList<Playable> list = new ArrayList<Playable>();
		int e;
		// Each parsed element leaves the parser on its own end tag, and next() steps past it. The
		// loop stops on the enclosing end tag and leaves the parser there.
		while ((e = xrp.getEventType()) != XmlResourceParser.END_TAG) {
			if (e == XmlResourceParser.END_DOCUMENT) {
				break;
			}
			if (xrp.getEventType() == XmlResourceParser.START_TAG) {
				list.add(Playable.parsePlayable(context, xrp));
			}
			xrp.next();
		}
		// An element with no playable children is a parse error.
		if (list.size() == 0) {
			throw new XmlPullParserException("No sounds in tag");
		}
		return list.toArray(new Playable[list.size()]);
	}

	/**
	 * @return current absolute volume, taking an ongoing fade-in or fade-out into account
	 */
	protected final float getCurrentVolume() {

		float volume = mMaxVolume * mRelativeVolume;
		if (mFadeInEndTimeMillis != 0) {
			// first check if time is over (may be already stopped)
			long now = System.currentTimeMillis();
			if (now >= mFadeInEndTimeMillis) {
				// Once the fade-in is over, the end time is reset to 0, so later calls skip the
				// fade-in and can reach the fade-out branch.
				mFadeInEndTimeMillis = 0;
			} else {
				// The fraction is the elapsed share of the fade-in. Volume rises exponentially
				// from v*A to v. For example, with 1000 ms and 250 ms left, fraction 0.75 gives
				// about v*0.56.
				double fraction = (double) (mFadeInMillis - (int) (mFadeInEndTimeMillis - now)) / mFadeInMillis;
				volume = volume * ATTENUATION_FACTOR * (float) Math.pow(1.0/ATTENUATION_FACTOR, fraction);
			}
		} else if (mFadeOutStartTimeMillis != 0) {
			long now = System.currentTimeMillis();
			if (now >= mFadeOutStartTimeMillis) {
				// Before the fade-out start the volume is unchanged. From the start the fraction
				// falls from 1 toward 0, taking the volume from v toward v*A.
				double fraction = (double) (mFadeOutMillis - (int) (now - mFadeOutStartTimeMillis)) / mFadeOutMillis;
				volume = volume * ATTENUATION_FACTOR * (float) Math.pow(1.0/ATTENUATION_FACTOR, fraction);
			}
		}
		
		return volume;
	}
	
	/**
	 * The duration of this playable in milliseconds.
	 * @return The duration of this playable in milliseconds or -1
	 * if the duration is unknown or non-deterministic
	 */
	public int getDuration() {
		return -1;
	}

	public float getVolume() {
		return mRelativeVolume;
	}
	
	
	public boolean isPlaying() {
		return mIsPlaying;
	}
	
	
	/**
	 * @param relativeVolumePlay Relative volume (to the parent's play volume)
	 * @param doRepeat if true the sound will loop until stopped
	 * @param doAfterStop what to run when finished
	 */
	public void play(Context context, float relativeVolumePlay, boolean doRepeat, Runnable doAfterStop) {
		mRelativeVolume = relativeVolumePlay;
		float fadeInVolume = getCurrentVolume();
		
		if (mFadeInMillis > 0 || mFadeOutMillis > 0) {
			long now = System.currentTimeMillis();
			// start the fade-in attenuated
			if (mFadeInMillis > 0) {
				// A fade-in starts at about a tenth of the target volume.
				fadeInVolume *= ATTENUATION_FACTOR;
				mFadeInEndTimeMillis = now + mFadeInMillis;
			}
			// start time is only known if the duration is known
			if (mFadeOutMillis > 0) {
				int duration = getDuration();
				if (duration != -1) {
					// A fade-out is scheduled only when getDuration() is known. The base class
					// returns -1, so playables that don't override it never fade out.
					mFadeOutStartTimeMillis = now + duration - mFadeOutMillis;
				}
			}
			mFadeThread = new FadeThread(this);
			mFadeThread.start();
		}
		setChildrenVolume(fadeInVolume);

		mIsPlaying = true;
		Log.d(AlarmSound.TAG, "started playing: " + toString());
	}
	
	/**
	 * Playables without children ignore volume changes unless they override this.
	 */
	protected void setChildrenVolume(float absoluteVolume) {
		// no children by default
	}
	
	/**
	 * Set the volume relative to the parent's volume. A volume
	 * of 1 means the volume of the child is the same as the
	 * parent's volume.
	 * @param relativeVolume value in range [0, 1]
	 */
	public void setVolume(float relativeVolume) {
		mRelativeVolume = relativeVolume;
		// The current fade is re-applied, so a volume change during a fade keeps the fade's
		// attenuation.
		setChildrenVolume(getCurrentVolume());
	}
	
	
	/**
	 * Stop playing and stop a running fade.
	 */
    public void stop() {
		mIsPlaying = false;
		if (mFadeThread != null) {
			// This flags the fade thread to stop; the thread is not interrupted.
			mFadeThread.stopped = true;
			mFadeThread = null;
		}
		Log.d(AlarmSound.TAG, "stopped: " + toString());
    }


}
