package com.lansalio.alarm.natural.gui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.provider.AlarmClock;
import android.provider.MediaStore.Audio.Media;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.lansalio.actionbar.ActionBarActivity;
import com.lansalio.alarm.AlarmConstants;
import com.lansalio.alarm.AlarmJob;
import com.lansalio.alarm.audio.AlarmSound;
import com.lansalio.alarm.db.AlarmDatabase;
import com.lansalio.alarm.db.PeriodicAlarmsTable;
import com.lansalio.alarm.db.UserMusicTable;
import com.lansalio.alarm.natural.R;
import com.lansalio.alarm.natural.UsageMonitor;
import com.lansalio.alarm.natural.adapter.ThemeSupport;
import com.lansalio.alarm.receiver.AlarmScheduler;
import com.lansalio.util.TimeOfDay;
import com.lansalio.util.Util;
import com.lansalio.util.audio.NamedSound;
import com.lansalio.util.audio.VolumeConverter;

/**
 * <p>
 * Alarm Time Setter.
 * 
 * Allows the user to set the time, days of week, and play a sample of the ringtone with a selected
 * volume.
 * </p>
 */
public class NaturalAlarmSetter extends ActionBarActivity implements AlarmConstants {
  private static final String TAG = "NaturalAlarmSetter";
  protected AlarmJob currentJob = null;
  protected AlarmSound alarmSound = null;
  protected SQLiteDatabase db;
  protected AlarmDatabase alarmDB;
  
  public final int soundNamesResid = R.array.sound_names;
  public final int soundIdsResid = R.array.sound_ids;
  public final int soundImageIdsResid = R.array.sound_image_ids;
  
  public final int layoutResid = R.layout.natural_alarm_setter;
  
  private static final int REQCODE_MUSIC = 123;
  
  private NamedSound mFreshMusic;

  SeekBar volumeBar;
  
  private NamedSound enterMusicIntoDB(Uri uri) {
    // Only the first row's title is used. The sound gets no image here, so setAlarmJobSound
    // substitutes the music icon.
    Cursor cursor = managedQuery(uri, new String[] { Media.TITLE }, null, null, null);
    cursor.moveToFirst();

    String title = cursor.getString(0);
    NamedSound ns = new NamedSound(title, uri, null);
    // Called from onActivityResult, which runs while paused after onPause closed db, so the
    // database is opened again here.
    db = alarmDB.getWritableDatabase();
    UserMusicTable.enterIntoDB(db, ns);
    return ns;
  }
  
  public static String formatTimeString(Context context, int hourOfDay, int minute) {

    // Only the hour and minute are printed, because the time format contains no date. The date
    // arguments just fill the constructor.
    java.util.Date date = new java.util.Date(2000, 1, 1, hourOfDay, minute);

    // Follows the device's 12- or 24-hour setting.
    java.text.DateFormat df = DateFormat.getTimeFormat(context);
    return df.format(date);
  }

