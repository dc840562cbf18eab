/*
 * Dims the ringer's window to 0.01 of full brightness by reading its layout attributes, changing
 * them and writing them back.
 */
package com.lansalio.alarm.gui;

import android.view.WindowManager;

class DimBrightnessRunnable implements Runnable {
    final BaseAlarmRinger ringer;

    DimBrightnessRunnable(BaseAlarmRinger ringer) {
        this.ringer = ringer;
    }

    @Override
    public void run() {
        WindowManager.LayoutParams params = this.ringer.getWindow().getAttributes();
        params.screenBrightness = 0.01F;
        this.ringer.getWindow().setAttributes(params);
    }
}
