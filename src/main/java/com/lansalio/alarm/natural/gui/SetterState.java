package com.lansalio.alarm.natural.gui;

/**
 * Pairs a selected index with an enabled flag.
 */
class SetterState {
	/**
	 * A plain mutable holder with package-level access.
	 */
	int selectedIndex;
	boolean enabled;

	SetterState(int selectedIndex, boolean enabled) {
		this.selectedIndex = selectedIndex;
		this.enabled = enabled;
	}
}