  /**
   * Receive a result from the Music Activity, if the user selected a ringtone.
   */
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Cancelled picks and results without data are ignored.
    if (requestCode == REQCODE_MUSIC && resultCode == RESULT_OK && data != null) {
      Uri ringtoneUri = data.getData();
      if (ringtoneUri != null) {
        Log.d(TAG, "entering into database of music ringtones: " + ringtoneUri);
        // Kept until onResume so it is applied after db is reopened and before the spinner is
        // rebuilt.
        mFreshMusic = enterMusicIntoDB(ringtoneUri);
      }
    }
  }

  /**
   * Pull the right alarm from the extra on the intent (either the given one, or the default for no
   * alarm) and then create the GUI.
   */
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Log.d(TAG, "onCreate");

    // get the alarm (which is in the intent)
    Intent i = getIntent();
    Bundle extras = i.getBundleExtra(EXTRA_ALARM_JOB);

    // this is either the right alarm, or a default one
    this.currentJob = AlarmJob.getAlarmJobOrFallback(extras);
    
    // maybe we came from the clock?
    if (extras == null) {
      // Clock extras apply only to a fallback job. Missing extras keep its hour and minute.
      currentJob.hourOfDay = i.getIntExtra(AlarmClock.EXTRA_HOUR, currentJob.hourOfDay);
      currentJob.minute = i.getIntExtra(AlarmClock.EXTRA_MINUTES, currentJob.minute);
    }
    
    // now build the GUI
    createGui();

    alarmDB = new AlarmDatabase(this);
    
    // get the usage monitor and count one setter view
    UsageMonitor monitor = new UsageMonitor(this);
    monitor.countSetter();
  }

  public boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater inflater = getMenuInflater();
    inflater.inflate(R.menu.menu_setter, menu);
    return super.onCreateOptionsMenu(menu);
  }

  public boolean onOptionsItemSelected(MenuItem item) {
    boolean result = true;
    switch (item.getItemId()) {
      case R.id.menu_setter_ok:
        saveThisAlarm();
        break;
      case R.id.menu_setter_cancel:
        finish();
        break;
      case R.id.menu_setter_delete:
        deleteThisAlarm();
        break;
      default:
        result = super.onOptionsItemSelected(item);
    }
    return result;
  }

  @Override
  protected void onPause() {
    Log.d(TAG, "onPause");

    // onResume reopens db, so it is null only between pause and resume.
    db.close();
    db = null;
    stopSample();
    super.onPause();
  }

  @Override
  protected void onResume() {
    Log.d(TAG, "onResume");

    updateThemeIfNeeded();

    db = alarmDB.getWritableDatabase();

    // mFreshMusic is not null when we have just handled creation of an intent for music
    if (mFreshMusic != null) {
      // The new sound becomes the job's sound before setupSoundSpinner runs, so the spinner
      // selects it.
      setAlarmJobSound(mFreshMusic);
      mFreshMusic = null;
    }

    setupSoundSpinner();
    super.onResume();
  }
  
  final void selectMusic() {
    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
    i.setType("audio/*");
    startActivityForResult(Intent.createChooser(i, getString(R.string.setter_title_selectmusic)), REQCODE_MUSIC);
  }
  
  final void setAlarmJobSound(NamedSound namedSound) {
    currentJob.soundUri = namedSound.uri;
    currentJob.soundName = namedSound.name;
    currentJob.soundImage = namedSound.imageUri;
    if (currentJob.soundImage == null) {
      currentJob.soundImage = Util.getResourceUri(this, R.drawable.sym_notenschl_modern);
    }
  }
  
  final boolean verifyValid(NamedSound sound) {
    if (sound.uri == null)
      return false;
    
    // Only content URIs are checked for a backing row. Other schemes count as valid without a
    // lookup.
    if (sound.uri.getScheme().equals("content")) {
      Cursor c = managedQuery(sound.uri, null, null, null, null);
      int count = c.getCount();
      if (count > 0) {
        // user selected music is still there
        return true;
      } else {
        // delete this item from database, notify the user no file exists
        UserMusicTable.deleteFromDB(db, sound.uri);
        // The stale entry is removed and the spinner is rebuilt, so it no longer offers the
        // missing music.
        String info = getString(R.string.setter_toast_contentgone).replace("${TITLE}", sound.name);
        Toast.makeText(this, info, Toast.LENGTH_LONG).show();
        setupSoundSpinner();
        return false;
      }
    } else {
      return true;
    }
  }

  protected void createGui() {
    setContentView(layoutResid);
    setupTimePicker();
    setupDaysSpinner();
    setupAdvanceSpinner();
    // Must come before setupVolumeKeys, which uses volumeBar.
    setupVolumeBar();
    setupVolumeKeys();
  }

  protected void deleteThisAlarm() {
    // remove it from the database
    PeriodicAlarmsTable.deleteFromDB(db, currentJob);
    // tell the scheduler to schedule the next alarm
    AlarmScheduler.updateSchedule(this);

    // now go back to the overview
    finish();
  }
  
  public AlarmJob getAlarmJob() {
    // Returns a new AlarmJob built from the current job's bundle, not currentJob itself.
    return new AlarmJob(currentJob.toBundle());
  }

  /**
   * <p>
   * Fill a spinner with the labels of a string array, select the entry matching the current value
   * and return the values of the int array.
   * </p>
   */
  private int[] setupSpinner(Spinner spinner, int labelsResid, int valuesResid, int currentValue) {
    String[] labels = getResources().getStringArray(labelsResid);
    int[] values = getResources().getIntArray(valuesResid);

    ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, labels);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinner.setAdapter(adapter);

    // If no value matches, the first label stays selected. Labels and values must share order and
    // length.
    spinner.setSelection(0);
    for (int i = 0; i < values.length; i++) {
      if (currentValue == values[i]) {
        spinner.setSelection(i);
        break;
      }
    }
    return values;
  }

  /**
   * <p>
   * Handle the press of the advance time spinner.
   * </p>
   */
  protected void setupAdvanceSpinner() {
    Spinner spinner = (Spinner) findViewById(R.id.advanceSpinner);

    int[] advanceValues = setupSpinner(spinner, R.array.advance_labels, R.array.advance_minutes,
        currentJob.advanceMinutes);

    spinner.setOnItemSelectedListener(new AdvanceSelectListener(this, advanceValues));
  }
  
  protected void setupDaysSpinner() {
    DayOfWeekSelector dowSelector = (DayOfWeekSelector) findViewById(R.id.dayOfWeek);
    dowSelector.setActiveDays(currentJob.days);
    dowSelector.setDaysListener(new DaysChangedListener(this));
  }
  
  /**
   * <p>
   * Handle the press of the ring sound spinner.
   * </p>
   */
  protected void setupSoundSpinner() {
    final int userSectionIdx = 0;
    int soundsNum = 0;

    Spinner spinner = (Spinner) findViewById(R.id.soundSpinner);

    NamedSound[] systemSounds = NamedSound.createNamedSoundArrayFromResources(this, soundNamesResid, soundIdsResid, soundImageIdsResid);
    NamedSound[] userSounds = UserMusicTable.getAllSounds(db);
    
    final NamedSound selectSound = new NamedSound(getString(R.string.setter_selectmusic), null, null);
    
    // Layout is system sounds, then user sounds, then the "pick music" entry. For example, 5
    // system and 2 user sounds give 8 items, with the picker at index 7.
    int nExpectedItems = systemSounds.length + userSounds.length + 1;
    NamedSound[] items = new NamedSound[nExpectedItems];
    
    // copy all items
    System.arraycopy(systemSounds, 0, items, userSectionIdx, systemSounds.length);
    System.arraycopy(userSounds, 0, items, userSectionIdx + systemSounds.length, userSounds.length);
    items[items.length - 1] = selectSound;

    ArrayAdapter<NamedSound> adapter = new ArrayAdapter<NamedSound>(this, android.R.layout.simple_spinner_item, items);

    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinner.setAdapter(adapter);
    
    // The picker entry has a null URI and is excluded. If nothing matches, the spinner keeps its
    // default first item.
    soundsNum = items.length - 1;
    for (int i = 0; i < soundsNum; i++) {
      if (currentJob.soundUri.equals(items[i].uri)) {
        spinner.setSelection(i);
        break;
      }
    }
    
    spinner.setOnItemSelectedListener(new SoundSelectListener(this));
  }
  
  /**
   * <p>
   * Handle a press to the button to update the time.
   * </p>
   */
  protected void setupTimePicker() {
    SettableClockView alarmClock = (SettableClockView) findViewById(R.id.clock);
    int width = alarmClock.getWidth();

    Log.d(TAG, "Clock width: " + width);

    // check button text after state changes
    TextView timeText = (TextView) findViewById(R.id.time);
    alarmClock.setOnTimeChangeListener(new TimeTextListener(this, timeText));

    TimeOfDay time = new TimeOfDay(currentJob.hourOfDay, currentJob.minute);
    alarmClock.setTime(time);
    timeText.setText(Util.formatTime(this, time));
  }
  
  protected void setupVolumeBar() {
    volumeBar = (SeekBar) findViewById(R.id.volumeBar);
    TextView volume = (TextView) findViewById(R.id.volumePercent);
    VolumeConverter converter = new VolumeConverter();
    int progress = converter.volume2progress(currentJob.volume);
    volumeBar.setMax(converter.mMaxProgress);
    volumeBar.setProgress(progress);
    // The label shows the raw progress value with a percent sign.
    volume.setText(progress + "%");

    volumeBar.setOnSeekBarChangeListener(new VolumeSeekListener(this, converter, volume));
  }

  /**
   * <p>
   * Setup a key handler for the volume keys to change the volume seek bar and set the volume of our
   * playback.
   * </p>
   */
  private void setupVolumeKeys() {
    // Keeps the seek bar focusable in touch mode so its key listener still receives the volume
    // keys.
    volumeBar.setFocusableInTouchMode(true);
    // make sure our seek bar is the focus, so that our class can implement a custom volume handler
    volumeBar.requestFocus();
    volumeBar.setOnKeyListener(new VolumeKeyListener(this));
  }
  
  protected void playSample() {
    if (alarmSound != null) {
      long duration = 4000;
      // Plays a single 4000 ms sample with no fade-in.
      int fadeIn = 0;

      // stop and then quickly restart to use the new volume
      alarmSound.stop(false);
      alarmSound.play(this,  false, duration, fadeIn, currentJob.volume, null);
      Log.d(TAG, "Playing sample with volume " + currentJob.volume);
    }
  }

  protected void saveThisAlarm() {
    // A days value of 0 means no weekday is selected. Such an alarm is refused and the user is
    // alerted instead.
    if (currentJob.days == 0) {
      showNoDaysAlert();
    } else {
      // Saving always activates the alarm.
      currentJob.isActive = true;

      // add the new alarm (will update an existing one)
      PeriodicAlarmsTable.enterIntoDB(db, currentJob);

      // tell the scheduler to schedule the next alarm
      AlarmScheduler.updateSchedule(this);

      finish();
    }
  }

  /**
   * Shows a message when the current daysOfWeek selection has no days in it.
   */
  private void showNoDaysAlert() {
    new AlertDialog.Builder(this).setTitle(R.string.setter_title_nodays)
        .setMessage(R.string.setter_message_nodays)
        .setNeutralButton(R.string.setter_ok_nodays, null).show();
  }

  protected void stopSample() {
    // stop the playback
    if (alarmSound != null && alarmSound.isPlaying()) {
      alarmSound.stop(false);
      Log.d(TAG, "Stopping sample.");
    }
  }

   /**
   * <p>
   * Update our theme if the stored theme was changed.
   * </p>
   */
  protected void updateThemeIfNeeded() {
    int theme = ThemeSupport.loadTheme(this);
    if (theme != 0) {
      setTheme(theme);
      createGui();
    }
  }
}
