/*
 * Copies the choice made in the setter's advance spinner into the edited AlarmJob. The spinner
 * position is mapped through the values array that setupSpinner returned, which lists its values
 * in the same order as the labels.
 */
package com.lansalio.alarm.gui;

import android.view.View;
import android.widget.AdapterView;

class AdvanceSpinnerListener implements AdapterView.OnItemSelectedListener {
    final BaseAlarmSetter setter;
    final int[] minutes;
    
    AdvanceSpinnerListener(BaseAlarmSetter setter, int[] minutes) {
        this.setter = setter;
        this.minutes = minutes;
    }
    
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        // For example, with values {0, 5, 10}, picking the third label stores 10.
        setter.alarmJob.advanceMinutes = minutes[position];
    }

    public void onNothingSelected(AdapterView parent) {}
}
