/*
 * Volume keys open the ringer's volume dialog for the playable that is currently active.
 */
package com.lansalio.alarm.gui;

import android.view.KeyEvent;
import android.view.View;

import com.lansalio.alarm.audio.Playable;

/**
 * Catches the key press events on the ringer and launch a dialog to control
 * the alarm volume. 
 */
class RingerKeyListener implements View.OnKeyListener {
    final BaseAlarmRinger ringer;
    
    RingerKeyListener(BaseAlarmRinger ringer) {
        this.ringer = ringer;
    }
    
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        boolean handled = false;
        boolean isDown = (event.getAction() == KeyEvent.ACTION_DOWN);
        
        // With no sound or no active playable, volume keys return false and keep their normal
        // system handling.
        Playable playable = (ringer.mSound != null)? ringer.mSound.active : null;
        
        if (playable != null && (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || 
                keyCode == KeyEvent.KEYCODE_VOLUME_UP)) {
            if (isDown) {
                ringer.showVolumeDialog(playable);
            }
            // Both the down and the up event are consumed, but only the down event opens the
            // dialog.
            handled = true;
        }
        return handled;
    }
}
