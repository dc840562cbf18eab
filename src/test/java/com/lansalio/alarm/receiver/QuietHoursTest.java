/*
 * Tests quiet hours under Robolectric at three levels: the preference screen, the mute scheduler
 * driven by broadcasts, and MuteSchedulerLogic on its own. The broadcast tests write settings
 * straight into default shared preferences, send a mute-scheduler broadcast and drain the main
 * looper. Results are then read from AudioManager, notification 3 and the next shadow alarm.
 * Because those windows are built from the real current minute, each is chosen to contain or
 * exclude now whatever the hour. The logic test uses fixed local dates instead.
 */
package com.lansalio.alarm.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.lansalio.alarm.AlarmIntents;
import com.lansalio.alarm.gui.QuietAtNightPreferences;
import com.lansalio.alarm.logic.MuteSchedulerLogic;
import com.lansalio.alarm.natural.R;
import com.lansalio.util.TimeOfDay;
import com.lansalio.util.Util;
import com.lansalio.util.preference.TimePreference;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNotificationManager;

/** Quiet hours: their preference screen and the MuteScheduler that keeps them. */
@RunWith(RobolectricTestRunner.class)
public class QuietHoursTest {

  private static final long DAY = 24 * 60 * 60 * 1000L;
  private final Application app = RuntimeEnvironment.getApplication();
  private final AudioManager audio = app.getSystemService(AudioManager.class);

