/*
 * Robolectric tests that drive the alarm list, the alarm setter, the quiet-at-night preferences,
 * the clock views and the square layout. They use the app's real database and the platform's
 * shadows. Jobs are saved straight into the database, and results are read back through
 * TestSupport. Screens are opened from the app's own intents and operated by clicks, key and touch
 * events, and spinner selections. After each step the main looper is idled, so posted work is done
 * before the checks. Setters opened with sound arrays are kept and paused after each test.
 */
package com.lansalio.alarm.gui;

import static com.lansalio.alarm.TestSupport.jobs;
import static com.lansalio.alarm.TestSupport.onlyJob;
import static com.lansalio.alarm.TestSupport.idle;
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
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.os.SystemClock;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.provider.AlarmClock;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.lansalio.alarm.AlarmConstants;
import com.lansalio.alarm.AlarmIntents;
import com.lansalio.alarm.AlarmJob;
import com.lansalio.alarm.R;
import com.lansalio.alarm.db.AlarmDatabase;
import com.lansalio.alarm.db.PeriodicAlarmsTable;
import com.lansalio.util.TimeOfDay;
import com.lansalio.util.Util;
import com.lansalio.util.layout.SquareLayout;
import com.lansalio.util.preference.VolumePreference;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;

/** Job 12: the base screens of com.lansalio.alarm and the library controls. */
@RunWith(RobolectricTestRunner.class)
public class BaseScreensTest implements AlarmConstants {

  /** The base setter as a subclass gives it sound arrays. */
  public static class SoundSetter extends BaseAlarmSetter {
    /**
     * Supplies the name, id and image arrays; the plain BaseAlarmSetter gets none, and its sound
     * spinner has no adapter.
     */
    public SoundSetter() {
      super(R.array.sound_names, R.array.sound_ids, R.array.sound_image_ids,
          R.layout.base_alarm_setter);
    }
  }

  private final Context context = RuntimeEnvironment.getApplication();
  /**
   * Controllers of opened sound setters, kept so tearDown can pause each one.
   */
  private final List<ActivityController<SoundSetter>> opened = new ArrayList<>();

  @Before
  public void setUp() {
    // Gives every source a one-second duration, so that sound samples the setters start can be
    // prepared.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    // a selection then reaches the spinner's listener once, by layout, as on a device
    System.setProperty("robolectric.useRealSpinnerSelection", "true");
  }

  @After
  public void tearDown() {
    System.clearProperty("robolectric.useRealSpinnerSelection");
    for (ActivityController<SoundSetter> controller : opened) {
      controller.pause(); // stops a playing sample
    }
  }

  @Test
  public void overviewListsAlarmsAddsOpensAndContextDeletes() {
    AlarmJob job = saveJob();
    BaseAlarmOverview overview = Robolectric.buildActivity(BaseAlarmOverview.class,
        AlarmIntents.getOverviewActivityIntent(context)).setup().get();
    // Lets the list fill from the database before its first row is read.
    idle();
    ListView list = overview.getListView();
    View row = list.getChildAt(0);
    // Formats the time as the row does, so the check holds under either hour setting.
    assertEquals(Util.formatTime(overview, new TimeOfDay(7, 30)), text(row, R.id.listitem_textHour));
    assertEquals("Rain", text(row, R.id.listitem_textSound));

    overview.findViewById(R.id.button_add_new).performClick();
    Intent add = shadowOf(overview).getNextStartedActivity();
    assertEquals(AlarmIntents.getSetterActivityIntent(context).getAction(), add.getAction());
    // No job extra means the setter opens for a new alarm.
    assertFalse(add.hasExtra("alarmJob"));
    list.performItemClick(row, 0, list.getItemIdAtPosition(0));
    Intent open = shadowOf(overview).getNextStartedActivity();
    // Tapping a row hands the setter a bundle equal to the stored job.
    assertEquals(job, new AlarmJob(open.getBundleExtra("alarmJob")));

    row.performLongClick(); // the context menu, its one item deletes the row
    AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
    // The context menu has a single item, the delete.
    assertEquals(1, menu.getListView().getCount());
    shadowOf(menu).clickOnItem(0);
    idle();
    assertTrue(jobs().isEmpty());
    assertEquals(0, list.getCount());
  }

