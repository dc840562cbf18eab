/*
 * Handles the ringer's snooze button by setting the ringer's next repeat time to five minutes from
 * now and entering snooze mode, which stops the sound and reprograms the ringer for that time.
 */
package com.lansalio.alarm.gui;

import android.util.Log;
import android.view.View;

class SnoozeClickListener implements View.OnClickListener
{
    /**
     * Outer instance.
     */
    final BaseAlarmRinger ringer;

    /**
     * SnoozeClickListener
     * 
     * @param ringer
     *            the ringer to put into snooze mode
     */
    SnoozeClickListener(final BaseAlarmRinger ringer)
    {
        this.ringer = ringer;
    }

    @Override
    public void onClick(final View v)
    {
        Log.d("BaseAlarmRinger", "Snooze button pressed");
        // This must be set before enterSnoozeMode, whose reprogramming uses this time and throws
        // if it is still zero.
        ringer.mNextRepeatTime = System.currentTimeMillis() + BaseAlarmRinger.SNOOZE_DURATION;
        ringer.enterSnoozeMode();
    }
}
