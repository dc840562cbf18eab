package com.lansalio.alarm.gui;

import android.media.RingtoneManager;
import android.view.View;
import android.widget.AdapterView;

import com.lansalio.alarm.audio.AlarmSound;
import com.lansalio.util.audio.NamedSound;

/**
 * Adapt the events of the selecting the ringtone spinner to the setting
 * of the SoundUri field of the AlarmJob that is being setup.
 * Also, update the AlarmSound that is used to play the selected ringtone
 * as a sample.
 */
class SoundSpinnerListener implements AdapterView.OnItemSelectedListener {
    final BaseAlarmSetter setter;
    /**
     * Skips the sample for the selection made while the spinner is being built, so opening the
     * screen stays silent.
     */
    boolean skipFirst;
    
    SoundSpinnerListener(BaseAlarmSetter setter) {
        this.setter = setter;
        skipFirst = true;
    }
    
    public void onItemSelected(AdapterView parent, View view, int position, long id) {

        // Starts selecting music
        if(position == parent.getCount() - 1){
            setter.selectMusic();
        } else {
            // Otherwise, plays the selected musics
            NamedSound ringtone = (NamedSound) parent.getItemAtPosition(position);
            
            // Invalid entries are deleted and the spinner rebuilt with a fresh listener, so
            // nothing more is done here.
            if(setter.verifyValid(ringtone)){
                setter.setAlarmJobSound(ringtone);

                // Plays the selected ringtone
                setter.alarmSound = new AlarmSound(setter, setter.alarmJob.soundUri);
                if (skipFirst)
                    skipFirst = false;
                else
                    setter.playSample();
            }
        }
    }
    
    public void onNothingSelected(AdapterView parent) {
       // Only the URI is reset. The sound name and image keep their previous values.
       setter.alarmJob.soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
    }
}
