package com.lansalio.alarm.gui;

import android.util.Log;

class SoundFinishedRunnable2 implements Runnable {
    final BaseAlarmRinger ringer;

    SoundFinishedRunnable2(BaseAlarmRinger ringer) {
        this.ringer = ringer;
    }

    @Override
    public void run() {
        Log.d("BaseAlarmRinger", "Playing sound finished.");
        // Once the sound has played through, the ringer switches to snooze.
        this.ringer.enterSnoozeMode();
    }
}
