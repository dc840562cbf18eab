/*
 * Works out an early, quieter ring before a job's alarm. From the current time and a job with
 * nonzero advanceMinutes, getAdvanceSettings returns a ring duration, the next repeat time and a
 * peak volume, or null when no early ring applies. setTime pins a calendar to an hour and minute
 * with zero seconds.
 */
package com.lansalio.alarm.logic;

import com.lansalio.alarm.AlarmJob;
import com.lansalio.alarm.audio.AlarmSound;

import java.util.Calendar;

public class AdvanceRingerLogic {
    public static final int ADVANCE_DURATION = 300000;
    public static final int MAIN_DURATION = 600000;
    public static final float VOLUME_STEP = (float)Math.pow(AlarmSound.AMPL_FACTOR_MINUS_ONE_DB, 3.0D);

    public static RingerSettings getAdvanceSettings(Calendar calendar, AlarmJob job) {
        if(job.advanceMinutes == 0) {
            return null;
        } else {
            long now = calendar.getTimeInMillis();
            Calendar todayAlarm = (Calendar)calendar.clone();
            setTime(todayAlarm, job.hourOfDay, job.minute);
            long todayAlarmMS = todayAlarm.getTimeInMillis();
            // Only the alarm's time today counts: once it has passed, there is no early ring, and
            // it does not roll over to tomorrow.
            if(now >= todayAlarmMS) {
                return null;
            } else {
                todayAlarm.add(Calendar.MINUTE, -job.advanceMinutes);
                if(now < todayAlarm.getTimeInMillis()) {
                    return null;
                } else {
                    int offsetMS = (int)(todayAlarmMS - now);
                    // At 12 minutes out, 720000/300000 = 2.4 rounds to 2. That is even, so the
                    // duration is 300000 and count halves to 1, giving the next repeat at the
                    // alarm time and a peak of volume * VOLUME_STEP. Below 2.5 minutes the count
                    // rounds to 0 and null is returned.
                    int count = Math.round((float)offsetMS / ADVANCE_DURATION);
                    if(count == 0) {
                        return null;
                    } else {
                        // An odd count, such as 3 at 15 minutes, gives a 150000 ms ring and bumps
                        // count to 4. Halving gives 2, so the next repeat is 600000 ms before the
                        // alarm and the peak is volume * VOLUME_STEP squared.
                        boolean extra = count % 2 != 0;
                        int duration = extra?ADVANCE_DURATION / 2:ADVANCE_DURATION;
                        if(extra) {
                            ++count;
                        }

                        count /= 2;
                        long nextRepeatTime = todayAlarmMS - (count - 1) * 600000;
                        float peakVolume = job.volume * (float)Math.pow(VOLUME_STEP, count);
                        return new RingerSettings(duration, nextRepeatTime, peakVolume);
                    }
                }
            }
        }
    }

    public static void setTime(Calendar calendar, int hour, int minute) {
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    public static class RingerSettings {
        public final int duration;
        public final long nextRepeatTime;
        public final float peakVolume;

        protected RingerSettings(int duration, long nextRepeatTime, float peakVolume) {
            this.duration = duration;
            this.nextRepeatTime = nextRepeatTime;
            this.peakVolume = peakVolume;
        }

        @Override
        public boolean equals(Object obj) {
            if(!(obj instanceof RingerSettings)) {
                return false;
            } else {
                RingerSettings other = (RingerSettings)obj;
                // Volumes match within 1e-5, so tiny float differences from pow do not break
                // equality.
                return this.duration == other.duration && this.nextRepeatTime == other.nextRepeatTime && Math.abs(other.peakVolume - this.peakVolume) < 1.0E-5F;
            }
        }

        @Override
        public int hashCode() {
            // A constant hash stays consistent with the tolerant equals, which a hash of the exact
            // volume would not.
            return 0;
        }

        @Override
        public String toString() {
            return "(" + this.duration + ", " + this.nextRepeatTime + ", " + this.peakVolume + ")";
        }
    }
}
