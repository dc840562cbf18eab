/*
 * Copies the choice made in the days spinner into the edited AlarmJob, indexing the values array
 * returned by setupSpinner, whose order matches the labels.
 */
package com.lansalio.alarm.gui;

import android.view.View;
import android.widget.AdapterView;

class DaysSpinnerListener implements AdapterView.OnItemSelectedListener {
    final BaseAlarmSetter setter;
    final int[] days;
    
    DaysSpinnerListener(BaseAlarmSetter setter, int[] days) {
        this.setter = setter;
        this.days = days;
    }
    
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        setter.alarmJob.days = days[position];
    }

    public void onNothingSelected(AdapterView parent) {}
}
