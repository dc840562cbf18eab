/*
 * Broadcast receiver that keeps one wake-up programmed for the closest active alarm. On each
 * broadcast, an active alarm-job bundle in the intent starts the ringer and becomes the current
 * alarm. It then loads all active jobs from the database and asks SchedulerLogic for the closest
 * job and its time. It sets an RTC_WAKEUP alarm at that job's early time carrying the job, and
 * updates the system next-alarm text and a status notification. With no job to schedule, it clears
 * all three.
 */
package com.lansalio.alarm.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import com.lansalio.alarm.AlarmConstants;
import com.lansalio.alarm.AlarmIntents;
import com.lansalio.alarm.AlarmJob;
import com.lansalio.alarm.R;
import com.lansalio.alarm.db.AlarmDatabase;
import com.lansalio.alarm.db.PeriodicAlarmsTable;
import com.lansalio.alarm.logic.SchedulerLogic;
import com.lansalio.util.TimeOfDay;
import com.lansalio.util.Util;

import java.util.Calendar;

public class AlarmScheduler extends BroadcastReceiver implements AlarmConstants {
    private static final String TAG = "AlarmScheduler";
    /**
     * The intent here has no job extra, but extras are ignored when PendingIntents are matched, so
     * this cancels the wake-up set by programNextAlarm.
     */
    private void cancelAlarm(Context context) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(createPendingIntent(context, AlarmIntents.getSchedulerBroadcastIntent(context)));
        Log.d(TAG, "Alarm cancelled");
    }
    public static PendingIntent createPendingIntent(Context context, Intent intent) {
        // Request code 0 with FLAG_UPDATE_CURRENT reuses a matching PendingIntent and replaces its
        // extras, so the latest job bundle wins.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
    private void informNextAlarm(Context context, AlarmJob nextJob, long nextAlarmTimeMillis, int numAlarms) {
        Calendar cal = Calendar.getInstance();
        // A weekday is prefixed only when the day-of-year differs, e.g. today 100 and next alarm
        // 101 gives weekday then time.
        int today = cal.get(Calendar.DAY_OF_YEAR);
        long now = cal.getTimeInMillis();
        cal.setTimeInMillis(nextAlarmTimeMillis);
        int nextDay = cal.get(Calendar.DAY_OF_YEAR);

        StringBuilder sb = new StringBuilder(context.getResources().getString(R.string.notif_next_alarm));
        sb.append(" ");
        if (today != nextDay) {
            sb.append(Util.formatShortDayOfWeek(cal)).append(" ");
        }
        // The time shown comes from the job's hour and minute, not from nextAlarmTimeMillis.
        sb.append(Util.formatTime(context, new TimeOfDay(nextJob.hourOfDay, nextJob.minute)));
        String nextAlarmFormatted = sb.toString();
        String numAlarmsStr;
        // numAlarms is the count of all active jobs, not only upcoming ones; 3 gives "3 " plus the
        // plural string.
        if (numAlarms == 1) {
            numAlarmsStr = context.getResources().getString(R.string.notif_one_alarm_active);
        } else {
            numAlarmsStr = numAlarms + " " + context.getResources().getString(R.string.notif_alarms_active);
        }
        Log.d(TAG, numAlarmsStr + "; " + nextAlarmFormatted + " ("
                + Util.formatDuration(nextAlarmTimeMillis - now) + " from now)");
        Settings.System.putString(context.getContentResolver(), Settings.System.NEXT_ALARM_FORMATTED, nextAlarmFormatted);
        Log.d(TAG, "NEXT_ALARM_FORMATTED: " + Settings.System.getString(context.getContentResolver(), Settings.System.NEXT_ALARM_FORMATTED));
        Util.setupNotification(context, numAlarmsStr, nextAlarmFormatted, AlarmIntents.getOverviewActivityIntent(context), R.drawable.status_bar_icon, NOTIFICATION_ID_SCHEDULER);
    }
    private void programNextAlarm(Context context, AlarmJob nextAlarm, long earlyTimeInMillis) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = AlarmIntents.getSchedulerBroadcastIntent(context);
        // The job travels as a bundle, so the broadcast that fires at this time reaches onReceive
        // with it as the current alarm.
        intent.putExtra(EXTRA_ALARM_JOB, nextAlarm.toBundle());
        am.set(AlarmManager.RTC_WAKEUP, earlyTimeInMillis, createPendingIntent(context, intent));
    }
    public static void updateSchedule(Context context) {
        // No job extra is attached, so onReceive only reschedules and rings nothing.
        context.sendBroadcast(AlarmIntents.getSchedulerBroadcastIntent(context));
    }

    protected AlarmJob[] getAllActiveAlarmJobs(Context context) {
        // The jobs are read into an array before the database is closed, so the result stays
        // usable afterwards.
        SQLiteDatabase alarmsDatabase = new AlarmDatabase(context).getReadableDatabase();
        AlarmJob[] result = PeriodicAlarmsTable.getAllActiveJobs(alarmsDatabase);
        alarmsDatabase.close();
        return result;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "onReceive");
        AlarmJob currentAlarm = null;
        Bundle bundle = intent.getBundleExtra(EXTRA_ALARM_JOB);
        // A missing KEY_IS_ACTIVE counts as false, so an inactive or absent bundle never rings.
        if (bundle == null || !bundle.getBoolean(AlarmJob.KEY_IS_ACTIVE, false)) {
            Log.d(TAG, "No alarm job in intent.");
        } else  {
            // We have a currently running alarm.
            RingerReceiver.triggerRinger(context, bundle, TAG);
            // triggerRinger returns without ringing in the first five minutes of uptime, yet the
            // job is still treated as current for scheduling.
            currentAlarm = new AlarmJob(bundle);
            Log.d(TAG, "Current job: " + currentAlarm);
        }

        AlarmJob[] allAlarms = getAllActiveAlarmJobs(context);
        Log.d(TAG, "Found " + allAlarms.length + " active alarm jobs in database:");
        for (AlarmJob job : allAlarms) {
            Log.d(TAG, job.toString());
        }

        // The current time is read here and again at the next call, so the two calls can see
        // slightly different times.
        AlarmJob nextAlarm = SchedulerLogic.selectClosestAlarm(Util.getNowMillis(), allAlarms, currentAlarm);

        if (nextAlarm != null) {
            Log.d(TAG, "next alarm: " + nextAlarm);
            long nextAlarmTimeMillis = SchedulerLogic.getNextAlarmTimeMillis(Util.getNowMillis(), nextAlarm, currentAlarm);
            // A zero time programs nothing and leaves any earlier wake-up, notification and
            // next-alarm text as they were.
            if (nextAlarmTimeMillis != 0) {
                // The wake-up fires at the early time, while the notification shows
                // nextAlarmTimeMillis itself.
                long earlyTimeInMillis = SchedulerLogic.getEarlyTime(nextAlarm, nextAlarmTimeMillis);
                programNextAlarm(context, nextAlarm, earlyTimeInMillis);
                informNextAlarm(context, nextAlarm, nextAlarmTimeMillis, allAlarms.length);
            }
        } else {
            Log.d(TAG, "No active alarms.");

            // With no active job, the pending wake-up, the notification and the system next-alarm
            // text are all cleared.
            cancelAlarm(context);
            Util.cancelNotification(context, NOTIFICATION_ID_SCHEDULER);
            Settings.System.putString(context.getContentResolver(), Settings.System.NEXT_ALARM_FORMATTED, null);
        }
    }
}
