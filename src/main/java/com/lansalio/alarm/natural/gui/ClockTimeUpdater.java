package com.lansalio.alarm.natural.gui;

/**
 * Shows the current time on the clock.
 */
class ClockTimeUpdater implements Runnable {

	private final ClockView clock;
	
	ClockTimeUpdater(ClockView clock) {
		this.clock = clock;
	}
	
	@Override
	public void run() {
		// A Runnable, so the update can be posted to run later.
		clock.showCurrentTime();
	}

}
