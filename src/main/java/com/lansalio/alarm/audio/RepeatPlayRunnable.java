/*
 * Acts as a child's completion callback inside a one-at-a-time group. It logs the time since the
 * group's mLastPauseStart. While the group's mIsPlaying is set, it plays the same child again with
 * its own volume, the stored looping flag and the same onComplete runnable.
 */
package com.lansalio.alarm.audio;

import android.content.Context;
import android.util.Log;

/**
 * Plays the child again after it completes, as long as the group is still playing
 */
class RepeatPlayRunnable implements Runnable {
    final OneAtATimeGroupPlayable group;
    final Playable child;
    final Context context;
    final boolean looping;
    final Runnable onComplete;

    RepeatPlayRunnable(final OneAtATimeGroupPlayable group,
                       final Playable child,
                       final Context context,
                       final boolean looping,
                       final Runnable onComplete) {
        this.group = group;
        this.child = child;
        this.context = context;
        this.looping = looping;
        this.onComplete = onComplete;
    }

    @Override
    public void run() {
        Log.d(AlarmSound.TAG, "complete after " + (System.currentTimeMillis() - group.mLastPauseStart));
        Log.d(AlarmSound.TAG, "has played to completion: " + this.toString());
        // This is checked when the child completes, so a group stopped in the meantime does not
        // restart it.
        if (group.mIsPlaying) {
            child.play(context, child.getVolume(), looping, onComplete);
        } else {
            Log.d(AlarmSound.TAG, "not playing anymore -- not triggering play again");
        }
    }
}
