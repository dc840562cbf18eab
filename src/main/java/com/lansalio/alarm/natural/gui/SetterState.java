package com.lansalio.alarm.natural.gui;

/**
 * Pairs a day of the week with whether that day is selected.
 */
class SetterState {
	/**
	 * A plain mutable holder with package-level access.
	 */
	int dayOfWeek;
	boolean active;

	SetterState(int dayOfWeek, boolean active) {
		this.dayOfWeek = dayOfWeek;
		this.active = active;
	}
}
