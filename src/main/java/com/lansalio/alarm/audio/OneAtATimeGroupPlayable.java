package com.lansalio.alarm.audio;

import android.content.Context;
import android.util.Log;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public abstract class OneAtATimeGroupPlayable extends GroupPlayable {

	static protected final String A_PAUSE = "pause";

	long mLastPauseStart;

	/** duration in millis to wait between playing the members */
	protected final int mPauseDuration;

	/** holds index of currently played playable (poor man's iterator).
	 * only set when playing (mIsPlaying is true) */
	protected int mCurrentIndex = -1;

	protected final Random mRandom;

	/** timer of the current pause; stop() cancels it */
	private Timer mPauseTimer;
	
	public OneAtATimeGroupPlayable(Playable[] playables, int pauseDuration, float volume) {
		super(playables, volume);
		mPauseDuration = pauseDuration;
		mRandom = new Random();
	}

	private int getRandomPauseDuration() {
		// The pause varies around mPauseDuration with a standard deviation of half of it. For
		// example, 1000 gives mostly 500 to 1500 ms. A negative result becomes 1 ms.
		int i = (int) (mPauseDuration * (1 + 0.5 * mRandom.nextGaussian()));
		if (i < 0) {
			i = 1;
		}
		return i;
	}
	
	public Playable getCurrentPlayable() {
		return mCurrentIndex >= 0 ? mPlayables[mCurrentIndex] : null;
	}
	
	/**
	 * @param isLooping
	 * @return index of next playable in {@link #mPlayables} to be played or -1 if not looping and already run
	 */
	protected abstract int getNextPlayable(boolean isLooping);  

	@Override
	public void play(Context context, float volume, boolean doRepeat, Runnable doAfterStop) {
		super.play(context, volume, doRepeat, doAfterStop);
		
		// The index is chosen after super.play(), which has already set mIsPlaying to true.
		mCurrentIndex = getNextPlayable(doRepeat);
		if (mCurrentIndex < 0) {
			// nothing more to play (neither looping nor alternating repeat possible)
			mIsPlaying = false;
			// Here doAfterStop runs at once on the calling thread.
			if (doAfterStop != null) {
				doAfterStop.run();
			}
		} else {
			RepeatPlayRunnable playAgain = new RepeatPlayRunnable(this, this, context, doRepeat, doAfterStop);
			TimerTask timerTask = new GroupPlayTimerTask(this, context, playAgain);
			
			if (mPauseDuration > 0) {
				int pause = getRandomPauseDuration();
				Log.d(AlarmSound.TAG, "will pause for " + pause + " ms");
				// Each pause gets its own Timer, so the next member starts on that timer's thread.
				// The previous pause's task has run by now, so its timer is ended.
				synchronized (this) {
					if (mPauseTimer != null) {
						mPauseTimer.cancel();
					}
					mPauseTimer = new Timer();
					mPauseTimer.schedule(timerTask, pause);
				}
			} else {
				// run immediately
				timerTask.run();
			}
		}
	}

	@Override
	public void stop() {
		// Only acts while a member is current, so repeated stop() calls do nothing and
		// super.stop() runs once.
		if (mCurrentIndex >= 0) {
			synchronized (this) {
				if (mPauseTimer != null) {
					mPauseTimer.cancel();
					mPauseTimer = null;
				}
			}
			mPlayables[mCurrentIndex].stop();
			mCurrentIndex = -1;
			super.stop();
		}
	}
	
	@Override
	public String toString() {
		return getClass().getSimpleName() + " with " + mPlayables.length + " children" +
				(isPlaying() ? " -- currently playing child #" + mCurrentIndex : "");
	}

}
