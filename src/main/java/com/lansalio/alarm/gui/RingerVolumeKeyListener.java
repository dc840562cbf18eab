/*
 * Scales the active playable's volume by one multiplicative step per volume key press and shows
 * the new level in the dialog's progress bar. Each press also restarts a one-second timer, so the
 * dialog is dismissed one second after the last press.
 */
package com.lansalio.alarm.gui;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.lansalio.alarm.audio.AlarmSound;
import com.lansalio.alarm.audio.Playable;
import com.lansalio.util.audio.VolumeConverter;

import java.util.Timer;

/**
 * Initializes the KeyListener on the volume dialog so that whenever the
 * volume is changed, the volume of the currently playing sound is corespondingly
 * changed also. 
 */
class RingerVolumeKeyListener implements View.OnKeyListener {
    final BaseAlarmRinger ringer;
    final ProgressDialog dialog;
    final VolumeConverter converter;

    RingerVolumeKeyListener(BaseAlarmRinger ringer, ProgressDialog dialog, VolumeConverter converter) {
        this.ringer = ringer;
        this.dialog = dialog;
        this.converter = converter;
    }

    public boolean onKey(View view, int keyCode, KeyEvent event) {
        boolean handled = false;
        boolean isDown = (event.getAction() == KeyEvent.ACTION_DOWN);
        // Stays 0 only for keys other than the two volume keys. In that case handled is false, so
        // it is never applied.
        float mult = 0;
        Log.d("BaseAlarmRinger", "onKey keyCode="+keyCode+", isdown="+isDown);

        Playable playable = (ringer.mSound != null)? ringer.mSound.active : null;
        if (playable != null) {
            switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                mult = AlarmSound.AMPL_FACTOR_ONE_STEP_DOWN; // inverse of the volume up step
                handled = true;
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                // Steps are geometric: two up presses from volume v give v multiplied by this
                // factor twice.
                mult = 1.2624669f;
                handled = true;
                break;
            }

            if (handled) {
                if (isDown) {
                    playable.setVolume(playable.getVolume() * mult);
                    dialog.setProgress(converter.volume2progress(playable.getVolume()));
                    // The pending dismiss timer is cancelled, so only the latest press's countdown
                    // closes the dialog. A new Timer is created each time because a cancelled
                    // Timer cannot schedule again.
                    if (ringer.mHideVolume != null) {
                        ringer.mHideVolume.cancel();
                        ringer.mHideVolume = null;
                    }
                    ringer.mHideVolume = new Timer();
                    ringer.mHideVolume.schedule(new DismissDialogTask(this), 1000);
                }
            }
        }
        // Up events of the volume keys are reported as handled as well, keeping them from the
        // system.
        return handled;
    }
}
