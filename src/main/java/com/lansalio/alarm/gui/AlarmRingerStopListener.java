package com.lansalio.alarm.gui;

import android.view.View;

/**
 * Launched when the user would like to stop the alarm. 
 */
class AlarmRingerStopListener implements View.OnClickListener {
	final BaseAlarmRinger ringer;
	AlarmRingerStopListener(BaseAlarmRinger ringer) {
		this.ringer = ringer;
	}

	/**
	 * Stops the ringer.
	 */
	public void onClick (View view) {
		ringer.stop();
	}
}
