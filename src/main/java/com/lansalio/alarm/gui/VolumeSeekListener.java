/*
 * Keeps the job's volume and the percent label in step with the volume bar. A sample plays only
 * when a touch drag ends, so moving the bar does not restart the sound at every step.
 */
package com.lansalio.alarm.gui;

import android.widget.SeekBar;
import android.widget.TextView;

import com.lansalio.util.audio.VolumeConverter;

/*
 * Set the default volume to an alarm and play sample. 
 */
class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final BaseAlarmSetter setter;
    final VolumeConverter converter;
    final TextView progressText;
    
    VolumeSeekListener(BaseAlarmSetter setter, VolumeConverter converter, TextView progressText) {
        this.setter = setter;
        this.converter = converter;
        this.progressText = progressText;
    }
    
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        float vol = converter.progress2volume(progress);
        setter.alarmJob.volume = vol;
        // The raw progress, not the converted volume, is shown as the percentage, matching the
        // label that setupVolumeBar sets at start.
        progressText.setText(String.valueOf(progress) + "%");
    }
    
    public void onStartTrackingTouch(SeekBar seekBar) {}
    
    public void onStopTrackingTouch(SeekBar seekBar) {
        setter.playSample();
    }
}
