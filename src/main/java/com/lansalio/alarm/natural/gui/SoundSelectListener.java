/*
 * Handles the sound spinner in the alarm setter. The last entry hands off to music selection. Any
 * other entry that passes validation becomes the job's sound and gets a fresh AlarmSound, and a
 * sample plays on every such selection except the first. With nothing selected, the job falls back
 * to the system default alarm ringtone.
 */
package com.lansalio.alarm.natural.gui;

import android.media.RingtoneManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.lansalio.alarm.audio.AlarmSound;
import com.lansalio.util.audio.NamedSound;

class SoundSelectListener implements AdapterView.OnItemSelectedListener {

	private final NaturalAlarmSetter setter;

	/**
	 * True skips the first time a sound selection is made while this listener
	 * is active
	 */
	private boolean skipFirstSelection;

	SoundSelectListener(NaturalAlarmSetter setter) {
		this.setter = setter;
		this.skipFirstSelection = true;
	}

	@Override
	public void onItemSelected(AdapterView parent, View view, int position,
			long id) {
		if (position < 0 || position >= parent.getCount()) {
			Log.wtf("NaturalAlarmSetter", "Cannot select sound item "
					+ position + " out of " + parent.getChildCount());
		} else if (position == parent.getCount() - 1) {
			setter.selectMusic();
		} else {
			NamedSound item = (NamedSound) parent.getItemAtPosition(position);
			// An item that fails verifyValid leaves the job, its AlarmSound and the sample
			// untouched.
			if (setter.verifyValid(item)) {
				setter.setAlarmJobSound(item);
				// The AlarmSound is built from the job's sound URI after setAlarmJobSound has
				// updated it.
				setter.alarmSound = new AlarmSound(setter, setter.currentJob.soundUri);
				if (skipFirstSelection) {
					// no sample for the first selection
					skipFirstSelection = false;
				} else {
					setter.playSample();
				}
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView parent) {
		setter.currentJob.soundUri = RingtoneManager
				.getDefaultUri(RingtoneManager.TYPE_ALARM);
	}

}
