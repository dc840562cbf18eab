/*
 * Run on a Timer thread, it passes the ringer, its job as a Bundle and the tag "BaseAlarmRinger"
 * to RingerReceiver.triggerRinger.
 */
package com.lansalio.alarm.gui;

import com.lansalio.alarm.receiver.RingerReceiver;

import java.util.TimerTask;

class RingerTimerTask extends TimerTask {
    final BaseAlarmRinger ringer;

    RingerTimerTask(BaseAlarmRinger ringer) {
        this.ringer = ringer;
    }

    @Override
    public void run() {
        RingerReceiver.triggerRinger(this.ringer, this.ringer.mJob.toBundle(), "BaseAlarmRinger");
    }
}