  @Test
  public void preferenceScreenShowsPreferencesAndArmsMuteSchedulerOnLeaving() {
    // Resolving this intent to the preference activity checks the manifest entry before the screen
    // is built.
    Intent intent = AlarmIntents.getQuietActivityIntent(app);
    assertEquals(QuietAtNightPreferences.class.getName(),
        app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
    ActivityController<QuietAtNightPreferences> controller =
        Robolectric.buildActivity(QuietAtNightPreferences.class, intent).setup();
    QuietAtNightPreferences screen = controller.get();
    CheckBoxPreference active =
        (CheckBoxPreference) screen.findPreference(app.getString(R.string.prefs_key_quiet_active));
    TimePreference start =
        (TimePreference) screen.findPreference(app.getString(R.string.prefs_key_quiet_nightstart));
    TimePreference end =
        (TimePreference) screen.findPreference(app.getString(R.string.prefs_key_quiet_nightend));
    // Shown defaults: quiet hours off, from 22:00 to 07:00, with the alarm option checked.
    assertFalse(active.isChecked());
    assertEquals(timeTitle(R.string.prefs_title_quiet_nightstart, 22, 0), start.getTitle().toString());
    assertEquals(timeTitle(R.string.prefs_title_quiet_nightend, 7, 0), end.getTitle().toString());
    assertTrue(((CheckBoxPreference) screen.findPreference(
        app.getString(R.string.prefs_key_quiet_alarm))).isChecked());

    ListView list = screen.getListView();
    // Clicking row 0 toggles the first preference on the screen, the active checkbox.
    list.performItemClick(list.getChildAt(0), 0, 0);
    assertTrue(active.isChecked());
    // Pausing counts as leaving the screen, which is expected to arm the mute-scheduler broadcast.
    controller.pause();
    idle();
    ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
    assertEquals(AlarmIntents.getMuteSchedulerBroadcastIntent(app).getAction(),
        shadowOf(alarm.operation).getSavedIntent().getAction());
  }

  @Test
  public void muteSchedulerSilencesInsideQuietHoursOverMidnightAndRestoresOutside() {
    // Minutes since local midnight, 0 to 1439.
    int now = minutesOfDay(System.currentTimeMillis());
    // Hours over midnight that hold now, with now an hour or more from either end.
    TimeOfDay end = now >= 12 * 60 ? new TimeOfDay(6, 0) : minutes(now + 60);
    // From noon on, the window runs from an hour ago to 06:00. Before noon it runs from 18:00 to
    // an hour ahead. For example, now 14:30 gives 13:30 to 06:00, and now 09:00 gives 18:00 to
    // 10:00; both cross midnight and hold now.
    quiet(true, now >= 12 * 60 ? minutes(now - 60) : new TimeOfDay(18, 0), end);
    audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
    muteScheduler();
    assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
    // Notification 3's text fills ${TIME} with the formatted end time.
    Notification notification = notifications().getNotification(3);
    assertEquals(app.getString(R.string.notif_curfew_active),
        notification.extras.getString(Notification.EXTRA_TITLE));
    assertEquals(app.getString(R.string.notif_curfew_end).replace("${TIME}", Util.formatTime(app, end)),
        notification.extras.getString(Notification.EXTRA_TEXT));
    // Inside the window, the next switch is its end.
    assertNextSwitchAt(end);

    // Night from in an hour until an hour ago: over midnight unless now is near it.
    TimeOfDay start = minutes(now + 60);
    quiet(true, start, minutes(now - 60));
    muteScheduler();
    // Outside the window the ringer goes back to normal, notification 3 is removed, and the next
    // switch is the start.
    assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
    assertNull(notifications().getNotification(3));
    assertNextSwitchAt(start);

    // Now lies inside this window, yet the ringer must still return to normal because quiet hours
    // are off.
    audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
    quiet(false, minutes(now - 60), minutes(now + 60));
    muteScheduler();
    assertEquals("quiet hours off", AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
  }

  @Test
  public void muteSchedulerLogicRules() {
    TimeOfDay night = new TimeOfDay(22, 0);
    TimeOfDay morning = new TimeOfDay(7, 0);
    int on = MuteSchedulerLogic.STATUS_ON;
    int off = MuteSchedulerLogic.STATUS_OFF;

    // At 23:30, inside 22:00 to 07:00 with status ON, the result is ACTION_OFF with target OFF.
    // The next change is 07:00 the following day.
    MuteSchedulerLogic late = new MuteSchedulerLogic(night, morning, at(0, 23, 30), on, 0);
    assertEquals(MuteSchedulerLogic.ACTION_OFF, late.computeAction());
    assertEquals(off, late.getTargetStatus());
    assertEquals(at(1, 7, 0), late.computeNextTimeMillis());

    // At 06:59 with status already OFF nothing is done, and the next change is one minute later.
    MuteSchedulerLogic early = new MuteSchedulerLogic(night, morning, at(0, 6, 59), off, 0);
    assertEquals(MuteSchedulerLogic.ACTION_NONE, early.computeAction());
    assertEquals(at(0, 7, 0), early.computeNextTimeMillis());

    // At exactly 07:00 the window counts as over: ACTION_ON, with the next change at 22:00 that
    // evening.
    MuteSchedulerLogic morningEnd = new MuteSchedulerLogic(night, morning, at(0, 7, 0), off, 0);
    assertEquals(MuteSchedulerLogic.ACTION_ON, morningEnd.computeAction());
    assertEquals(at(0, 22, 0), morningEnd.computeNextTimeMillis());

    // A requested action as the last argument overrides the schedule. At noon, outside the window,
    // asking OFF gives ACTION_OFF until the following 07:00.
    MuteSchedulerLogic askedOff = new MuteSchedulerLogic(night, morning, at(0, 12, 0), on,
        MuteSchedulerLogic.ACTION_OFF);
    assertEquals(MuteSchedulerLogic.ACTION_OFF, askedOff.computeAction());
    assertEquals(at(1, 7, 0), askedOff.computeNextTimeMillis());

    // Asking ON at 23:30, inside the window, gives ACTION_ON and skips tonight: the next change is
    // 22:00 the next day.
    MuteSchedulerLogic askedOn = new MuteSchedulerLogic(night, morning, at(0, 23, 30), off,
        MuteSchedulerLogic.ACTION_ON);
    assertEquals(MuteSchedulerLogic.ACTION_ON, askedOn.computeAction());
    assertEquals(at(1, 22, 0), askedOn.computeNextTimeMillis());

    TimeOfDay siestaStart = new TimeOfDay(13, 0);
    TimeOfDay siestaEnd = new TimeOfDay(15, 0);
    // A window that does not cross midnight, 13:00 to 15:00, works the same way: 14:00 falls
    // inside it.
    assertEquals(MuteSchedulerLogic.ACTION_OFF,
        new MuteSchedulerLogic(siestaStart, siestaEnd, at(0, 14, 0), on, 0).computeAction());
    // At 16:00, past the window, status ON needs nothing, and the next start is 13:00 the next
    // day.
    MuteSchedulerLogic afterSiesta = new MuteSchedulerLogic(siestaStart, siestaEnd, at(0, 16, 0), on, 0);
    assertEquals(MuteSchedulerLogic.ACTION_NONE, afterSiesta.computeAction());
    assertEquals(at(1, 13, 0), afterSiesta.computeNextTimeMillis());
  }

  /**
   * commit writes synchronously, so the values are stored before the broadcast that follows. Times
   * are unpadded hour:minute strings, for example 6:5.
   */
  private void quiet(boolean active, TimeOfDay start, TimeOfDay end) {
    PreferenceManager.getDefaultSharedPreferences(app).edit()
        .putBoolean(app.getString(R.string.prefs_key_quiet_active), active)
        .putString(app.getString(R.string.prefs_key_quiet_nightstart), start.hour + ":" + start.minute)
        .putString(app.getString(R.string.prefs_key_quiet_nightend), end.hour + ":" + end.minute)
        .commit();
  }

  private void muteScheduler() {
    app.sendBroadcast(AlarmIntents.getMuteSchedulerBroadcastIntent(app));
    idle();
  }

  /**
   * The shadow alarm's trigger time is compared as a TimeOfDay string, and it must lie after now
   * and at most one day ahead. Together these pin it to the next occurrence of that time.
   */
  private void assertNextSwitchAt(TimeOfDay time) {
    ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
    assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
    assertEquals(AlarmIntents.getMuteSchedulerBroadcastIntent(app).getAction(),
        shadowOf(alarm.operation).getSavedIntent().getAction());
    assertEquals(time.toString(), new TimeOfDay(alarm.triggerAtTime).toString());
    // Uses the real clock, as the broadcast tests do, so the scheduler and this check see about
    // the same now.
    long ahead = alarm.triggerAtTime - System.currentTimeMillis();
    assertTrue("within the next day: " + ahead, ahead > 0 && ahead <= DAY);
  }

  /**
   * Builds the expected title by putting the formatted time in place of ${TIME}.
   */
  private String timeTitle(int titleId, int hour, int minute) {
    return app.getString(titleId).replace("${TIME}", Util.formatTime(app, new TimeOfDay(hour, minute)));
  }

  private ShadowNotificationManager notifications() {
    return shadowOf(app.getSystemService(NotificationManager.class));
  }

  private static int minutesOfDay(long millis) {
    TimeOfDay time = new TimeOfDay(millis);
    return time.hour * 60 + time.minute;
  }

  /**
   * Callers pass values below 0 and past 1439 here, relying on addMinutes to bring them back into
   * a time of day.
   */
  private static TimeOfDay minutes(int minutesOfDay) {
    return new TimeOfDay(0, 0).addMinutes(minutesOfDay);
  }

  /** 15 March 2024 plus some days, at the given local time. */
  private static long at(int days, int hour, int minute) {
    Calendar cal = Calendar.getInstance();
    cal.clear();
    // Calendar is lenient by default, so a day past the month's end rolls into the next month.
    cal.set(2024, Calendar.MARCH, 15 + days, hour, minute);
    return cal.getTimeInMillis();
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }
}
