package com.lansalio.alarm.audio;

import android.content.Context;
import android.util.Log;

import java.util.TimerTask;

/**
 * Plays the next item in a group
 */
class GroupPlayTimerTask extends TimerTask {
    final OneAtATimeGroupPlayable group;
    final Context context;
    final Runnable onComplete;

    GroupPlayTimerTask(final OneAtATimeGroupPlayable group,
                       final Context context,
                       final Runnable onComplete) {
        this.group = group;
        this.context = context;
        this.onComplete = onComplete;
    }

    @Override
    public void run() {
        // The index is read once: a stop on another thread sets it to -1. This task plays that
        // child but does not advance the index.
        final int index = group.mCurrentIndex;
        if (group.isPlaying() && index >= 0) {
            final Playable child = group.mPlayables[index];
            try {
                child.play(context, child.getVolume(), false, onComplete);
            } catch (IllegalStateException e) {
                Log.e(AlarmSound.TAG, "Cannot play", e);
            }
            // The timestamp is recorded even when the child failed to start.
            group.mLastPauseStart = System.currentTimeMillis();
            Log.d(AlarmSound.TAG, "child reports duration of " + child.getDuration());
        }
    }
}
