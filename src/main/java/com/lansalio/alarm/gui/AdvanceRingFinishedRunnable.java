/*
 * When run, logs that playing the sound finished and then puts the ringer it was built with into
 * snooze mode.
 */
package com.lansalio.alarm.gui;

import android.util.Log;

class AdvanceRingFinishedRunnable implements Runnable {
    final BaseAlarmRinger ringer;

    AdvanceRingFinishedRunnable(BaseAlarmRinger ringer) {
        this.ringer = ringer;
    }

    @Override
    public void run() {
        Log.d("BaseAlarmRinger", "Playing sound finished.");
        this.ringer.enterSnoozeMode();
    }
}
