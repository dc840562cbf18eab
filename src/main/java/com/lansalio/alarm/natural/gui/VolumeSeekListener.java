/*
 * Mirrors the volume seek bar into the setter. Each progress change is converted with
 * VolumeConverter into the job's volume and shown as a raw percentage, and releasing the thumb
 * plays a sample.
 */
package com.lansalio.alarm.natural.gui;

import android.widget.SeekBar;
import android.widget.TextView;

import com.lansalio.util.audio.VolumeConverter;

class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {

	private final NaturalAlarmSetter setter;
	private final VolumeConverter converter;
	private final TextView view;

	VolumeSeekListener(NaturalAlarmSetter setter, VolumeConverter converter,
			TextView view) {
		this.setter = setter;
		this.converter = converter;
		this.view = view;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// The sample plays once on release, not on every progress step during a drag.
		setter.playSample();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		setter.currentJob.volume = converter.progress2volume(progress);
		// The label shows the raw progress, not the converted volume; for example, progress 40
		// reads 40%.
		view.setText(progress + "%");
	}
}
