/*
 * Drives the ringer activity under Robolectric as the app starts it. Each test builds an AlarmJob
 * for the current minute and starts the ringer with it through ring. It then inspects what the
 * activity leaves behind: the media players the shadow records, scheduled alarms, notifications,
 * accelerometer listeners and broadcasts. The @Before method installs an accelerometer and gives
 * every sound a fixed length. It also stores each created player in a shared list, which playing
 * searches for the started player of a given raw resource. The @After method restores the default
 * time zone and stops the sound of the last controller that ring built.
 */
package com.lansalio.alarm.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansalio.alarm.AlarmConstants;
import com.lansalio.alarm.AlarmIntents;
import com.lansalio.alarm.AlarmJob;
import com.lansalio.alarm.logic.AdvanceRingerLogic;
import com.lansalio.alarm.natural.R;
import com.lansalio.alarm.natural.gui.NaturalAlarmRinger;
import com.lansalio.util.TimeOfDay;
import com.lansalio.util.Util;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The ringer as the app starts it: picture, date, time, the pre and main parts of the sound,
 * stop, snooze, the end of an advance ring and the volume keys.
 */
@RunWith(RobolectricTestRunner.class)
public class RingerTest {

  /**
   * One minute in milliseconds, used to compute expected alarm trigger times.
   */
  private static final long MINUTE = 60 * 1000L;
  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * Filled by the create listener, possibly from threads other than the test's, so it is
   * synchronized and playing copies it under its lock before walking it.
   */
  private final List<MediaPlayer> players = Collections.synchronizedList(new ArrayList<>());
  /**
   * The default zone as the test began; the advance test replaces the default zone, and quiet puts
   * this one back.
   */
  private final TimeZone zone = TimeZone.getDefault();
  private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
  /**
   * The last activity built by ring; tests pause, resume or feed new intents through it, and quiet
   * stops its sound.
   */
  private ActivityController<NaturalAlarmRinger> controller;

  @Before
  public void device() {
    // A touch screen phone with an accelerometer; every sound lasts half a second.
    ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
    shadowOf(sensors()).addSensor(accelerometer);
    // Every data source reports a 500 ms duration with no preparation delay, so a sound that is
    // not looped completes within one second of looper time.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(500, 0));
    ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
  }

  @After
  public void quiet() {
    // Restored before the sound is stopped, so the zone is back even if stopping throws.
    TimeZone.setDefault(zone);
    // Ends the sound's players, their watcher threads and its timers.
    if (controller != null) {
      controller.get().mSound.stop(false);
    }
  }

