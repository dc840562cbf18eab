/*
 * Adds completion detection to MediaPlayer by polling with a MediaCompletionObserver thread. Each
 * new listener stops any previous observer and starts a fresh one, and release stops the observer
 * before the player itself is released.
 */
package com.lansalio.util.audio;

import android.media.MediaPlayer;

public class WrappedMediaPlayer extends MediaPlayer
{
	protected MediaCompletionObserver mObs; 

	@Override
	public void release()
	{
		// Requesting exit before super.release means the observer's next poll sees the flag and
		// does not touch a released player.
		if (mObs != null)
		{
			mObs.requestExit();
			mObs = null;
		}
		super.release();
	}

	@Override
	public void setOnCompletionListener(OnCompletionListener listener)
	{
		if (mObs != null)
		{
			if (mObs.isAlive())
				mObs.requestExit();
			mObs = null;
		}
		// A null listener just clears the observer and starts none.
		if (listener != null)
		{
			mObs = new MediaCompletionObserver(this, new CompletionCallback(this, listener));
			mObs.start();
		}
	}
}
