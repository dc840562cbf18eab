/*
 * Hands the ringer window's brightness back to the default by writing -1, which
 * WindowManager.LayoutParams treats as no override, through a read-modify-write of the attributes.
 */
package com.lansalio.alarm.gui;

import android.view.WindowManager;

class RestoreBrightnessRunnable implements Runnable {
    final BaseAlarmRinger ringer;

    RestoreBrightnessRunnable(BaseAlarmRinger ringer) {
        this.ringer = ringer;
    }

    @Override
    public void run() {
        WindowManager.LayoutParams params = this.ringer.getWindow().getAttributes();
        params.screenBrightness = -1.0F;
        this.ringer.getWindow().setAttributes(params);
    }
}
