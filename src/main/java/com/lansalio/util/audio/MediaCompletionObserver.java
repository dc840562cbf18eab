/*
 * Runs a background thread that polls a MediaPlayer every 10 ms and runs a callback once, when
 * playback goes from playing to not playing. It first waits for playback to start, unless the
 * player was already playing when the observer was built. Then it waits for playback to stop.
 * requestExit and each poll share this object's monitor, so the loop can be ended from another
 * thread between polls.
 */
package com.lansalio.util.audio;

import android.media.MediaPlayer;
import android.util.Log;

public class MediaCompletionObserver extends Thread
{
	private final Runnable mCallback;
	private final MediaPlayer mMediaPlayer;
	private boolean mIsPlaying;

	private static final String TAG = "MediaCompletionObserver";

	public MediaCompletionObserver(MediaPlayer player, Runnable callback)
	{
		if (player == null || callback == null)
			throw new NullPointerException();
		mMediaPlayer = player;
		mCallback = callback;
		// Seeding from the player means one that is already playing skips the wait for start.
		mIsPlaying = mMediaPlayer.isPlaying();
	}

	private boolean mExitRequested = false;

	private synchronized boolean isExitRequested()
	{
		return mExitRequested;
	}

	public synchronized void requestExit()
	{
		mExitRequested = true;
	}

	@Override
	public void run()
	{
		while (!isExitRequested())
		{
			boolean isPlaying;
			// requestExit waits for a poll under way, so no poll reaches a player released after it.
			synchronized (this)
			{
				if (mExitRequested)
					break;
				isPlaying = mMediaPlayer.isPlaying();
			}
			if (!mIsPlaying)
			{
				if (isPlaying)
				{
					Log.d(TAG, "started playing");
					mIsPlaying = true;
				}
			}
			else
			{
				if (!isPlaying)
				{
					Log.d(TAG, "stopped playing -- running callback");
					mCallback.run();
					// Returning after the callback ends the thread, so each observer fires at most
					// once.
					return;
				}
			}
			try
			{
				Thread.sleep(10);
			}
			catch (InterruptedException e)
			{
			}
		}
	}
}
