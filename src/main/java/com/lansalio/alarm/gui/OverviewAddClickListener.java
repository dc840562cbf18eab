package com.lansalio.alarm.gui;

import android.view.View;

/**
 * Adapts the onClick events to the starting of the setter for a new
 * AlarmJob.
 */
class OverviewAddClickListener implements View.OnClickListener {
    final BaseAlarmOverview overview;

    OverviewAddClickListener(BaseAlarmOverview overview) {
        this.overview = overview;
    }

    public void onClick(View view) {
        // Null asks the overview for a setter with a new AlarmJob.
        overview.startSetter(null);
    }
}
