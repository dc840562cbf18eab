/*
 * Tests alarm scheduling under Robolectric. Jobs are written into the alarm database,
 * AlarmScheduler.updateSchedule runs, the main looper is drained, and the results are read back
 * from the shadowed AlarmManager and NotificationManager. The first test checks the wakeup time,
 * its broadcast payload and the notification, then deactivates every row and expects both to go
 * away. The second replays the scheduled broadcast to check when the ringer starts and what is
 * armed next. The third calls SchedulerLogic directly on fixed local times. Rows saved earlier in
 * a test stay in place for later reschedules in that test.
 */
package com.lansalio.alarm.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.lansalio.alarm.AlarmConstants;
import com.lansalio.alarm.AlarmIntents;
import com.lansalio.alarm.AlarmJob;
import com.lansalio.alarm.db.AlarmDatabase;
import com.lansalio.alarm.db.PeriodicAlarmsTable;
import com.lansalio.alarm.logic.SchedulerLogic;
import com.lansalio.alarm.natural.R;
import com.lansalio.alarm.natural.gui.NaturalAlarmRinger;
import com.lansalio.util.TimeOfDay;
import com.lansalio.util.Util;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** Scheduling: the next active alarm, the system alarm at its early time, the notification. */
@RunWith(RobolectricTestRunner.class)
public class AlarmSchedulerTest {

  private static final long MINUTE = 60 * 1000L;
  private final Application app = RuntimeEnvironment.getApplication();

  @Test
  public void schedulesNextActiveAlarmAtEarlyTimeAndCancelsWhenNoneActive() {
    long now = System.currentTimeMillis();
    // This job is the expected choice: the job 60 minutes ahead is inactive, and the one 300
    // minutes ahead is later.
    AlarmJob next = save(now + 120 * MINUTE, 10, true);
    save(now + 300 * MINUTE, 0, true);
    save(now + 60 * MINUTE, 0, false);

    ScheduledAlarm alarm = reschedule();
    assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
    // The saved job keeps only hour and minute, so the trigger is its whole minute minus the
    // 10-minute advance. For example, now at 08:00:30 gives 10:00:00 less 10 minutes, which is
    // 09:50:00.
    assertEquals(wholeMinute(now + 120 * MINUTE) - 10 * MINUTE, alarm.triggerAtTime);
    Intent fired = shadowOf(alarm.operation).getSavedIntent();
    assertEquals(AlarmIntents.getSchedulerBroadcastIntent(app).getAction(), fired.getAction());
    assertEquals(next, new AlarmJob(fired.getBundleExtra("alarmJob")));
    // The title counts only the two active jobs, not the inactive one.
    Notification notification = notifications().getNotification(1);
    assertEquals("2 " + app.getString(R.string.notif_alarms_active),
        notification.extras.getString(Notification.EXTRA_TITLE));
    assertTrue(notification.extras.getString(Notification.EXTRA_TEXT)
        .endsWith(Util.formatTime(app, new TimeOfDay(next.hourOfDay, next.minute))));

    SQLiteDatabase db = new AlarmDatabase(app).getWritableDatabase();
    // Clearing is_active on every row leaves nothing to schedule. The reschedule must then cancel
    // the pending alarm and drop notification 1.
    db.execSQL("UPDATE " + PeriodicAlarmsTable.TABLE_NAME + " SET is_active = 0");
    db.close();
    assertNull(reschedule());
    assertNull(notifications().getNotification(1));
  }

  @Test
  public void firedAlarmStartsRingerButNotJustAfterBoot() {
    long now = System.currentTimeMillis();
    AlarmJob first = save(now + 120 * MINUTE, 10, true);
    AlarmJob second = save(now + 300 * MINUTE, 0, true);
    // Copied from the pending intent, so the same broadcast carrying the first job can be sent
    // twice.
    Intent fired = new Intent(shadowOf(reschedule().operation).getSavedIntent());

    // Sent right after scheduling, the broadcast starts no activity and only shows a toast saying
    // the alarm is not ringing.
    app.sendBroadcast(fired);
    idle();
    assertNull(shadowOf(app).getNextStartedActivity());
    assertTrue(ShadowToast.getTextOfLatestToast().contains("not ringing"));

    // Six minutes on the shadow clock is enough for the same broadcast to start the ringer.
    ShadowSystemClock.advanceBy(Duration.ofMinutes(6));
    app.sendBroadcast(fired);
    idle();
    Intent ringer = shadowOf(app).getNextStartedActivity();
    assertEquals(NaturalAlarmRinger.class.getName(),
        app.getPackageManager().resolveActivity(ringer, 0).activityInfo.name);
    assertEquals(first, new AlarmJob(ringer.getBundleExtra("alarmJob")));
    // While the first job rings, the scheduler passes over it and arms the second job.
    Intent following = shadowOf(alarmManager().peekNextScheduledAlarm().operation).getSavedIntent();
    assertEquals("the ringing alarm makes way for the next",
        second, new AlarmJob(following.getBundleExtra("alarmJob")));
  }

