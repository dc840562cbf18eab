/*
 * Runs on its own thread to step a playable's volume through a fade-in and then a fade-out. Each
 * fade sets the children's volume from getCurrentVolume at ten evenly spaced steps. Fade-out waits
 * until mFadeOutStartTimeMillis and is skipped when the duration is unknown (-1). Setting stopped
 * ends the run at the next step.
 */
package com.lansalio.alarm.audio;

import android.util.Log;

import com.lansalio.util.Util;

/**
 * Fader thread. This thread does nothing but fade the volume in and out
 * in ten steps each, until it is stopped
 */
class FadeThread extends Thread {
    boolean stopped = false;
    final Playable playable;

    FadeThread(Playable playable) {
        this.playable = playable;
    }

    @Override
    public void run() {
        if (playable.mFadeInMillis > 0) {
            Log.d(AlarmSound.TAG, "Fading in for " + playable.mFadeInMillis);
            playable.setChildrenVolume(playable.getCurrentVolume());
            // Integer division means a 1005 ms fade gives 100 ms steps, so the ten steps cover
            // 1000 ms.
            final int stepSize = (playable.mFadeInMillis / 10);
            for (int i = 0; i < 10; i++) {
                Util.sleep(stepSize);
                if (stopped) return;
                playable.setChildrenVolume(playable.getCurrentVolume());
            }
        }

        if (playable.mFadeOutMillis > 0 && playable.getDuration() != -1) {
            Util.waitUntil(playable.mFadeOutStartTimeMillis);
            Log.d(AlarmSound.TAG, "Fading out for " + playable.mFadeOutMillis);
            final int stepSize = (playable.mFadeOutMillis / 10);
            for (int i = 0; i < 10; i++) {
                Util.sleep(stepSize);
                if (stopped) return;
                playable.setChildrenVolume(playable.getCurrentVolume());
            }
        }
    }
}
