package com.lansalio.alarm.natural.gui;

/** Sets the drawable levels of the clock hands from their angles */
class HandLevelUpdater implements Runnable {

	private final ClockView clock;

	HandLevelUpdater(ClockView clock) {
		this.clock = clock;
	}

	@Override
	public void run() {
		// 360 / 0.036 = 10000, so 0 to 360 degrees maps to drawable levels 0 to 10000. For
		// example, 90 degrees gives 2500.
		clock.hourHand.setLevel((int) (clock.hourAngle / ClockView.LEVEL_TO_DEGREES));
		clock.minuteHand.setLevel((int) (clock.minuteAngle / ClockView.LEVEL_TO_DEGREES));
	}

}
