/*
 * Button click handler that opens the alarm setter through the overview, passing null instead of
 * an existing AlarmJob.
 */
package com.lansalio.alarm.natural.gui;

import android.view.View;

class NewAlarmButtonListener implements View.OnClickListener {

	private final NaturalAlarmOverview overview;

	NewAlarmButtonListener(NaturalAlarmOverview overview) {
		this.overview = overview;
	}

	@Override
	public void onClick(View v) {
		overview.startSetter(null);

	}

}