  @Test
  public void ringsMainSoundAtAlarmTimeWithPictureDateAndTimeAndComesBackWhenLeft()
      throws Exception {
    // The before and after timestamps bracket the start, so the date and clock checks accept
    // either value if a minute or day boundary passes during start-up.
    Date before = new Date();
    // An alarm at the current minute with no advance; the test expects only the main part to play.
    AlarmJob job = job(before.getTime(), 0);
    Intent intent = ringerIntent(job);
    // Resolving through the package manager checks that the manifest routes the ringer intent's
    // action to this activity.
    assertEquals(NaturalAlarmRinger.class.getName(),
        app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
    NaturalAlarmRinger ringer = ring(intent);
    Date after = new Date();

    ImageView picture = ringer.findViewById(R.id.ringer_image_background);
    assertEquals(R.drawable.rain, shadowOf(picture.getDrawable()).getCreatedFromResId());
    // The expected date is the weekday name, a newline, then the locale's long date pattern, which
    // is why the cast to SimpleDateFormat is needed to read the pattern.
    String longDate = ((SimpleDateFormat) java.text.DateFormat.getDateInstance(
        java.text.DateFormat.LONG)).toPattern();
    SimpleDateFormat date = new SimpleDateFormat("EEEE\n" + longDate);
    assertTrue(Arrays.asList(date.format(before), date.format(after))
        .contains(text(ringer, R.id.date)));
    // With 24-hour format, the clock uses kk:mm and the am/pm view is gone, so 14:05 shows as
    // "14:05". Otherwise it uses h:mm with am/pm visible, giving "2:05" and "PM".
    boolean is24 = DateFormat.is24HourFormat(app);
    String clock = is24 ? "kk:mm" : "h:mm";
    assertTrue(Arrays.asList(DateFormat.format(clock, before).toString(),
        DateFormat.format(clock, after).toString()).contains(text(ringer, R.id.timeDisplay)));
    assertEquals(is24 ? View.GONE : View.VISIBLE, ringer.findViewById(R.id.am_pm).getVisibility());
    assertTrue(Arrays.asList(DateFormat.format("a", before).toString(),
        DateFormat.format("a", after).toString()).contains(text(ringer, R.id.am_pm)));

    MediaPlayer main = playing(R.raw.rain_regenmittel);
    assertTrue(main.isLooping());
    // Expected left volume is 0.8 times the job volume 0.5, that is 0.4.
    assertEquals(0.8f * job.volume, shadowOf(main).getLeftVolume(), 1e-4);
    assertNull("the pre part stays silent", playing(R.raw.rain));

    // The shadow clock moves six minutes on before pausing. The loop then polls in real time, up
    // to 60 × 50 ms = 3 s, for the activity the ringer starts again.
    ShadowSystemClock.advanceBy(Duration.ofMinutes(6));
    controller.pause();
    assertFalse(main.isPlaying());
    Intent back = null;
    for (int i = 0; i < 60 && back == null; i++) {
      Thread.sleep(50);
      back = shadowOf(app).getNextStartedActivity();
    }
    assertEquals("left, it starts again a second later", intent.getAction(), back.getAction());
    // The relaunch carries the same job, so a restarted ringer rings the same alarm.
    assertEquals(job, new AlarmJob(back.getBundleExtra("alarmJob")));
  }

  @Test
  public void stopPlaysJobDoneSoundFinishesAndEndsQuietHoursWhenSoSet() {
    // The mute scheduler's action, used to count the broadcasts that end quiet hours.
    String mute = AlarmIntents.getMuteSchedulerBroadcastIntent(app).getAction();
    NaturalAlarmRinger ringer = ring(ringerIntent(job(System.currentTimeMillis(), 0)));
    MediaPlayer main = playing(R.raw.rain_regenmittel);
    assertTrue(ringer.findViewById(R.id.stopButton).performClick());
    assertTrue(ringer.isFinishing());
    controller.pause();
    assertFalse(main.isPlaying());
    MediaPlayer done = playing(R.raw.jobdone);
    assertEquals(1, broadcasts(mute).size());
    // The single mute broadcast must carry requested-action 1; any other value, or a missing extra
    // read as 0, fails.
    assertEquals(1, broadcasts(mute).get(0).getIntExtra("requested-action", 0));
    // One second of looper time is longer than the 500 ms sound, so the job-done player's
    // completion runs and releases it.
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    assertEquals("the job-done sound is released when it ends",
        ShadowMediaPlayer.State.END, shadowOf(done).getState());

    // Stopped while snoozing: the wake-up and its notification go too.
    PreferenceManager.getDefaultSharedPreferences(app).edit()
        .putBoolean(app.getString(R.string.prefs_key_quiet_alarm), false).commit();
    // A new ringer with the quiet-alarm preference turned off. It is snoozed and stopped, and the
    // mute broadcast count must stay at the one from the first ringer.
    ringer = ring(ringerIntent(job(System.currentTimeMillis(), 0)));
    ringer.findViewById(R.id.ringer_button_snooze).performClick();
    // Notification id 2 is the one the snooze posts; assertSnoozeNotification reads the same id.
    assertNotNull(notifications().getNotification(2));
    ringer.findViewById(R.id.stopButton).performClick();
    controller.pause();
    // Stop must unregister the motion listener that snooze registered, or the sensor would keep
    // the ringer's listener alive.
    assertFalse(shadowOf(sensors()).hasListener(ringer.mAccListener));
    assertNull(notifications().getNotification(2));
    assertNull(alarms().peekNextScheduledAlarm());
    assertEquals("quiet hours are left alone", 1, broadcasts(mute).size());
  }

  @Test
  public void snoozeSilencesDimsWatchesMotionNotifiesAndRingsAgain() {
    AlarmJob job = job(System.currentTimeMillis(), 0);
    NaturalAlarmRinger ringer = ring(ringerIntent(job));
    MediaPlayer main = playing(R.raw.rain_regenmittel);
    // The before and after times bound the snooze trigger. A click at 10:00:00.000 must schedule
    // the wake-up at exactly 10:05:00.000.
    long before = System.currentTimeMillis();
    assertTrue(ringer.findViewById(R.id.ringer_button_snooze).performClick());
    long after = System.currentTimeMillis();
    idle();

    assertTrue(ringer.isSnoozing());
    assertFalse(main.isPlaying());
    // Snooze dims the window to brightness 0.01.
    assertEquals(0.01f, ringer.getWindow().getAttributes().screenBrightness, 1e-6);
    assertTrue(shadowOf(sensors()).hasListener(ringer.mAccListener, accelerometer));
    ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
    assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
    assertTrue(alarm.triggerAtTime >= before + 5 * MINUTE);
    assertTrue(alarm.triggerAtTime <= after + 5 * MINUTE);
    Intent wake = shadowOf(alarm.operation).getSavedIntent();
    assertEquals(AlarmIntents.getRingerBroadcastIntent(app).getAction(), wake.getAction());
    assertEquals(job, new AlarmJob(wake.getBundleExtra("alarmJob")));
    assertSnoozeNotification(job, alarm.triggerAtTime);
    // While snoozing, dispatchKeyEvent returns false, so the volume key falls through to the
    // system and no volume dialog is created.
    assertFalse("volume keys are the system's while silent",
        ringer.dispatchKeyEvent(down(KeyEvent.KEYCODE_VOLUME_UP)));
    assertNull(ShadowDialog.getLatestDialog());

    // A z reading of 9.81, the gravity a device at rest reports, keeps the snooze; a reading of 14
    // ends it.
    move(9.81f);
    assertTrue("lying still keeps the snooze", ringer.isSnoozing());
    move(14f);
    assertFalse(ringer.isSnoozing());
    // -1 is the window's "no override" brightness, so the screen returns to its normal level.
    assertEquals(-1f, ringer.getWindow().getAttributes().screenBrightness, 1e-6);
    assertFalse(shadowOf(sensors()).hasListener(ringer.mAccListener));
    assertNull("moving only brightens the screen", playing(R.raw.rain_regenmittel));
    // Ending the snooze by motion leaves the scheduled wake-up as it was.
    assertEquals(alarm, alarms().peekNextScheduledAlarm());

    ShadowSystemClock.advanceBy(Duration.ofMinutes(6));
    // The saved wake-up broadcast is delivered by hand, six minutes later on the shadow clock, to
    // make the receiver start the ringer again.
    app.sendBroadcast(wake);
    idle();
    Intent again = shadowOf(app).getNextStartedActivity();
    assertEquals(NaturalAlarmRinger.class.getName(),
        app.getPackageManager().resolveActivity(again, 0).activityInfo.name);
    // The wake-up intent reaches the same activity through onNewIntent. It must start a new main
    // player and cancel the snooze alarm.
    controller.pause().newIntent(again).resume();
    idle();
    assertNotSame(main, playing(R.raw.rain_regenmittel));
    assertNotNull(playing(R.raw.rain_regenmittel));
    assertNull(alarms().peekNextScheduledAlarm());
  }

  @Test
  public void advanceRingPlaysSoftPrePartAndSnoozesUntilNextRepeatWhenDone() throws Exception {
    // Local time near noon, far from midnight, so the alarm falls on the same day.
    int utcHour = (int) (System.currentTimeMillis() / (60 * MINUTE) % 24);
    // Picks a fixed offset that puts local time at noon. With a UTC hour of 3, the zone is
    // "GMT+9"; with 20, it is "GMT-8", and local time is 12 in both cases.
    TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 12 - utcHour)));
    Calendar at = Calendar.getInstance();
    at.add(Calendar.MINUTE, 15);
    // Seconds and milliseconds are cleared, so the alarm is 14 to 15 minutes ahead, depending on
    // the current second.
    at.set(Calendar.SECOND, 0);
    at.set(Calendar.MILLISECOND, 0);
    long alarmTime = at.getTimeInMillis();
    // 14 to 15 minutes ahead: three five-minute steps, a short ring that comes back 10 minutes
    // before the alarm, at the volume two steps down.
    long nextRepeat = alarmTime - 10 * MINUTE;
    float peak = 0.5f * AdvanceRingerLogic.VOLUME_STEP * AdvanceRingerLogic.VOLUME_STEP;
    AlarmJob job = job(alarmTime, 30);
    NaturalAlarmRinger ringer = ring(ringerIntent(job));

    MediaPlayer pre = playing(R.raw.rain);
    assertTrue(shadowOf(pre).getLeftVolume() > 0);
    // The pre part must start audible but below 40% of the expected step volume, because it fades
    // in.
    assertTrue("fades in from soft", shadowOf(pre).getLeftVolume() < 0.4f * peak);
    assertNull("the main part waits for the alarm time", playing(R.raw.rain_regenmittel));

    // Pausing an advance ring schedules a return at the next repeat and posts the snooze
    // notification; resuming cancels that alarm.
    controller.pause();
    ScheduledAlarm left = alarms().peekNextScheduledAlarm();
    assertEquals("leaving comes back at the next repeat", nextRepeat, left.triggerAtTime);
    assertSnoozeNotification(job, nextRepeat);
    controller.resume();
    assertNull(alarms().peekNextScheduledAlarm());

    // The advance ring lasts 2.5 minutes: let this one end at once.
    ringer.mSound.stop(false);
    // A duration of 1 makes the restarted advance ring end at once. The loop then waits up to 100
    // × 50 ms = 5 s for the ringer to switch to snooze on its own.
    ringer.mDuration = 1;
    ringer.playSound();
    for (int i = 0; i < 100 && !ringer.isSnoozing(); i++) {
      Thread.sleep(50);
    }
    idle();
    assertTrue(ringer.isSnoozing());
    assertNull(playing(R.raw.rain));
    assertEquals(0.01f, ringer.getWindow().getAttributes().screenBrightness, 1e-6);
    ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
    // After the advance ring ends, the snooze wakes at the same next repeat that leaving would
    // have used.
    assertEquals(nextRepeat, alarm.triggerAtTime);
    Intent wake = shadowOf(alarm.operation).getSavedIntent();
    assertEquals(job, new AlarmJob(wake.getBundleExtra("alarmJob")));
  }

  @Test
  public void volumeKeysOpenVolumeDialogThatChangesTheSoundsVolume() throws Exception {
    NaturalAlarmRinger ringer = ring(ringerIntent(job(System.currentTimeMillis(), 0)));
    MediaPlayer main = playing(R.raw.rain_regenmittel);
    assertTrue(ringer.dispatchKeyEvent(down(KeyEvent.KEYCODE_VOLUME_UP)));
    idle();
    ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    assertEquals(100, dialog.getMax());
    // Progress 50 of 100 matches the job volume 0.5, as the volume checks after each key show.
    assertEquals(50, dialog.getProgress());
    assertEquals(app.getString(R.string.ringer_title_volume), shadowOf(dialog).getTitle());

    assertTrue(dialog.dispatchKeyEvent(down(KeyEvent.KEYCODE_VOLUME_UP)));
    assertEquals(63, dialog.getProgress());
    // One step up sets progress 63 and a left volume of 0.8 × 0.5 × 1.2624669, about 0.505.
    assertEquals(0.8f * 0.5f * 1.2624669f, shadowOf(main).getLeftVolume(), 1e-4);
    assertTrue(dialog.dispatchKeyEvent(down(KeyEvent.KEYCODE_VOLUME_DOWN)));
    assertEquals(50, dialog.getProgress());
    // One step down returns to progress 50 and the starting volume of 0.4.
    assertEquals(0.8f * 0.5f, shadowOf(main).getLeftVolume(), 1e-4);

    // Polls up to 60 × 50 ms = 3 s, idling the main looper each time so the delayed close can run.
    for (int i = 0; i < 60 && dialog.isShowing(); i++) {
      Thread.sleep(50);
      idle();
    }
    assertFalse("the dialog closes a second after the last key", dialog.isShowing());
  }

  /**
   * A job repeating on all days at the hour and minute of time, with the given advance, volume
   * 0.5, the rain sound and picture, and active.
   */
  private AlarmJob job(long time, int advance) {
    TimeOfDay tod = new TimeOfDay(time);
    return new AlarmJob(tod.hour, tod.minute, AlarmConstants.ALL_DAYS, advance, 0.5f,
        Util.getResourceUri(app, R.xml.rain), "Rain", Util.getResourceUri(app, R.drawable.rain),
        true);
  }

  private Intent ringerIntent(AlarmJob job) {
    // The job travels as a bundle under "alarmJob", the same key the wake-ups and notifications
    // carry and the tests read back.
    return AlarmIntents.getRingerActivityIntent(app).putExtra("alarmJob", job.toBundle());
  }

  private NaturalAlarmRinger ring(Intent intent) {
    // setup runs create, start and resume. The idle that follows runs work those steps posted, so
    // the sound has started before any checks.
    controller = Robolectric.buildActivity(NaturalAlarmRinger.class, intent).setup();
    idle();
    return controller.get();
  }

  /** The player now playing the raw sound, or null. */
  private MediaPlayer playing(int rawId) {
    List<MediaPlayer> all;
    synchronized (players) {
      all = new ArrayList<>(players);
    }
    for (MediaPlayer player : all) {
      ShadowMediaPlayer shadow = shadowOf(player);
      // Matches on both source URI and STARTED state, so paused, stopped or released players of
      // the same sound are skipped; the first match is returned.
      if (Util.getResourceUri(app, rawId).equals(shadow.getSourceUri())
          && shadow.getState() == ShadowMediaPlayer.State.STARTED) {
        return player;
      }
    }
    return null;
  }

  private void assertSnoozeNotification(AlarmJob job, long time) {
    // Checks the snooze notification's title and its text, where ${TIME} is replaced by the
    // formatted wake-up time. It also checks that tapping it reopens the ringer with the same job.
    Notification notification = notifications().getNotification(2);
    assertEquals(app.getString(R.string.ringer_notif_ongoing),
        notification.extras.getString(Notification.EXTRA_TITLE));
    assertEquals(app.getString(R.string.ringer_notif_ongoing_detail)
        .replace("${TIME}", Util.formatTime(app, new TimeOfDay(time))),
        notification.extras.getString(Notification.EXTRA_TEXT));
    Intent resume = shadowOf(notification.contentIntent).getSavedIntent();
    assertEquals(AlarmIntents.getRingerActivityIntent(app).getAction(), resume.getAction());
    assertEquals(job, new AlarmJob(resume.getBundleExtra("alarmJob")));
  }

  private void move(float z) {
    // Sends a single accelerometer event with only z set, then idles so the ringer's posted
    // reactions run.
    shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
        .setSensor(accelerometer).setValues(new float[] {0f, 0f, z}).setTimestamp(1).build());
    idle();
  }

  private List<Intent> broadcasts(String action) {
    List<Intent> found = new ArrayList<>();
    // Scans every broadcast the application has sent in this test, in order, keeping those with
    // the action.
    for (Intent intent : shadowOf(app).getBroadcastIntents()) {
      if (action.equals(intent.getAction())) {
        found.add(intent);
      }
    }
    return found;
  }

  private static String text(NaturalAlarmRinger ringer, int id) {
    return ((TextView) ringer.findViewById(id)).getText().toString();
  }

  private static KeyEvent down(int keyCode) {
    return new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
  }

  private ShadowAlarmManager alarms() {
    return shadowOf(app.getSystemService(AlarmManager.class));
  }

  private SensorManager sensors() {
    return app.getSystemService(SensorManager.class);
  }

  private ShadowNotificationManager notifications() {
    return shadowOf(app.getSystemService(NotificationManager.class));
  }

  private static void idle() {
    // Runs the main looper's tasks that are already due, without moving the clock.
    shadowOf(Looper.getMainLooper()).idle();
  }
}
