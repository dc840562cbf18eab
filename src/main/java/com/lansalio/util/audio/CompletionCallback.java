/*
 * Wraps a completion listener as a Runnable so the polling observer thread can call it with the
 * wrapped player as the finished player.
 */
package com.lansalio.util.audio;

import android.media.MediaPlayer;

class CompletionCallback implements Runnable
{
	final WrappedMediaPlayer player;
	final MediaPlayer.OnCompletionListener listener;
	CompletionCallback(WrappedMediaPlayer player, MediaPlayer.OnCompletionListener listener)
	{
		this.player = player;
		this.listener = listener;
	}

	@Override
	public void run()
	{
		listener.onCompletion(player);
	}
}
