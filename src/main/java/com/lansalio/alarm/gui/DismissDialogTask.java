/*
 * Timer task that dismisses its listener's volume dialog. It runs on the Timer's own thread.
 */
package com.lansalio.alarm.gui;

import java.util.TimerTask;

class DismissDialogTask extends TimerTask {
    final RingerVolumeKeyListener owner;
    
    DismissDialogTask(RingerVolumeKeyListener owner) {
        this.owner = owner;
    }
    
    public void run() {
        owner.dialog.dismiss();
    }
}
