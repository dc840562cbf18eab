/*
 * Click handler that asks the overview to start the setter with a null job, the same call
 * NewAlarmButtonListener makes.
 */
package com.lansalio.alarm.natural.gui;

import android.view.View;

class NewAlarmClickListener implements View.OnClickListener {
	private final NaturalAlarmOverview overview;

	NewAlarmClickListener(NaturalAlarmOverview activity) {
		this.overview = activity;
	}
	
	@Override
	public void onClick(View v) {
		overview.startSetter(null);
	}

}
