/*
 * Spinner selection handler that looks the chosen position up in a table of minute values and
 * stores the result as the advance of the setter's current alarm job.
 */
package com.lansalio.alarm.natural.gui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class AdvanceSelectListener implements AdapterView.OnItemSelectedListener {

	private final int[] advanceValues;
	private final NaturalAlarmSetter setter;

	AdvanceSelectListener(NaturalAlarmSetter setter, int[] advanceValues) {
		this.setter = setter;
		this.advanceValues = advanceValues;
	}

	@Override
	public void onItemSelected(AdapterView parent, View view, int position,
			long id) {
		// An out-of-range position is only logged, and the job keeps its previous advance.
		if (position >= 0 && position < advanceValues.length) {
			setter.currentJob.advanceMinutes = advanceValues[position];
		} else {
			Log.wtf("NaturalAlarmSetter", "Cannot select advance item "
					+ position + " out of " + advanceValues.length);
		}
	}

	@Override
	public void onNothingSelected(AdapterView parent) {
	}
}
