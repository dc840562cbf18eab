/*
 * When the ringer's job-done sound finishes playing, releases that player and clears the ringer's
 * reference to it.
 */
package com.lansalio.alarm.gui;

import android.media.MediaPlayer;

class SoundCompletionListener implements MediaPlayer.OnCompletionListener {
    final BaseAlarmRinger ringer;

    SoundCompletionListener(BaseAlarmRinger ringer) {
        this.ringer = ringer;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        this.ringer.mJobDoneSound.release();
        this.ringer.mJobDoneSound = null;
    }
}
