/*
 * Robolectric tests drive the alarm setter screen with synthesized touches, key events, spinner
 * picks and menu items, then check what reached the alarm database and the shadow alarm manager.
 * Every test opens the screen through controller(). It checks that the manifest maps the intent to
 * the setter, and it records the controller so tearDown can pause each one. setUp gives every
 * media source a playable duration, turns on real spinner selection and registers MusicProvider so
 * device-music titles can be looked up. Helpers seed jobs and user music straight into the
 * database and build gestures from each view's geometry.
 */
package com.lansalio.alarm.natural.gui;

import static com.lansalio.alarm.TestSupport.jobs;
import static com.lansalio.alarm.TestSupport.onlyJob;
import static com.lansalio.alarm.TestSupport.idle;
import static com.lansalio.alarm.TestSupport.menu;
import static com.lansalio.alarm.TestSupport.select;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.AlarmClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.lansalio.alarm.AlarmConstants;
import com.lansalio.alarm.AlarmIntents;
import com.lansalio.alarm.AlarmJob;
import com.lansalio.alarm.db.AlarmDatabase;
import com.lansalio.alarm.db.PeriodicAlarmsTable;
import com.lansalio.alarm.db.UserMusicTable;
import com.lansalio.alarm.natural.R;
import com.lansalio.util.TimeOfDay;
import com.lansalio.util.Util;
import com.lansalio.util.audio.NamedSound;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Job 6: the setter, its clock, days, spinners, volume, music picker and menu. */
@RunWith(RobolectricTestRunner.class)
public class SetterTest implements AlarmConstants {

  /**
   * MusicProvider has a title only for MUSIC, while GONE gets an empty cursor, so music stored
   * under GONE reads as vanished.
   */
  private static final Uri MUSIC = Uri.parse("content://media/external/audio/media/7");
  private static final Uri GONE = Uri.parse("content://media/external/audio/media/9");