  @Test
  public void setterStoresPickedTimeDaysAdvanceVolumeAndActivates() {
    // The platform's set-alarm intent presets the picker to 06:45.
    BaseAlarmSetter setter = Robolectric.buildActivity(BaseAlarmSetter.class,
        new Intent(AlarmClock.ACTION_SET_ALARM).putExtra(AlarmClock.EXTRA_HOUR, 6)
            .putExtra(AlarmClock.EXTRA_MINUTES, 45)).setup().get();
    idle();
    TimePicker picker = (TimePicker) setter.findViewById(R.id.timePicker);
    assertEquals(6, picker.getHour());
    assertEquals(45, picker.getMinute());
    assertNull(((Spinner) setter.findViewById(R.id.soundSpinner)).getAdapter()); // no sounds given
    picker.setHour(8);
    picker.setMinute(15);
    // Position 1 of the days spinner is stored as WEEKDAYS.
    select(setter, R.id.daysSpinner, 1);
    // Position 3 of the advance spinner is stored as 30 minutes.
    select(setter, R.id.advanceSpinner, 3);
    setter.findViewById(R.id.alarmToggle).performClick();
    // The volume key moves the setter's own volume control; the 53% shown is then stored as 0.53.
    setter.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
    assertEquals("53%", text(setter.getWindow().getDecorView(), R.id.volumePercent));

    setter.findViewById(R.id.button_setter_ok).performClick();
    AlarmJob saved = onlyJob();
    assertEquals("08:15", saved.formatTime());
    assertEquals(WEEKDAYS, saved.days);
    assertEquals(30, saved.advanceMinutes);
    assertEquals(0.53f, saved.volume, 0.001f);
    // Without sound arrays, the setter stores the device's default alarm sound.
    assertEquals(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM), saved.soundUri);
    assertTrue(saved.isActive);
    assertTrue(setter.isFinishing());
    idle();
    // Saving an active alarm schedules it with the AlarmManager.
    assertNotNull(shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE))
        .getNextScheduledAlarm());
  }

  @Test
  public void setterWithSoundArraysPicksTriesCancelsAndDeletes() {
    AlarmJob job = saveJob();
    SoundSetter setter = soundSetter(job);
    Spinner sounds = (Spinner) setter.findViewById(R.id.soundSpinner);
    assertEquals(9, sounds.getCount()); // 8 sounds and "pick music"
    assertEquals("Rain", sounds.getSelectedItem().toString());
    // Position 2 is Farm.
    select(setter, R.id.soundSpinner, 2);
    setter.findViewById(R.id.button_setter_try).performClick();
    // Try starts the ringer with a job carrying the picked but not yet saved sound.
    Intent tryIt = shadowOf(setter).getNextStartedActivity();
    assertEquals(AlarmIntents.getRingerActivityIntent(context).getAction(), tryIt.getAction());
    assertEquals("Farm", new AlarmJob(tryIt.getBundleExtra("alarmJob")).soundName);
    setter.findViewById(R.id.button_setter_ok).performClick();
    AlarmJob saved = onlyJob();
    // The same id shows that the stored job was updated rather than a second one added.
    assertEquals(job.id, saved.id);
    assertEquals(Util.getResourceUri(context, R.xml.farm), saved.soundUri);
    assertEquals(Util.getResourceUri(context, R.drawable.farm), saved.soundImage);

    setter = soundSetter(saved);
    select(setter, R.id.soundSpinner, 6);
    // Cancel drops the new pick, so the stored job still has Farm.
    setter.findViewById(R.id.button_setter_cancel).performClick();
    assertTrue(setter.isFinishing());
    assertEquals("Farm", onlyJob().soundName);
    setter = soundSetter(saved);
    setter.findViewById(R.id.button_setter_delete).performClick();
    assertTrue(setter.isFinishing());
    assertTrue(jobs().isEmpty());
  }

  @Test
  public void volumePreferenceMovesStreamVolumeCancelRevertsOkPersists() {
    AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    // The notification stream starts at 5, which the bar must show and cancel must restore.
    audio.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 5, 0);
    PreferenceActivity prefs = preferences();
    VolumePreference volume = new VolumePreference(prefs, Robolectric.buildAttributeSet()
        .addAttribute(android.R.attr.key, "volume").addAttribute(android.R.attr.title, "Volume")
        .build());
    prefs.getPreferenceScreen().addPreference(volume);
    idle();

    AlertDialog dialog = openPreference(prefs, volume);
    SeekBar bar = (SeekBar) dialog.findViewById(R.id.seekbar);
    // The bar counts the stream's own steps, from 0 to its maximum.
    assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION), bar.getMax());
    assertEquals(5, bar.getProgress());
    touch(bar, bar.getWidth() / 4f);
    // The stream follows the bar while the dialog is open, before any button is pressed.
    assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_NOTIFICATION));
    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    idle();
    assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_NOTIFICATION));
    // Cancel stores nothing, so the default -1 comes back.
    assertEquals(-1, PreferenceManager.getDefaultSharedPreferences(prefs).getInt("volume", -1));

    dialog = openPreference(prefs, volume);
    bar = (SeekBar) dialog.findViewById(R.id.seekbar);
    touch(bar, bar.getWidth() / 4f);
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idle();
    assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_NOTIFICATION));
    // OK keeps the new volume and stores it under the preference's key.
    assertEquals(2, PreferenceManager.getDefaultSharedPreferences(prefs).getInt("volume", -1));

    // Changed outside the dialog after 2 was stored; OK with an untouched bar stores 4, so the bar
    // starts from the stream's current volume.
    audio.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 4, 0);
    dialog = openPreference(prefs, volume);
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // OK, the bar left as it was
    idle();
    assertEquals(4, PreferenceManager.getDefaultSharedPreferences(prefs).getInt("volume", -1));
  }

  @Test
  public void timePreferenceSetsValueAndTitleTime() {
    PreferenceActivity prefs = preferences();
    // The key comes from a string resource, as the preference XML names it.
    String key = prefs.getString(R.string.prefs_key_quiet_nightstart);
    Preference start = prefs.findPreference(key);
    // The title shows the default start, 22:00, in the device's format.
    assertEquals("Night starts at " + Util.formatTime(prefs, new TimeOfDay(22, 0)),
        start.getTitle().toString());
    AlertDialog dialog = openPreference(prefs, start);
    assertEquals("Night starts at ...", shadowOf(dialog).getTitle().toString());
    TimePicker picker = (TimePicker) find(dialog.getWindow().getDecorView(), TimePicker.class);
    assertEquals(22, picker.getHour());
    picker.setHour(21);
    picker.setMinute(5);
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idle();
    // Stored as hour and minute without padding, "21:5", the form TimeOfDay(String) parses.
    assertEquals("21:5", PreferenceManager.getDefaultSharedPreferences(prefs).getString(key, null));
    assertEquals("Night starts at " + Util.formatTime(prefs, new TimeOfDay(21, 5)),
        start.getTitle().toString());
  }

  @Test
  public void clocksShowTheTimeFollowingTheTwelveOrTwentyFourHourSetting() {
    ShadowSettings.set24HourTimeFormat(true);
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    // Computed before the layout is shown, so the reading falls between the two sampled times.
    List<String> expected = nowFormatted("kk:mm");
    activity.setContentView(R.layout.base_alarm_ringer);
    idle();
    View amPm = activity.findViewById(R.id.am_pm);
    assertTrue(expected.contains(text(activity.getWindow().getDecorView(), R.id.timeDisplay)));
    // In 24-hour mode the AM/PM view is gone.
    assertEquals(View.GONE, amPm.getVisibility());

    expected = nowFormatted("h:mm");
    ShadowSettings.set24HourTimeFormat(false); // the clock follows the setting's change
    idle();
    assertTrue(expected.contains(text(activity.getWindow().getDecorView(), R.id.timeDisplay)));
    assertEquals(View.VISIBLE, amPm.getVisibility());
    // In 12-hour mode the indicator shows one of the locale's AM/PM strings.
    assertTrue(Arrays.asList(new DateFormatSymbols().getAmPmStrings())
        .contains(((TextView) amPm).getText().toString()));

    List<String> now = new ArrayList<>();
    now.add(Util.formatTime(context, new TimeOfDay(Calendar.getInstance())));
    // The text clock is read between two formatted readings, in case the minute turns in between.
    String shown = new TextClockView(activity).getText().toString();
    now.add(Util.formatTime(context, new TimeOfDay(Calendar.getInstance())));
    assertTrue(now.contains(shown));
  }

  @Test
  public void squareLayoutMeasuresSquare() {
    SquareLayout layout = new SquareLayout(context);
    layout.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST),
        View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
    // Both bounds are AT_MOST, so the smaller one, 600, sets both sides.
    assertEquals(600, layout.getMeasuredWidth());
    assertEquals(600, layout.getMeasuredHeight());
    layout.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
    assertEquals(300, layout.getMeasuredWidth());
    // Exact 300 by 500 still measures square, at the smaller side, 300.
    assertEquals(300, layout.getMeasuredHeight());
  }

  /** The time now in the format, and a moment later in case a minute turns in between. */
  private static List<String> nowFormatted(String format) {
    List<String> times = new ArrayList<>();
    times.add(DateFormat.format(format, Calendar.getInstance()).toString());
    Calendar later = Calendar.getInstance();
    // Five seconds later, so a minute that turns during the test still matches one entry.
    later.add(Calendar.SECOND, 5);
    times.add(DateFormat.format(format, later).toString());
    return times;
  }

  private PreferenceActivity preferences() {
    PreferenceActivity prefs = Robolectric.buildActivity(QuietAtNightPreferences.class,
        AlarmIntents.getQuietActivityIntent(context)).setup().get();
    idle();
    return prefs;
  }

  /** Taps the preference's row in the screen's list and returns its dialog. */
  private static AlertDialog openPreference(PreferenceActivity prefs, Preference preference) {
    ListView list = prefs.getListView();
    int position = 0;
    // Finds the row by identity of the adapter item.
    while (list.getItemAtPosition(position) != preference) {
      position++;
    }
    list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
    idle();
    // The click shows the preference's dialog, which is the latest one.
    return (AlertDialog) ShadowDialog.getLatestDialog();
  }

  private SoundSetter soundSetter(AlarmJob job) {
    ActivityController<SoundSetter> controller = Robolectric.buildActivity(SoundSetter.class,
        AlarmIntents.getSetterActivityIntent(context).putExtra("alarmJob", job.toBundle()))
        .setup();
    opened.add(controller);
    idle();
    return controller.get();
  }

  private AlarmJob saveJob() {
    // 07:30 on weekdays, 10 minutes advance, half volume, Rain sound and image, active.
    AlarmJob job = new AlarmJob(7, 30, WEEKDAYS, 10, 0.5f, Util.getResourceUri(context, R.xml.rain),
        "Rain", Util.getResourceUri(context, R.drawable.rain), true);
    SQLiteDatabase db = new AlarmDatabase(context).getWritableDatabase();
    PeriodicAlarmsTable.enterIntoDB(db, job);
    db.close();
    return job;
  }

  private static String text(View parent, int id) {
    return ((TextView) parent.findViewById(id)).getText().toString();
  }

  private static void touch(View view, float x) {
    long now = SystemClock.uptimeMillis();
    // A press and release at the same x, half-way down the view, make a single tap on a seek bar.
    view.dispatchTouchEvent(
        MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, view.getHeight() / 2f, 0));
    view.dispatchTouchEvent(
        MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, view.getHeight() / 2f, 0));
    idle();
  }

  /**
   * Depth-first search that returns the first view of the given type, or null when there is none.
   */
  private static View find(View view, Class<?> type) {
    if (type.isInstance(view)) {
      return view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = find(((ViewGroup) view).getChildAt(i), type);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }
}
