/*
 * Timer task that ends a Silence: it clears the silence's mIsPlaying flag, then runs the
 * completion runnable if one was given.
 */
package com.lansalio.alarm.audio;

import java.util.TimerTask;

/**
 * TimerTask to mark Silence as done
 */
class SilenceTimerTask extends TimerTask {
    final Silence silence;
    final Runnable completion;

    SilenceTimerTask(final Silence silence, final Runnable completion) {
        this.silence = silence;
        this.completion = completion;
    }

    @Override
    public void run() {
        silence.mIsPlaying = false;
        if (completion != null) completion.run();
    }
}
