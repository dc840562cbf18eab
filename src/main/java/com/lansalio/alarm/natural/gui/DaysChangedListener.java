/*
 * Copies the day selection reported by the day-of-week selector into the days field of the
 * setter's current job.
 */
package com.lansalio.alarm.natural.gui;

class DaysChangedListener implements DayOfWeekSelector.DaysListener {

	private final NaturalAlarmSetter setter;

	DaysChangedListener(NaturalAlarmSetter setter) {
		this.setter = setter;
	}

	@Override
	public void onDaysChanged(int days) {
		setter.currentJob.days = days;

	}

}
