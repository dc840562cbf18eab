/*
 * Holds one alarm's settings as public fields and converts them between a database Cursor row, a
 * Bundle keyed by the KEY_ constants, and ContentValues for writes. Column names in the Cursor
 * constructor and in toContentValues must match, except _id, which is read but never written.
 * Bundle round trips go through toBundle and the Bundle constructor, which demands every key in
 * ALL_KEYS. Every constructor rejects a volume above 1.
 */
package com.lansalio.alarm;

import android.content.ContentValues;
import android.content.res.Resources;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.lansalio.util.Util;

import java.util.Calendar;

/**
 * Data object for AlarmJob specifics.
 */
public class AlarmJob {
    
  /**
   * Defaults used by getAlarmJobOrFallback; NO_DAY (0) matches none of the masks in formatDays.
   */
  public static final int    DEFAULT_DAYS            = AlarmConstants.NO_DAY;
  public static final int    DEFAULT_ADVANCE_MINUTES = 0;
  public static final float  DEFAULT_VOLUME          = 0.5f;
  public static final boolean DEFAULT_ACTIVE = true;

  public static final String KEY_ID = "id";
  public static final String KEY_HOUROFDAY = "hourOfDay";
  public static final String KEY_MINUTE = "minute";
  public static final String KEY_DAYS = "days";
  public static final String KEY_ADVANCE_MINUTES = "advanceMinutes";
  public static final String KEY_VOLUME = "volume";
  public static final String KEY_SOUND_URI = "soundUri";
  public static final String KEY_SOUND_NAME = "soundName";
  public static final String KEY_SOUND_IMAGE = "soundImage";
  public static final String KEY_IS_ACTIVE = "isActive";

  /**
   * Every key the Bundle constructor requires and toBundle writes; adding a field means adding its
   * key here and in both methods.
   */
  public static final String[] ALL_KEYS = {KEY_ID, KEY_HOUROFDAY, KEY_MINUTE, KEY_DAYS,
      KEY_ADVANCE_MINUTES, KEY_VOLUME, KEY_SOUND_URI, KEY_SOUND_NAME, KEY_SOUND_IMAGE, KEY_IS_ACTIVE};

  public static final String TAG = "AlarmJob";

  public int        advanceMinutes;
  public int        days;
  public int        hourOfDay;
  public long       id;
  public boolean    isActive;
  public int        minute;
  public Uri        soundImage;
  public String     soundName;
  public Uri        soundUri;
  public float      volume;

  /** Creation without ID. */
  public AlarmJob(int hourOfDay, int minute, int days, int advanceMinutes, float volume,
      Uri soundUri, String soundName, Uri soundImage, boolean isActive) {
    // -1 marks a job with no database row yet; toContentValues omits the id, so it is never part
    // of written values.
    this.id = -1;
    this.hourOfDay = hourOfDay;
    this.minute = minute;
    this.days = days;
    this.advanceMinutes = advanceMinutes;
    this.volume = volume;
    // The check runs after assignment, so only values above 1.0 are rejected and negative volumes
    // pass.
    if (volume > 1) {
      throw new IllegalArgumentException("Max volume is 1.0 -- got " + volume);
    }
    this.soundUri = soundUri;
    this.soundName = soundName;
    this.soundImage = soundImage;
    this.isActive = isActive;
  }

  /** Creation with ID. */
  public AlarmJob(int id, int hourOfDay, int minute, int days, int advanceMinutes, float volume,
      Uri soundUri, String soundName, Uri soundImage, boolean isActive) {
    this.id = id;
    this.hourOfDay = hourOfDay;
    this.minute = minute;
    this.days = days;
    this.advanceMinutes = advanceMinutes;
    this.volume = volume;
    if (volume > 1) {
      throw new IllegalArgumentException("Max volume is 1.0 -- got " + volume);
    }
    this.soundUri = soundUri;
    this.soundName = soundName;
    this.soundImage = soundImage;
    this.isActive = isActive;
  }

  /** For creating a alarm job from a database cursor. */
  public AlarmJob(Cursor cursor) {
    // getColumnIndexOrThrow fails fast if the query lacks any of these columns; the cursor must
    // already be positioned on a row.
    int 
      indexId     = cursor.getColumnIndexOrThrow("_id"),
      indexHour   = cursor.getColumnIndexOrThrow("hour"),
      indexMinute = cursor.getColumnIndexOrThrow("minute"),
      indexDays   = cursor.getColumnIndexOrThrow("days"),
      indexAdv    = cursor.getColumnIndexOrThrow("advance"),
      indexVolume = cursor.getColumnIndexOrThrow("volume"),
      indexSoundUri = cursor.getColumnIndexOrThrow("sound_uri"),
      indexSoundName = cursor.getColumnIndexOrThrow("sound_name"),
      indexSoundImage = cursor.getColumnIndexOrThrow("sound_image"),
      indexActive = cursor.getColumnIndexOrThrow("is_active");

    this.id = cursor.getInt(indexId);
    this.hourOfDay = cursor.getInt(indexHour);
    this.minute = cursor.getInt(indexMinute);
    this.days = cursor.getInt(indexDays);
    this.advanceMinutes = cursor.getInt(indexAdv);
    this.volume = cursor.getFloat(indexVolume);
    if (volume > 1) {
      throw new IllegalArgumentException("Max volume is 1.0 -- got " + volume);
    }
    // sound_uri and sound_image are stored as strings and parsed back here; toContentValues writes
    // them with toString.
    this.soundUri = Uri.parse(cursor.getString(indexSoundUri));
    this.soundName = cursor.getString(indexSoundName);
    this.soundImage = Uri.parse(cursor.getString(indexSoundImage));
    // is_active is stored as 1 or 0; any other value reads as inactive.
    this.isActive = cursor.getInt(indexActive) == 1;
  }

