package com.lansalio.alarm.gui;

import android.widget.TimePicker;

/**
 * Sets the hourOfDay and minute field of the AlarmJob that is being setup.
 * Adapts the events of the TimePicker widget to the AlarmJob.
 */
class TimeChangeListener implements TimePicker.OnTimeChangedListener {
    final BaseAlarmSetter setter;

    TimeChangeListener(BaseAlarmSetter setter) {
        this.setter = setter;
    }

    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        // TimePicker reports hours as 0-23. Saved only when OK is pressed.
        setter.alarmJob.hourOfDay = hourOfDay;
        setter.alarmJob.minute = minute;
    }
}
