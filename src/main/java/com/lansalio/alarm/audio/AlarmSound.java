package com.lansalio.alarm.audio;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.media.AudioManager;
import android.net.Uri;
import android.util.Log;

import com.lansalio.util.Util;

import java.util.Timer;

/**
 * The specification of the sound of an alarm
 */
public class AlarmSound {

	public static final String TAG = "AlarmSound";
	
	public static final int FADE_TIME = 1000;
	/**
	 * Ten steps of this factor give AMPL_FACTOR_TEN_STEPS_DOWN, about 0.097, which is roughly a
	 * tenth of the amplitude.
	 */
	public static final float AMPL_FACTOR_ONE_STEP_DOWN = 0.79209995F;
	public static final float AMPL_FACTOR_MINUS_ONE_DB = 0.89F;
	public static final float AMPL_FACTOR_TEN_STEPS_DOWN = (float) Math.pow(AMPL_FACTOR_ONE_STEP_DOWN, 10);

	/** sound to be played before starting the real alarm. */
	public Playable pre;
	
	/** sound to be played after starting the main alarm. */
	public Playable main;
	
	/** always points to either pre or main.
	 * The active sound is only not null if it is playing */
	public Playable active = null;
	
	/**
	 * @param context
	 * @param resId resource id that must point to a xml resource in the
	 * xml folder. The xml resource defines what is played to create a sound sample.
	 */
	public AlarmSound(Context context, int resId) {
		XmlResourceParser xrp = context.getResources().getXml(resId);
		initFromXML(context, xrp);
		xrp.close();
		
		// Every constructor raises the alarm stream to its maximum, so the volumes set here are
		// fractions of that maximum.
		Util.setStreamVolumeToMax(context, AudioManager.STREAM_ALARM);
	}
	
	/**
	 * @param context
	 * @param xrp XML resource descriptor containing the definition of a sound
	 */
	public AlarmSound(Context context, XmlResourceParser xrp) {
		initFromXML(context, xrp);
		
		Util.setStreamVolumeToMax(context, AudioManager.STREAM_ALARM);
	}

	
	/** An android.resource uri is read as xml resource, any other uri is played directly */
	public AlarmSound(Context context, Uri uri) {
		if ("android.resource".equals(uri.getScheme())) {
			// A path such as "/123" has its leading slash dropped and becomes resource id 123; a
			// path that is not a number throws NumberFormatException.
			int resId = Integer.parseInt(uri.getPath().substring(1));
			XmlResourceParser xrp = context.getResources().getXml(resId);
			initFromXML(context, xrp);
			xrp.close();
		} else {
			initFromUri(context, uri);
		}
		
		Util.setStreamVolumeToMax(context, AudioManager.STREAM_ALARM);
	}

	private void initFromUri(Context context, Uri uri) {
		main = new Unit(context, uri, 0, 1, 0, 0);
		// pre and main are the same object, so play() picks this sound whatever usePre says.
		pre = main;
	}

	private static final String E_ALARM_SOUND = "alarm-sound";
	private static final String E_PRE = "pre";
	private static final String E_MAIN = "main";
	
	private void initFromXML(Context context, XmlResourceParser xrp) {
		String name;
		int event;
		
		try {
			// Every branch has to advance the parser, otherwise this loop would never end.
			while ((event = xrp.getEventType()) != XmlResourceParser.END_DOCUMENT) {
				if (event != XmlResourceParser.START_TAG) {
					xrp.next();
					continue;
				}
				
				name = xrp.getName();
				if (E_ALARM_SOUND.equals(name)) {
					xrp.next();
					// pass this is the root element, already know it is what
					// the element we expect
				} else if (E_MAIN.equals(name)) {
					xrp.next();
					main = new Parallel(Playable.parsePlayables(context, xrp), 1);
					// This steps past the end tag that parsePlayables stopped on.
					xrp.next();
				} else if (E_PRE.equals(name)) {
					xrp.next();
					pre = new Parallel(Playable.parsePlayables(context, xrp), 1);
					xrp.next();
				} else {
					throw new IllegalArgumentException("Unexpected tag <" + name + ">");
				}
			}
		} catch (Exception e) {
			// Any failure, including an unexpected tag, is thrown as NotFoundException with the
			// original cause attached.
			Resources.NotFoundException ex = new Resources.NotFoundException("Cannot instantiate sound from xml");
			ex.initCause(e);
			throw ex;
		}
		// A sound with no pre element falls back to main. If main is also missing, both stay null.
		if (pre == null) {
			pre = main;
		}
	}

	
	/**
	 * Gradually decrease the volume during 1 sec to about a tenth.
	 * Ignored if currently not playing
	 */
	public synchronized void fadeOut() {
		if (active == null) {
			return;
		}
		
		// This keeps the lock for about a second and sleeps the full time even if playback ends
		// early.
		for (int i = 0; i < 10; i++) {	// loop 10 * 100 msec = 1 sec total
			if (active.isPlaying()) {
				active.setVolume(active.getVolume() * AMPL_FACTOR_ONE_STEP_DOWN);
			}
			Util.sleep(100);
		}
	}
	
	/**
	 * 
	 * @return true if currently playing. false if not playing or play() wasn't called.
	 */
	public synchronized boolean isPlaying() {
		return active == null ? false : active.isPlaying();
	}
	
	
	private Timer mTimer;

	/**
	 * 
	 * @param usePre true: play {@link #pre}, false: play {@link #main}
	 * @param duration in milliseconds after which the timeout task is run. Must not be negative
	 * @param context
	 * @param fadeIn fade in duration in milliseconds. 0 means no fade-in
	 * @param volume initial volume in the range [0, 1]
	 * @param doRunAfterStop
	 * @throws IllegalArgumentException if duration or volume is negative or volume is above 1
	 * @throws IllegalStateException if the timer is already set
	 */
	public synchronized void play(Context context, boolean usePre, long duration, int fadeIn, float volume, Runnable doRunAfterStop) {
		if (duration < 0 || volume < 0) {
			throw new IllegalArgumentException("Duration or volume negative");
		}
		if (volume > 1) {
			throw new IllegalArgumentException("Volume cannot be above 1.0 but is " + volume);
		}
		if (mTimer != null) {
			throw new IllegalStateException("Timer should be null");
		}
		
		active = usePre ? pre : main;
		// This must be set before play(), because Playable.play reads mFadeInMillis to start the
		// fade-in.
		active.mFadeInMillis = fadeIn;
		try {
			// If play() throws IllegalStateException, active keeps pointing at the chosen sound,
			// and the timeout still ends the ring.
			active.play(context, volume, true, null);
		} catch (IllegalStateException e) {
			Log.e(TAG, "Cannot play", e);
		}
		mTimer = new Timer();
		mTimer.schedule(new SoundTimeoutTask(this, doRunAfterStop), duration);

	}
	

	public synchronized void stop(boolean fadeOut) {
		if (active != null) {
			if (mTimer != null) {
				// The timer is cancelled before the fade, so its timeout task cannot fire during
				// the one-second fade-out.
				mTimer.cancel();
				mTimer = null;
			}
			if (fadeOut) {
				fadeOut();
			}
			active.stop();
			// Clearing active makes isPlaying() false and turns a second stop() into a no-op.
			active = null;
		}
	}
	
}
