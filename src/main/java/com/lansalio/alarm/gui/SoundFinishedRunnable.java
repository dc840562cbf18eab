package com.lansalio.alarm.gui;

import android.util.Log;

class SoundFinishedRunnable implements Runnable
{
    /**
     * Outer instance.
     */
    final BaseAlarmRinger ringer;

    /**
     * Create a Runnable that will execute when the sound is finished playing.
     * 
     * @param ringer
     *            the ringer to finish
     */
    SoundFinishedRunnable(final BaseAlarmRinger ringer)
    {
        this.ringer = ringer;
    }

    /**
     * Mark the ringer as done and finish it when the sound finished playing.
     */
    @Override
    public void run()
    {
        Log.d("BaseAlarmRinger", "Playing sound finished.");
        // Set mIsDone before finish() so that onPause takes the cleanup branch instead of
        // scheduling a restart of the ringer.
        ringer.mIsDone = true;
        ringer.finish();
    }
}
