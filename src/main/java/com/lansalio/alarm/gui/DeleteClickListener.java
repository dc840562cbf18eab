/*
 * Removes the edited alarm from the periodic alarms table through the setter's database, asks
 * AlarmScheduler to update the schedule, then closes the setter. setter.db is open only while the
 * setter is resumed.
 */
package com.lansalio.alarm.gui;

import android.view.View;

import com.lansalio.alarm.db.PeriodicAlarmsTable;
import com.lansalio.alarm.receiver.AlarmScheduler;

/**
 * Deletes the current alarm when a button is pressed.
 */
class DeleteClickListener implements View.OnClickListener {
    final BaseAlarmSetter setter;
    
    DeleteClickListener(BaseAlarmSetter setter) {
        this.setter = setter; 
    }

    public void onClick(View view) {
        PeriodicAlarmsTable.deleteFromDB(setter.db, setter.alarmJob);
        AlarmScheduler.updateSchedule(setter);
        setter.finish();
    }
}