  @Test
  public void closestAlarmAcrossDaysAndWeekdays() {
    long friday10 = at(Calendar.FRIDAY, 10, 0);
    AlarmJob weekdays8 = job(8, 0, AlarmConstants.WEEKDAYS);
    AlarmJob weekend12 = job(12, 0, AlarmConstants.WEEKEND);
    AlarmJob friday11 = job(11, 0, AlarmConstants.FRIDAY);
    AlarmJob daily9 = job(9, 0, AlarmConstants.ALL_DAYS);

    // Friday 10:00 to Monday 08:00 is 14 + 24 + 24 + 8 = 70 hours.
    assertEquals(friday10 + 70 * 60 * MINUTE, next(friday10, weekdays8));
    // The weekend job's first occurrence is Saturday 12:00, which is 26 hours ahead.
    assertEquals(friday10 + 26 * 60 * MINUTE, next(friday10, weekend12));
    assertEquals(friday10 + 60 * MINUTE, next(friday10, friday11));
    // Today's 09:00 has passed, so the next occurrence is tomorrow's, 23 hours ahead.
    assertEquals(friday10 + 23 * 60 * MINUTE, next(friday10, daily9));
    // The overload taking raw fields returns NEVER for this case with a zero days value.
    assertEquals(SchedulerLogic.NEVER, SchedulerLogic.getNextAlarmTimeMillis(friday10, 9, 0, 0));

    AlarmJob[] jobs = {weekdays8, weekend12, friday11, daily9};
    // The Friday 11:00 job, one hour away, beats 23, 26 and 70 hours.
    assertEquals(friday11, SchedulerLogic.selectClosestAlarm(friday10, jobs, null));
    // Without the Friday job, the daily job at 23 hours is closest.
    assertEquals(daily9, SchedulerLogic.selectClosestAlarm(friday10, new AlarmJob[] {weekdays8,
        weekend12, daily9}, null));
    assertNull(SchedulerLogic.selectClosestAlarm(friday10, new AlarmJob[0], null));
    AlarmJob noDays = job(9, 0, 0);
    assertEquals("a job with no day never rings", daily9,
        SchedulerLogic.selectClosestAlarm(friday10, new AlarmJob[] {noDays, daily9}, null));
    assertNull(SchedulerLogic.selectClosestAlarm(friday10, new AlarmJob[] {noDays}, null));

    // Ringing at 10:55 for 11:00 (advance 5): the next occurrence of that job is next Friday.
    long ringing = friday10 + 55 * MINUTE;
    // Passing the ringing job as the third argument skips its current occurrence, so the result is
    // 7 days plus 1 hour after 10:00.
    assertEquals(friday10 + (7 * 24 + 1) * 60 * MINUTE,
        SchedulerLogic.getNextAlarmTimeMillis(ringing, friday11, friday11));
    // With the Friday job ringing, the closest remaining job is the daily one, at 09:00 tomorrow.
    assertEquals(daily9, SchedulerLogic.selectClosestAlarm(ringing, jobs, friday11));
  }

  /**
   * Drains the main looper so posted scheduler work finishes, then returns the earliest pending
   * shadow alarm, or null when none is set.
   */
  private ScheduledAlarm reschedule() {
    AlarmScheduler.updateSchedule(app);
    idle();
    return alarmManager().peekNextScheduledAlarm();
  }

  /**
   * Saves a daily job at the hour and minute of time. A fresh database handle is opened and closed
   * for each insert.
   */
  private AlarmJob save(long time, int advance, boolean active) {
    TimeOfDay tod = new TimeOfDay(time);
    AlarmJob job = new AlarmJob(tod.hour, tod.minute, AlarmConstants.ALL_DAYS, advance, 0.5f,
        Util.getResourceUri(app, R.xml.birds), "Birds", Util.getResourceUri(app, R.drawable.sym_soft_blue),
        active);
    SQLiteDatabase db = new AlarmDatabase(app).getWritableDatabase();
    PeriodicAlarmsTable.enterIntoDB(db, job);
    db.close();
    return job;
  }

  /**
   * Builds an active job with a 5-minute advance in memory only, for the SchedulerLogic checks.
   */
  private AlarmJob job(int hour, int minute, int days) {
    return new AlarmJob(hour, minute, days, 5, 0.5f, Util.getResourceUri(app, R.xml.sea), "Sea",
        Util.getResourceUri(app, R.drawable.sym_soft_blue), true);
  }

  private static long next(long now, AlarmJob job) {
    return SchedulerLogic.getNextAlarmTimeMillis(now, job, null);
  }

  /** A fixed Friday (15 March 2024, no clock change near it) at the given time. */
  private static long at(int dayOfWeek, int hour, int minute) {
    Calendar cal = Calendar.getInstance();
    // clear resets seconds and milliseconds to zero, so the result is an exact minute in the
    // default time zone.
    cal.clear();
    cal.set(2024, Calendar.MARCH, 15, hour, minute);
    // Guards that the fixed date really falls on the asked weekday.
    assertEquals(dayOfWeek, cal.get(Calendar.DAY_OF_WEEK));
    return cal.getTimeInMillis();
  }

  /**
   * Truncates to the minute in the default time zone to match the hour and minute a saved job
   * keeps.
   */
  private static long wholeMinute(long millis) {
    Calendar cal = Calendar.getInstance();
    cal.setTimeInMillis(millis);
    cal.set(Calendar.SECOND, 0);
    cal.set(Calendar.MILLISECOND, 0);
    return cal.getTimeInMillis();
  }

  private ShadowAlarmManager alarmManager() {
    return shadowOf(app.getSystemService(AlarmManager.class));
  }

  private ShadowNotificationManager notifications() {
    return shadowOf(app.getSystemService(NotificationManager.class));
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }
}
