/*
 * Opens the alarm setter for the alarm row the user tapped in the overview list.
 */
package com.lansalio.alarm.natural.gui;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import com.lansalio.alarm.AlarmJob;

class AlarmItemClickListener implements AdapterView.OnItemClickListener {

	private final NaturalAlarmOverview overview;

	AlarmItemClickListener(NaturalAlarmOverview overview) {
		this.overview = overview;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The adapter's item at a position is a cursor placed on that row, and AlarmJob reads it
		// to build the job to edit.
		Cursor cur = (Cursor) parent.getItemAtPosition(position);
		overview.startSetter(new AlarmJob(cur));
	}

}
