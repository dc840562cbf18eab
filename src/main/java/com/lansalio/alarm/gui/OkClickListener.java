package com.lansalio.alarm.gui;

import android.view.View;

import com.lansalio.alarm.db.PeriodicAlarmsTable;
import com.lansalio.alarm.receiver.AlarmScheduler;

/**
 * The user would like to keep the current alarm active. Save the state of the
 * current alarm in the database and finish the setter screen.
 */
class OkClickListener implements View.OnClickListener {
    final BaseAlarmSetter setter;
    
    OkClickListener(BaseAlarmSetter setter) {
        this.setter = setter; 
    }
    
    public void onClick(View view) {
        // Pressing OK always makes the alarm active, whatever the toggle shows.
        setter.alarmJob.isActive = true;
        PeriodicAlarmsTable.enterIntoDB(setter.db, setter.alarmJob);
        // Rescheduled after the write so the saved state is included.
        AlarmScheduler.updateSchedule(setter);
        setter.finish();
    }
}
