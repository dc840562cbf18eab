/*
 * Treats each sensor reading as a three-axis vector. It calls the ringer's exitSnoozeMode when the
 * vector's length strays from 9.81 by more than 1.
 */
package com.lansalio.alarm.gui;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

class MotionSensorListener implements SensorEventListener {
    final BaseAlarmRinger ringer;

    MotionSensorListener(BaseAlarmRinger ringer) {
        this.ringer = ringer;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        double magnitude = Math.sqrt(x * x + y * y + z * z);
        // Deviation from gravity means the device has been moved.
        double deviation = Math.abs(magnitude - 9.81D);
        // A reading of (0, 0, 11) has length 11 and deviation 1.19, so it triggers; (0, 0, 10.5)
        // gives 0.69 and does not.
        if(deviation > 1.0D) {
            this.ringer.exitSnoozeMode();
        }

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
