/*
 * Activity that edits one AlarmJob. onCreate takes the job from the start intent's EXTRA_ALARM_JOB
 * bundle, or a fallback job, and binds each widget to it; the listener classes in this package
 * write their changes straight into the shared alarmJob field. The database is opened in onResume
 * and closed in onPause, so db is usable only while the activity is resumed. Music picked through
 * the system chooser is stored in the user music table when the chooser returns, and is applied to
 * the job in the next onResume. The no-argument constructor passes zero sound arrays, so no sound
 * spinner is built.
 */
package com.lansalio.alarm.gui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.provider.AlarmClock;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.lansalio.alarm.AlarmConstants;
import com.lansalio.alarm.AlarmJob;
import com.lansalio.alarm.R;
import com.lansalio.alarm.audio.AlarmSound;
import com.lansalio.alarm.db.AlarmDatabase;
import com.lansalio.alarm.db.UserMusicTable;
import com.lansalio.util.Util;
import com.lansalio.util.audio.NamedSound;
import com.lansalio.util.audio.VolumeConverter;

public class BaseAlarmSetter extends Activity implements AlarmConstants {
	private final static String TAG = "BaseAlarmSetter";
	/**
	 * Shared with every listener, which mutate it directly. getAlarmJob hands out a copy instead.
	 */
	protected AlarmJob alarmJob = null;
	/**
	 * Replaced by SoundSpinnerListener on each valid selection. While it is null, playSample and
	 * stopSample do nothing.
	 */
	protected AlarmSound alarmSound = null;
	/**
	 * Opened in onResume and set to null in onPause.
	 */
	protected SQLiteDatabase db;
	protected AlarmDatabase alarmDB;
	// stores fresh music upon the call back from a sound selection dialog
	private NamedSound mFreshMusic;
	/**
	 * Request code that onActivityResult matches to recognise the chooser result started by
	 * selectMusic.
	 */
	private static final int REQCODE_MUSIC = 123;
	/**
	 * A zero names or ids resource makes onResume skip building the sound spinner.
	 */
	public final int soundNamesResid, soundIdsResid, soundImageIdsResid;
	public final int layoutResid;
	/**
	 * Assigned in setupVolumeBar, which onCreate runs before setupVolumeKeys because that method
	 * needs it.
	 */
	SeekBar volumeBar;

	public BaseAlarmSetter() {
		this(0, 0, 0, R.layout.base_alarm_setter);
	}

	public BaseAlarmSetter(int soundNamesResid, int soundIdsResid,
			int soundImageIdsResid, int layoutResid) {
		this.soundNamesResid = soundNamesResid;
		this.soundIdsResid = soundIdsResid;
		this.soundImageIdsResid = soundImageIdsResid;
		this.layoutResid = layoutResid;
	}

	// Enters fresh music into the database from a sound selection dialog
	private NamedSound enterMusicIntoDB(Uri uri) {
		// Reads only the title column of the picked item; its first row becomes the display name.
		// The image is null, so setAlarmJobSound later substitutes the default ringer background.
		Cursor c = managedQuery(uri, new String[] { MediaStore.MediaColumns.TITLE }, null, null, null);
		c.moveToFirst();
		String name = c.getString(0);
		NamedSound retval = new NamedSound(name, uri, null);
		// Reopened here because onActivityResult runs before onResume, while db is still null from
		// the last onPause.
		db = alarmDB.getWritableDatabase();
		UserMusicTable.enterIntoDB(db, retval);
		return retval;
	}

