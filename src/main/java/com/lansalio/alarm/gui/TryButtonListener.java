package com.lansalio.alarm.gui;

import android.content.Intent;
import android.view.View;

import com.lansalio.alarm.AlarmIntents;

/**
 * Starts the ringer activity with the current alarm. 
 * This is to make the user feel how the alarm would actually sound. 
 */
class TryButtonListener implements View.OnClickListener {
    final BaseAlarmSetter setter;
    
    TryButtonListener(BaseAlarmSetter setter) {
        this.setter = setter; 
    }
    
    public void onClick (View view) {
        Intent intent = AlarmIntents.getRingerActivityIntent(setter);
        // Passes the current unsaved job under the same "alarmJob" key that onCreate reads.
        intent.putExtra("alarmJob", setter.alarmJob.toBundle());
        setter.startActivity(intent);
    }
}