  /** The device's music: one song, MUSIC. */
  public static class MusicProvider extends ContentProvider {
    @Override public boolean onCreate() {
      return true;
    }

    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args,
        String sort) {
      // Whatever projection is asked for, the cursor has only a title column; any uri other than
      // MUSIC gets zero rows.
      MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Audio.Media.TITLE});
      if (MUSIC.equals(uri)) {
        cursor.addRow(new Object[] {"Morning Song"});
      }
      return cursor;
    }

    @Override public String getType(Uri uri) {
      return "audio/mpeg";
    }

    @Override public Uri insert(Uri uri, ContentValues values) {
      return null;
    }

    @Override public int delete(Uri uri, String selection, String[] args) {
      return 0;
    }

    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
      return 0;
    }
  }

  private final Context context = RuntimeEnvironment.getApplication();
  /**
   * Each controller built by controller() is kept here so tearDown can pause it.
   */
  private final List<ActivityController<NaturalAlarmSetter>> opened = new ArrayList<>();

  @Before
  public void setUp() {
    // Every data source gets a 1000 ms duration and no preparation delay, so a sample can start
    // playing at once.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    // a selection then reaches the spinner's listener once, by layout, as on a device
    System.setProperty("robolectric.useRealSpinnerSelection", "true");
    Robolectric.setupContentProvider(MusicProvider.class, "media");
  }

  @After
  public void tearDown() {
    // Clears the property so it does not carry over into other test classes running in the same
    // JVM.
    System.clearProperty("robolectric.useRealSpinnerSelection");
    for (ActivityController<NaturalAlarmSetter> controller : opened) {
      controller.pause(); // stops a playing sample
    }
  }

  @Test
  public void setAlarmIntentThenDraggedTimeTouchedDaysAdvanceAndSoundAreSaved() {
    NaturalAlarmSetter setter = start(new Intent(AlarmClock.ACTION_SET_ALARM)
        .putExtra(AlarmClock.EXTRA_HOUR, 0).putExtra(AlarmClock.EXTRA_MINUTES, 5));
    TextView time = (TextView) setter.findViewById(R.id.time);
    assertEquals(Util.formatTime(setter, new TimeOfDay(0, 5)), time.getText().toString());

    SettableClockView clock = (SettableClockView) setter.findViewById(R.id.clock);
    drag(clock, 270); // a tap away from the minute hand (at 30 degrees) only gives advice
    assertEquals(setter.getString(R.string.setter_clock_advice), ShadowToast.getTextOfLatestToast());
    SettableClockView made = new SettableClockView(setter,
        (LayerDrawable) setter.getDrawable(R.drawable.clock_retro));
    int toasts = ShadowToast.shownToastCount();
    drag(made, 270); // a clock made in code takes a tap too
    assertEquals(toasts + 1, ShadowToast.shownToastCount());
    drag(clock, 30, 18, 6, -6); // 0:05 back over midnight, two minutes a step
    // Three 12-degree steps back, from 30 to -6, take off six minutes, so 0:05 wraps past midnight
    // to 23:59.
    assertEquals(Util.formatTime(setter, new TimeOfDay(23, 59)), time.getText().toString());

    DayOfWeekSelector days = (DayOfWeekSelector) setter.findViewById(R.id.dayOfWeek);
    // Passing back over Monday in the same gesture leaves it selected, and the second gesture
    // clears Wednesday, giving MONDAY | TUESDAY.
    touchDays(days, Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.MONDAY);
    touchDays(days, Calendar.WEDNESDAY);
    // Position 2 saves as 20 advance minutes, and a job with 10 shows position 1 in
    // savedAlarmIsShownUpdatedAndDeleted.
    select(setter, R.id.advanceSpinner, 2);
    // Position 1 is Birds, which saves with the birds sound and image.
    select(setter, R.id.soundSpinner, 1);
    assertTrue(setter.alarmSound.isPlaying()); // a picked sound plays a sample

    menu(setter, R.id.menu_setter_ok);
    AlarmJob saved = onlyJob();
    assertEquals("23:59", saved.formatTime());
    assertEquals(MONDAY | TUESDAY, saved.days);
    assertEquals(20, saved.advanceMinutes);
    assertEquals("Birds", saved.soundName);
    assertEquals(Util.getResourceUri(context, R.xml.birds), saved.soundUri);
    assertEquals(Util.getResourceUri(context, R.drawable.birds), saved.soundImage);
    assertTrue(saved.isActive);
    assertTrue(setter.isFinishing());
    // alarms() runs pending main-looper work before reading the schedule.
    assertNotNull(alarms().getNextScheduledAlarm());
  }

  @Test
  public void saveWithoutDaysIsRefusedAndCancelDiscards() {
    NaturalAlarmSetter setter = start(AlarmIntents.getSetterActivityIntent(context));
    menu(setter, R.id.menu_setter_ok);
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(dialog.isShowing());
    assertEquals(setter.getString(R.string.setter_title_nodays),
        shadowOf(dialog).getTitle().toString());
    assertFalse(setter.isFinishing());
    menu(setter, R.id.menu_setter_cancel);
    assertTrue(setter.isFinishing());
    assertTrue(jobs().isEmpty());
  }

  @Test
  public void volumeKeysAndVolumeBarPlaySampleAndSetSavedVolume() {
    // The job is saved at volume 0.5, so the bar starts at 50.
    NaturalAlarmSetter setter = start(withJob(saveJob(WEEKDAYS)));
    SeekBar bar = (SeekBar) setter.findViewById(R.id.volumeBar);
    assertFalse(setter.alarmSound.isPlaying());
    // the keys reach the bar through the screen's focus
    setter.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
    // Dispatching the key-up returns true, so the screen consumes the whole press.
    assertTrue(setter.dispatchKeyEvent(
        new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP)));
    // One press moves the bar by 3: 50 + 3 = 53, shown as "53%".
    assertEquals(53, bar.getProgress());
    assertEquals("53%", ((TextView) setter.findViewById(R.id.volumePercent)).getText().toString());
    assertTrue(setter.alarmSound.isPlaying());

    // Stopping the sample first shows that the touch below starts playback by itself.
    setter.stopSample();
    // A quarter of the bar's width lands below 40 percent, and the exact value is read back for
    // the check at the end.
    touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() / 4);
    touch(bar, MotionEvent.ACTION_UP, bar.getWidth() / 4);
    assertTrue(setter.alarmSound.isPlaying());
    int progress = bar.getProgress();
    assertTrue(progress < 40);
    // Only a key-down is sent, yet the saved volume drops by one step of 3; for example, progress
    // 24 saves as 0.21.
    setter.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));

    menu(setter, R.id.menu_setter_ok);
    assertEquals((progress - 3) / 100f, onlyJob().volume, 0.001f);
  }

  @Test
  public void lastSoundEntryPicksDeviceMusicAndVanishedMusicIsRemoved() {
    // The stored entry's uri has no row in MusicProvider, so it counts as removed from the device.
    enterMusic(new NamedSound("Gone Song", GONE, null));
    ActivityController<NaturalAlarmSetter> c = controller(withJob(saveJob(WEEKDAYS)));
    NaturalAlarmSetter setter = c.get();
    Spinner sounds = (Spinner) setter.findViewById(R.id.soundSpinner);
    assertEquals(10, sounds.getCount()); // 8 sounds, the user's music, "pick music"

    // Position 8 is the stored Gone Song. Picking it finds no title, toasts with ${TITLE} filled
    // in, and drops the entry from both the spinner (10 to 9) and the database.
    select(setter, R.id.soundSpinner, 8);
    assertEquals(setter.getString(R.string.setter_toast_contentgone).replace("${TITLE}", "Gone Song"),
        ShadowToast.getTextOfLatestToast());
    assertEquals(9, sounds.getCount());
    assertEquals(0, music().length);

    select(setter, R.id.soundSpinner, 8);
    ShadowActivity.IntentForResult pick = shadowOf(setter).getNextStartedActivityForResult();
    assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
    Intent content = pick.intent.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_GET_CONTENT, content.getAction());
    assertEquals("audio/*", content.getType());
    // The result is delivered between pause and resume, the order in which an activity gets a
    // result back from a chooser; idle() then lets the title lookup and the spinner update finish.
    c.pause();
    shadowOf(setter).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(MUSIC));
    c.resume();
    idle();
    NamedSound[] music = music();
    assertEquals(1, music.length);
    assertEquals("Morning Song", music[0].name);
    assertEquals(MUSIC, music[0].uri);
    sounds = (Spinner) setter.findViewById(R.id.soundSpinner);
    assertEquals("Morning Song", sounds.getSelectedItem().toString());

    menu(setter, R.id.menu_setter_ok);
    AlarmJob saved = onlyJob();
    assertEquals(MUSIC, saved.soundUri);
    assertEquals("Morning Song", saved.soundName);
    // Device music is saved with the sym_notenschl_modern image instead of a per-sound picture.
    assertEquals(Util.getResourceUri(context, R.drawable.sym_notenschl_modern), saved.soundImage);
  }

  @Test
  public void savedAlarmIsShownUpdatedAndDeleted() {
    // The seeded 7:30 Rain job should show its time, days, advance position and sound on the
    // screen.
    AlarmJob job = saveJob(WEEKDAYS);
    NaturalAlarmSetter setter = start(withJob(job));
    assertEquals(Util.formatTime(setter, new TimeOfDay(7, 30)),
        ((TextView) setter.findViewById(R.id.time)).getText().toString());
    DayOfWeekSelector days = (DayOfWeekSelector) setter.findViewById(R.id.dayOfWeek);
    assertEquals(WEEKDAYS, days.getActiveDays());
    assertEquals(1, ((Spinner) setter.findViewById(R.id.advanceSpinner)).getSelectedItemPosition());
    assertEquals("Rain",
        ((Spinner) setter.findViewById(R.id.soundSpinner)).getSelectedItem().toString());
    touchDays(days, Calendar.SATURDAY);
    menu(setter, R.id.menu_setter_ok);
    AlarmJob saved = onlyJob();
    // The same id after saving means the edit updated the stored job; onlyJob() also requires that
    // no second job was added.
    assertEquals(job.id, saved.id);
    assertEquals(WEEKDAYS | SATURDAY, saved.days);
    assertEquals("Rain", saved.soundName);
    assertNotNull(alarms().getNextScheduledAlarm());

    setter = start(withJob(saved));
    // Delete removes the job and also cancels its alarm, so no alarm is left scheduled.
    menu(setter, R.id.menu_setter_delete);
    assertTrue(setter.isFinishing());
    assertTrue(jobs().isEmpty());
    assertNull(alarms().getNextScheduledAlarm());
  }

  /**
   * Opens the alarm database only for this one write and closes it again.
   */
  private void enterMusic(NamedSound sound) {
    SQLiteDatabase db = new AlarmDatabase(context).getWritableDatabase();
    UserMusicTable.enterIntoDB(db, sound);
    db.close();
  }

  private NamedSound[] music() {
    SQLiteDatabase db = new AlarmDatabase(context).getReadableDatabase();
    NamedSound[] music = UserMusicTable.getAllSounds(db);
    db.close();
    return music;
  }

  /**
   * Stores a 7:30 Rain job at volume 0.5, active on the given days, straight into the database,
   * bypassing the setter, and returns the same object for intent extras and id checks.
   */
  private AlarmJob saveJob(int days) {
    AlarmJob job = new AlarmJob(7, 30, days, 10, 0.5f, Util.getResourceUri(context, R.xml.rain),
        "Rain", Util.getResourceUri(context, R.drawable.rain), true);
    SQLiteDatabase db = new AlarmDatabase(context).getWritableDatabase();
    PeriodicAlarmsTable.enterIntoDB(db, job);
    db.close();
    return job;
  }

  private Intent withJob(AlarmJob job) {
    // The job travels as a bundle under "alarmJob", which is how the setter opens on an existing
    // alarm.
    return AlarmIntents.getSetterActivityIntent(context).putExtra("alarmJob", job.toBundle());
  }

  private ShadowAlarmManager alarms() {
    idle();
    return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
  }

  /** Starts the activity the manifest resolves for the intent. */
  private ActivityController<NaturalAlarmSetter> controller(Intent intent) {
    // Fails the test if the manifest does not resolve this intent, including ACTION_SET_ALARM, to
    // the setter.
    assertEquals(NaturalAlarmSetter.class.getName(),
        context.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
    // setup() takes the activity through create, start and resume, so its views are laid out and
    // measured before the gestures read their sizes.
    ActivityController<NaturalAlarmSetter> controller =
        Robolectric.buildActivity(NaturalAlarmSetter.class, intent).setup();
    opened.add(controller);
    idle();
    return controller;
  }

  private NaturalAlarmSetter start(Intent intent) {
    return controller(intent).get();
  }

  /**
   * Touches at the view's vertical middle, so only x selects the target.
   */
  private static void touch(View view, int action, float x) {
    long now = SystemClock.uptimeMillis();
    view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, view.getHeight() / 2f, 0));
  }

  /** One gesture over the given days, shown from the locale's first weekday on. */
  private static void touchDays(DayOfWeekSelector selector, int... days) {
    // The selector lays its days out from the locale's first weekday, so the child has to be found
    // relative to it.
    int first = Calendar.getInstance().getFirstDayOfWeek();
    for (int i = 0; i < days.length; i++) {
      // Child 0 is skipped, and days map to children 1 through 7. For example, with Sunday (1)
      // first, Monday (2) is child (2 - 1 + 7) % 7 + 1 = 2; with Monday first, Sunday is child 7.
      View day = selector.getChildAt((days[i] - first + 7) % 7 + 1);
      touch(selector, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE,
          day.getLeft() + day.getWidth() / 2f);
    }
    // The up event ends the single gesture made of the down and move events above.
    touch(selector, MotionEvent.ACTION_UP, 0);
  }

  /** One gesture through the given clock angles (degrees from 12 o'clock), then up. */
  private static void drag(SettableClockView clock, float... angles) {
    long now = SystemClock.uptimeMillis();
    // Half the width is used for both coordinates of the center.
    float center = clock.getWidth() / 2f;
    // At 0.7 of the half-width, each touch lands inside the face, along the minute hand's reach.
    float radius = center * 0.7f;
    for (int i = 0; i < angles.length; i++) {
      double a = Math.toRadians(angles[i]);
      clock.dispatchTouchEvent(MotionEvent.obtain(now, now,
          i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE,
          center + radius * (float) Math.sin(a), center - radius * (float) Math.cos(a), 0));
    }
    // Lifting at the center ends the gesture without adding a new angle.
    clock.dispatchTouchEvent(
        MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, center, center, 0));
  }
}
