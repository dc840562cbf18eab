/*
 * The volume keys move the setter's volume bar by 3 progress units per press and play a sample at
 * the new level.
 */
package com.lansalio.alarm.gui;

import android.view.KeyEvent;
import android.view.View;

/*
 * Change the progress of volume bar whenever the key press events happen.
 */
class VolumeKeyListener implements View.OnKeyListener {
    final BaseAlarmSetter setter;
    
    VolumeKeyListener(BaseAlarmSetter setter) {
        this.setter = setter;
    }
    
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean isdown = (event.getAction() == KeyEvent.ACTION_DOWN);
        boolean ret = true;
        switch (keyCode) {
        case KeyEvent.KEYCODE_VOLUME_UP:
            if (isdown) {
                // incrementProgressBy keeps the progress within the bar's range and notifies
                // VolumeSeekListener, which stores the new volume in the job before playSample
                // reads it.
                setter.volumeBar.incrementProgressBy(3); 
                setter.playSample();
            }
            break;
        case KeyEvent.KEYCODE_VOLUME_DOWN:
            if (isdown) {
                setter.volumeBar.incrementProgressBy(-3);
                setter.playSample();
            }
            break;
        default:
            // Other keys return false and keep their normal handling. Both the down and the up
            // event of a volume key are consumed.
            ret = false;
        }
        return ret;
    }
}
