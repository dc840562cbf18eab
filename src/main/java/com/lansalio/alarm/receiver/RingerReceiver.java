package com.lansalio.alarm.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;

import com.lansalio.alarm.AlarmConstants;
import com.lansalio.alarm.AlarmIntents;
import com.lansalio.util.JointWakeLock;

/**
 * Triggers the ringing of an alarm.
 *
 */
public class RingerReceiver extends BroadcastReceiver implements AlarmConstants {
    private static final String TAG = "RingerReceiver";

    // Required minimum system uptime for using the receiver.
    private static final long MINIMUM_UPTIME = 5 * 60 * 1000;

    /**
     * Used both by this receiver and by AlarmScheduler; callingTag only chooses the log tag.
     */
    public static void triggerRinger(Context context, Bundle alarmBundle, String callingTag) {
        // Check the running time of the device first.
        long uptime = SystemClock.elapsedRealtime();
        // 5 * 60 * 1000 = 300000 ms, five minutes since boot. elapsedRealtime includes time spent
        // asleep.
        if (uptime < MINIMUM_UPTIME) {
            // Do not ring in the first minutes of uptime.
            Log.i(callingTag, "Nature sounds alarm clock not ringing in the first minutes "
                    + "after startup, as a safety measure.");
            Toast.makeText(context,
                    "Nature sounds alarm clock not ringing in the first minutes "
                    + "after startup, as a safety measure.",
                    Toast.LENGTH_LONG).show();
            // Returns before the wake lock is taken, so nothing needs releasing here.
            return;
        }

        // Keep the device awake while the ringer starts.
        JointWakeLock.acquire(context, callingTag);

        // Start ringing activity.
        Intent ringerActivityIntent =
                AlarmIntents.getRingerActivityIntent(context);
        // The bundle is passed on unchanged and may be null if the broadcast carried no alarmJob
        // extra.
        ringerActivityIntent.putExtra(EXTRA_ALARM_JOB, alarmBundle);
        Log.d(callingTag, "triggering ringer");
        context.startActivity(ringerActivityIntent);
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "onReceive");

        Bundle bundle = intent.getBundleExtra(EXTRA_ALARM_JOB);
        triggerRinger(context, bundle, TAG);
    }
}
