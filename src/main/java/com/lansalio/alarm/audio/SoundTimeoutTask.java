/*
 * Timer task fired when a sound's time runs out. Holding the sound's own lock, it calls stop(true)
 * and then the optional onTimeout runnable, so the listener always runs after the stop.
 */
package com.lansalio.alarm.audio;

import android.util.Log;

import java.util.TimerTask;

/**
 * On timeout, stops the sound and then runs the onTimeout listener
 */
class SoundTimeoutTask extends TimerTask {
    final AlarmSound sound;
    final Runnable onTimeout;

    SoundTimeoutTask(AlarmSound sound, Runnable onTimeout) {
        this.sound = sound;
        this.onTimeout = onTimeout;
    }

    @Override
    public void run() {
        Log.d(AlarmSound.TAG, "Timeout occurred. stopping.");
        synchronized (sound) {
            sound.stop(true);
            if (onTimeout != null) {
                onTimeout.run();
            }
        }
    }
}
