/*
 * Turns the hardware volume keys into steps of 3 on the setter's volume bar, playing a sample
 * after each press.
 */
package com.lansalio.alarm.natural.gui;

import android.view.KeyEvent;
import android.view.View;

class VolumeKeyListener implements View.OnKeyListener {

	private final NaturalAlarmSetter setter;

	VolumeKeyListener(NaturalAlarmSetter setter) {
		this.setter = setter;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean keyDown = event.getAction() == KeyEvent.ACTION_DOWN;
		boolean handled = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
			if (keyDown) {
				setter.volumeBar.incrementProgressBy(3);
				setter.playSample();
			}
			// Returning true for both the down and the up event consumes the key, but only the
			// down event moves the bar.
			handled = true;
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			if (keyDown) {
				setter.volumeBar.incrementProgressBy(-3);
				setter.playSample();
			}
			handled = true;
			break;
		}
		return handled;
	}

}
