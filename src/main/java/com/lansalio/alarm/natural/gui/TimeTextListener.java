/*
 * Reacts to the setter clock by formatting the new time into the text view, with the setter as
 * context, and copying the hour and minute into the current job.
 */
package com.lansalio.alarm.natural.gui;

import android.widget.TextView;

import com.lansalio.util.TimeOfDay;
import com.lansalio.util.Util;

class TimeTextListener implements SettableClockView.OnTimeChangeListener {

	private final NaturalAlarmSetter setter;
	private final TextView view;
	
	TimeTextListener(NaturalAlarmSetter setter, TextView view) {
		this.setter = setter;
		this.view = view;
	}
	
	@Override
	public void onTimeChanged(TimeOfDay newTime) {
		view.setText(Util.formatTime(setter, newTime));
		setter.currentJob.hourOfDay = newTime.hour;
		setter.currentJob.minute = newTime.minute;
	}
}
