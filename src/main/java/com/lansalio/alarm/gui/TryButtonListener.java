package com.lansalio.alarm.gui;

import android.content.Intent;
import android.view.View;

import com.lansalio.alarm.AlarmConstants;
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
        // Passes the current unsaved job under the same key that the ringer's onCreate reads.
        intent.putExtra(AlarmConstants.EXTRA_ALARM_JOB, setter.alarmJob.toBundle());
        setter.startActivity(intent);
    }
}