  /** For creation from a bundle; all keys in ALL_KEYS are required. */
  public AlarmJob(Bundle b) {
    // Validation runs before any field is set, so a missing key throws before reading starts;
    // Bundle getters would otherwise silently return defaults such as 0.
    for(String key : ALL_KEYS) {
      if (!b.containsKey(key)) {
        throw new Resources.NotFoundException("Bundle does not contain required key '" + key + "'");
      }
    }
    
    this.id = b.getLong(KEY_ID);
    this.hourOfDay = b.getInt(KEY_HOUROFDAY);
    this.minute = b.getInt(KEY_MINUTE);
    this.days = b.getInt(KEY_DAYS);
    this.advanceMinutes = b.getInt(KEY_ADVANCE_MINUTES);
    this.volume = b.getFloat(KEY_VOLUME);
    if (volume > 1) {
      throw new IllegalArgumentException("Max volume is 1.0 -- got " + volume);
    }
    this.soundUri = Uri.parse(b.getString(KEY_SOUND_URI));
    this.soundName = b.getString(KEY_SOUND_NAME);
    this.soundImage = Uri.parse(b.getString(KEY_SOUND_IMAGE));
    this.isActive = b.getBoolean(KEY_IS_ACTIVE);
  }

  /**
   * Returns a job from the bundle when one is present. With null, it builds a new unsaved job for
   * the current hour and minute using the defaults, the system default alarm ringtone, the name
   * "Standard alarm" and a fixed image URI. A non-null bundle that lacks keys still throws.
   */
  public static AlarmJob getAlarmJobOrFallback(Bundle b) {
    AlarmJob alarmJob;
    if (b != null) {
      alarmJob = new AlarmJob(b);
      Log.d(TAG, "Created alarmjob from bundle: " + alarmJob);
    } else {
      Calendar cal = Calendar.getInstance();
      alarmJob = new AlarmJob(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE),
          DEFAULT_DAYS, DEFAULT_ADVANCE_MINUTES, DEFAULT_VOLUME, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM), "Standard alarm", Uri.parse("http://www.example.com/test.png"), DEFAULT_ACTIVE);
      Log.d(TAG, "No bundle, creating alarmjob with defaults: " + alarmJob);
    }
    return alarmJob;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof AlarmJob)) return false;
    
    AlarmJob that = (AlarmJob) obj;
    // Compares every field, including id, and compares volume by exact float equality; URIs and
    // names are compared null-safely.
    return this.id == that.id
        && this.hourOfDay == that.hourOfDay
        && this.minute == that.minute
        && this.days == that.days
        && this.advanceMinutes == that.advanceMinutes
        && this.volume == that.volume
        && (this.soundUri == null ? that.soundUri == null : this.soundUri.equals(that.soundUri))
        && (this.soundName == null ? that.soundName == null : this.soundName.equals(that.soundName))
        && (this.soundImage == null ? that.soundImage == null : this.soundImage.equals(that.soundImage))
        && (this.isActive == that.isActive);
  }

  public String formatDays() {
    String desc;
    // Only exact masks match: MONDAY|SATURDAY is 33, which is none of 31, 96 or 127, so it falls
    // to the default, as does NO_DAY.
    switch (days) {
    case (AlarmConstants.WEEKDAYS):
      desc = "week days";
      break;
    case AlarmConstants.WEEKEND:
      desc = "weekend";
      break;
    case AlarmConstants.ALL_DAYS:
      desc = "always";
      break;
    default:
      desc = "weird number";
    }
    return desc;
  }

  public String formatTime() {
    return Util.pad00(hourOfDay) + ":" + Util.pad00(minute);
  }

  @Override
  public int hashCode() {
    // Uses only the time, which equal jobs share, so it stays consistent with equals; 7:05 gives
    // 705, and jobs differing only in days or sound collide.
    return hourOfDay * 100 + minute;
  }

  public Bundle toBundle() {
    Bundle b = new Bundle();
    b.putLong(KEY_ID, id);
    b.putInt(KEY_HOUROFDAY, hourOfDay);
    b.putInt(KEY_MINUTE, minute);
    b.putInt(KEY_DAYS, days);
    b.putInt(KEY_ADVANCE_MINUTES, advanceMinutes);
    b.putFloat(KEY_VOLUME, volume);
    // soundUri and soundImage must be non-null here, since toString is called on them.
    b.putString(KEY_SOUND_URI, soundUri.toString());
    b.putString(KEY_SOUND_NAME, soundName);
    b.putString(KEY_SOUND_IMAGE, soundImage.toString());
    b.putBoolean(KEY_IS_ACTIVE, isActive);
    return b;
  }

  public ContentValues toContentValues() {
    // Omits the id and uses the same column names the Cursor constructor reads; is_active becomes
    // 1 or 0.
    ContentValues values = new ContentValues();
    values.put("hour", hourOfDay);
    values.put("minute", minute);
    values.put("days", days);
    values.put("advance", advanceMinutes);
    values.put("volume", volume);
    values.put("sound_uri", soundUri.toString());
    values.put("sound_name", soundName);
    values.put("sound_image", soundImage.toString());
    values.put("is_active", isActive ? 1 : 0);
    return values;
  }

  @Override
  public String toString() {
    // Also calls toString on both URIs, so it throws on a job whose soundUri or soundImage is
    // null.
    return "AlarmJob #" + this.id + " for " + formatTime() + " " + formatDays()
        + " advance = " + advanceMinutes + " minutes, volume = " + volume + ", sound = "
        + soundName + " (" + soundUri.toString()
        + ", " + soundImage.toString() + ") "
        + "(" + (isActive ? "active" : "not active") + ")";
  }
}
