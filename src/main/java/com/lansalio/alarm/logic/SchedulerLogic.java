/*
 * Finds when alarms next ring. A time of day and a weekday bit mask become the next matching
 * instant, and a job already ringing is searched from twelve hours later. selectClosestAlarm picks
 * the job that rings first, and getEarlyTime moves a ring time back by the job's advance minutes.
 */
package com.lansalio.alarm.logic;

import com.lansalio.alarm.AlarmConstants;
import com.lansalio.alarm.AlarmJob;
import com.lansalio.alarm.AlarmUtil;

import java.util.Calendar;

public class SchedulerLogic {
    public static final long NEVER = 0L;
    static long minuteMillis = 60000L;
    static long halfDayMillis = 720L * minuteMillis;

    public static long getEarlyTime(AlarmJob job, long time) {
        // For example, advanceMinutes 10 gives time minus 600000 ms.
        return time - job.advanceMinutes * minuteMillis;
    }

    public static long getNextAlarmTimeMillis(long nowMillis, int hourOfDay, int minute) {
        return getNextAlarmTimeMillis(nowMillis, hourOfDay, minute, AlarmConstants.ALL_DAYS);
    }

    /**
     * daysEnabled keeps one bit per weekday (ALL_DAYS means all days); with none set, the result is
     * NEVER.
     */
    public static long getNextAlarmTimeMillis(long nowMillis, int hourOfDay, int minute, int daysEnabled) {
        if((daysEnabled & AlarmConstants.ALL_DAYS) == 0) {
            return NEVER;
        } else {
            Calendar nextAlarm = Calendar.getInstance();
            nextAlarm.setTimeInMillis(nowMillis);
            nextAlarm.set(Calendar.HOUR_OF_DAY, hourOfDay);
            nextAlarm.set(Calendar.MINUTE, minute);
            nextAlarm.set(Calendar.SECOND, 0);
            nextAlarm.set(Calendar.MILLISECOND, 0);
            // A time equal to now counts as today; only a time already past moves to tomorrow.
            if(nextAlarm.getTimeInMillis() < nowMillis) {
                nextAlarm.add(Calendar.DAY_OF_YEAR, 1);
            }

            // Steps forward one day at a time, up to seven extra days, until
            // AlarmUtil.fromCalendar's bit for the weekday is in the mask. Calendar.add keeps the
            // wall-clock hour and minute across month and year ends.
            for(int i = 0; i < 7 && (AlarmUtil.fromCalendar(nextAlarm.get(Calendar.DAY_OF_WEEK)) & daysEnabled) == 0; ++i) {
                nextAlarm.add(Calendar.DAY_OF_YEAR, 1);
            }

            return nextAlarm.getTimeInMillis();
        }
    }

    public static long getNextAlarmTimeMillis(long nowMillis, AlarmJob job, AlarmJob alreadyRinging) {
        if(job.equals(alreadyRinging)) {
            // Searching from twelve hours later skips the occurrence now ringing, so the following
            // one is returned.
            nowMillis += halfDayMillis;
        }

        return getNextAlarmTimeMillis(nowMillis, job.hourOfDay, job.minute, job.days);
    }

    public static AlarmJob selectClosestAlarm(long now, AlarmJob[] jobs, AlarmJob alreadyRinging) {
        if(jobs == null) {
            return null;
        } else {
            AlarmJob minJob = null;
            long minNext = Long.MAX_VALUE;

            // The strict comparison keeps the first job on ties; a job that never rings is passed
            // over, and an empty array gives null.
            for(AlarmJob job : jobs) {
                long next = getNextAlarmTimeMillis(now, job, alreadyRinging);
                if(next != NEVER && next < minNext) {
                    minJob = job;
                    minNext = next;
                }
            }

            return minJob;
        }
    }
}
