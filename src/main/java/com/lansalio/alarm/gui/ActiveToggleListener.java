package com.lansalio.alarm.gui;

import android.widget.CompoundButton;

/**
 * Sets the active field of the AlarmJob that is being setup.
 * Adapting of the ToggleButton's events to the AlarmJob.
 */
class ActiveToggleListener implements CompoundButton.OnCheckedChangeListener {
    final BaseAlarmSetter setter;
    
    ActiveToggleListener(BaseAlarmSetter setter) {
        this.setter = setter; 
    }
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Changes only the in-memory job. OK sets it active regardless.
        setter.alarmJob.isActive = isChecked;
    }
}