	final void selectMusic() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("audio/*");
		// The chosen item comes back through onActivityResult under REQCODE_MUSIC.
		startActivityForResult(Intent.createChooser(intent, "Select soundfile"), REQCODE_MUSIC);
	}

	final void setAlarmJobSound(NamedSound s) {
		alarmJob.soundUri = s.uri;
		alarmJob.soundName = s.name;
		alarmJob.soundImage = s.imageUri;
		// Sounds without an image, such as those from enterMusicIntoDB, fall back to the default
		// ringer background resource URI.
		if (alarmJob.soundImage == null)
			alarmJob.soundImage = Util.getResourceUri(this, R.drawable.ringer_background_default);
	}

	private void setupVolumeKeys() {
		// Taking focus routes the volume keys to VolumeKeyListener.
		volumeBar.setFocusableInTouchMode(true);
		volumeBar.requestFocus();
		volumeBar.setOnKeyListener(new VolumeKeyListener(this));
	}

	/**
	 * Returns false for a null URI, which is the case for the trailing select-music entry. It also
	 * returns false for a content URI whose query finds no rows; that stale entry is deleted, a
	 * toast names it, and the spinner is rebuilt. URIs with any other scheme are accepted without
	 * a check.
	 */
	final boolean verifyValid(NamedSound sound) {
		boolean ret = true;

		if (sound.uri == null)
			ret = false;
		else if (sound.uri.getScheme().equals("content")) {
			Cursor c = managedQuery(sound.uri, null, null, null, null);
			if (c.getCount() <= 0) {
				ret = false;
				UserMusicTable.deleteFromDB(db, sound.uri);
				// Warn users that the uri is invalid and it is deleted.
				Toast toast = Toast.makeText(this, 
						getString(R.string.setter_toast_contentgone).replace("${TITLE}", sound.name),
						Toast.LENGTH_LONG);
				toast.show();
				setupSoundSpinner();
			}
		}
		return ret;
	}

	public AlarmJob getAlarmJob() {
		// Round-tripping through a bundle gives the caller a separate job, so the caller's edits
		// do not reach the one being edited.
		return new AlarmJob(alarmJob.toBundle());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a confirmed music selection is handled
		if (requestCode == REQCODE_MUSIC && resultCode == RESULT_OK) {
			// If the user picks up music from the given list
			if (data != null) {
				Uri uri = data.getData();
				if (uri != null) {
					Log.d(TAG, "entering into database of music ringtones: " + uri);
					// Kept until onResume, which applies the sound and rebuilds the spinner so
					// that the new entry appears and is selected.
					mFreshMusic = enterMusicIntoDB(uri);
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "onCreate");

		setContentView(layoutResid);

		Intent startIntent = getIntent();
		Bundle ajBundle = startIntent.getBundleExtra(EXTRA_ALARM_JOB);
		alarmJob = AlarmJob.getAlarmJobOrFallback(ajBundle);
		// The AlarmClock hour and minute extras are consulted only when no job bundle was passed.
		// A missing extra keeps the fallback job's value.
		if (ajBundle == null) {
			alarmJob.hourOfDay = startIntent.getIntExtra(AlarmClock.EXTRA_HOUR, alarmJob.hourOfDay);
			alarmJob.minute = startIntent.getIntExtra(AlarmClock.EXTRA_MINUTES, alarmJob.minute);
		}

		// The setup calls read alarmJob, so they must follow its assignment. setupVolumeBar must
		// also precede setupVolumeKeys.
		setupTimePicker();
		setupDaysSpinner();
		setupAdvanceSpinner();
		setupVolumeBar();
		setupVolumeKeys();
		setupToggleButton();
		setupOKButton();
		setupCancelButton();
		setupTryButton();
		setupDeleteButton();

		// Created last in onCreate, but still before onResume, which opens db from it.
		alarmDB = new AlarmDatabase(this);
	}


	@Override
	protected void onPause() {
		Log.d(TAG, "onPause");
		db.close();
		db = null;
		// Stops a sample that is still playing when the screen is left.
		stopSample();
		super.onPause();
	}

	@Override
	protected void onResume() {
		Log.d(TAG, "onResume");
		db = alarmDB.getWritableDatabase();
		// Don't call setupSoundSpinner in case no sound data is given
		if (soundNamesResid != 0 && soundIdsResid != 0) {
			// The fresh music is applied before setupSoundSpinner, so the spinner's matching loop
			// selects it.
			if (mFreshMusic != null) {
				setAlarmJobSound(mFreshMusic);
				mFreshMusic = null;
			}
			setupSoundSpinner();
		}
		super.onResume();
	}
	
	/*
	 * Play a short wakeup sound of default duration
	 */
	protected void playSample() {
		if (alarmSound != null) {
			// First stop anything currently playing
			alarmSound.stop(false);
			// Start playing the sample music
			alarmSound.play(this, false, 4000L, 0, alarmJob.volume, null);
			Log.d(TAG, "Playing sample with volume " + alarmJob.volume);
		}
	}

	protected void setupAdvanceSpinner() {
		Spinner s = (Spinner) findViewById(R.id.advanceSpinner);
		// The returned values array is what AdvanceSpinnerListener indexes by position.
		int[] minutes = setupSpinner(s, R.array.advance_labels, R.array.advance_minutes, alarmJob.advanceMinutes);
		s.setOnItemSelectedListener(new AdvanceSpinnerListener(this, minutes));
	}
	
	protected void setupCancelButton() {
		Button b = (Button) findViewById(R.id.button_setter_cancel);
		b.setOnClickListener(new CancelClickListener(this));
	}
	
	protected void setupDaysSpinner() {
		Spinner s = (Spinner) findViewById(R.id.daysSpinner);
		int[] days = setupSpinner(s, R.array.days_labels, R.array.days_values, alarmJob.days);
		s.setOnItemSelectedListener(new DaysSpinnerListener(this, days));
	}

	protected void setupDeleteButton() {
		Button b = (Button) findViewById(R.id.button_setter_delete);
		b.setOnClickListener(new DeleteClickListener(this));
	}

	protected void setupOKButton() {
		Button b = (Button) findViewById(R.id.button_setter_ok);
		b.setOnClickListener(new OkClickListener(this));
	}

	protected void setupSoundSpinner() {
		Spinner s = (Spinner) findViewById(R.id.soundSpinner);
		// The list holds the default sounds, then the saved user sounds, then the select-music
		// entry last, which SoundSpinnerListener treats as the chooser trigger. For example, 3
		// defaults and 2 saved sounds give 6 entries, with select-music at index 5.
		NamedSound[] defaultSounds = NamedSound.createNamedSoundArrayFromResources(this, soundNamesResid, soundIdsResid, soundImageIdsResid);
		NamedSound[] savedSounds = UserMusicTable.getAllSounds(db);

		// This artificial entry is put into the list in order to put "SelectMusic" at the bottom of the list
		NamedSound selectSound = new NamedSound(getString(R.string.setter_selectmusic), null, null);
		NamedSound[] namedSounds = new NamedSound[defaultSounds.length + savedSounds.length + 1];
		System.arraycopy(defaultSounds, 0, namedSounds, 0, defaultSounds.length);
		System.arraycopy(savedSounds, 0, namedSounds, defaultSounds.length, savedSounds.length);
		namedSounds[namedSounds.length - 1] = selectSound;

		ArrayAdapter<NamedSound> aa = new ArrayAdapter<NamedSound>(this, android.R.layout.simple_spinner_item, namedSounds);
		aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		s.setAdapter(aa);

		// The last entry is excluded because its URI is null. If no URI matches, the adapter's
		// initial selection stays.
		for (int i = 0; i < namedSounds.length - 1; i++) {
			if (alarmJob.soundUri.equals(namedSounds[i].uri)) {
				s.setSelection(i);
				break;
			}
		}
		
		s.setOnItemSelectedListener(new SoundSpinnerListener(this));
	}
	
	/**
	 * labelArrayId and valueArrayId are parallel arrays. The spinner selects the first value equal
	 * to defaultValue, or index 0 if none matches. The values are returned so that listeners can
	 * map a position back to a value; for example, values {1, 2, 4} with default 4 select index 2.
	 */
	public int[] setupSpinner(Spinner spinner, int labelArrayId, int valueArrayId, int defaultValue) {
		String[] labels = getResources().getStringArray(labelArrayId);
		int[] values = getResources().getIntArray(valueArrayId);
		ArrayAdapter<String> aa = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, labels);
		aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(aa);
		spinner.setSelection(0);	// the default is at least always the first one.
		for (int i = 0; i < values.length; i++) {
			if (defaultValue == values[i]) {
				spinner.setSelection(i);
				break;
			}
		}
		return values;
	}

	protected void setupTimePicker() {
		TimePicker tp = (TimePicker) findViewById(R.id.timePicker);
		tp.setCurrentHour(alarmJob.hourOfDay);
		tp.setCurrentMinute(alarmJob.minute);
		tp.setOnTimeChangedListener(new TimeChangeListener(this));
	}

	protected void setupToggleButton() {
		ToggleButton b = (ToggleButton) findViewById(R.id.alarmToggle);
		b.setChecked(alarmJob.isActive);
		b.setOnCheckedChangeListener(new ActiveToggleListener(this));
	}

	protected void setupTryButton() {
		Button b = (Button) findViewById(R.id.button_setter_try);
		b.setOnClickListener(new TryButtonListener(this));
	}

	// Sets up the seek bar
	protected void setupVolumeBar() {
		volumeBar = (SeekBar) findViewById(R.id.volumeBar);
		TextView volumeLevel = (TextView) findViewById(R.id.volumePercent);
		VolumeConverter converter = new VolumeConverter();
		// The progress number is also shown as the percentage label. The listener is attached
		// afterwards, so the label is set here by hand.
		int progress = converter.volume2progress(alarmJob.volume);

		// Initialize volume meter
		volumeBar.setMax(converter.mMaxProgress);
		volumeBar.setProgress(progress);
		volumeLevel.setText(progress + "%");
		
		volumeBar.setOnSeekBarChangeListener(new VolumeSeekListener(this, converter, volumeLevel));
	}

	protected void stopSample() {
		// Only a sound that is actually playing is stopped.
		if (alarmSound != null && alarmSound.isPlaying()) {
			alarmSound.stop(false);
			Log.d(TAG, "Stopping sample.");
		}
	}
}
