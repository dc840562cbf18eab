package com.lansalio.alarm.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;

import com.lansalio.alarm.AlarmJob;

public class PeriodicAlarmsTable implements PeriodicAlarmsColumns {

    public final static String TABLE_NAME = "periodic_alarms";
    /**
     * IS_ACTIVE is the only nullable column. getAllActiveJobs matches only the value 1, so rows
     * with NULL or 0 are left out.
     */
    public static final String SQL_CREATE = "CREATE TABLE " + TABLE_NAME
            + " (" +
            ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            HOUR + " INTEGER NOT NULL, " +
            MINUTE + " INTEGER NOT NULL, " +
            DAYS + " INTEGER NOT NULL, " +
            ADVANCE_MINUTES + " INTEGER NOT NULL, " +
            VOLUME + " REAL NOT NULL, " +
            SOUND_URI + " TEXT NOT NULL, " +
            SOUND_NAME + " TEXT NOT NULL, " +
            SOUND_IMAGE + " TEXT NOT NULL, " +
            IS_ACTIVE + " INTEGER" +
            ");";

    public static final String SQL_DROP =
            "DROP TABLE IF EXISTS " + TABLE_NAME;

    public static final String TAG = "PeriodicAlarmsTable";

    /**
     * Insert this alarm into the database, or update it if it already has an ID.
     *
     * @param db  the SQLite DB
     * @param job the alarm job to enter
     */
    public static void enterIntoDB(final SQLiteDatabase db,
                                   final AlarmJob job) {
        if (db == null) throw new NullPointerException("Received null database");
        if (job == null) throw new NullPointerException("Received null alarm job");

        // An id of -1 marks an unsaved job. insert() returns the new row id, or -1 on failure,
        // which leaves the job to be inserted again on the next call.
        if (job.id == -1) {
            job.id = db.insert(TABLE_NAME, null, job.toContentValues());
            Log.d(TAG, "Inserted as row ID " + job.id + ": " + job);
        } else {
            // Matches by ID only. If no row has that ID, nothing is written and no error is
            // raised.
            db.update(TABLE_NAME,
                    job.toContentValues(),
                    ID + "=?",
                    new String[]{String.valueOf(job.id)});
            Log.d(TAG, "Updated in DB: " + job);
        }
    }

    /**
     * Get an alarm job from the database. This will return null if no job was found; the caller is
     * expected to decide whether this is a failure.
     *
     * @param db the readable database
     * @param id the database ID of the alarm to retrieve
     * @return the alarm from the DB
     */
    public static AlarmJob getAlarmJob(final SQLiteDatabase db,
                                       final int id) {
        // The id is an int, so concatenating it needs no quoting.
        final Cursor cursor = db.query(TABLE_NAME,
                null, ID + "=" + id, null, null, null, null);
        // Only the first matching row is used.
        final AlarmJob job = cursor.moveToNext() ? new AlarmJob(cursor) : null;
        cursor.close();
        return job;
    }

    /**
     * Gets a cursor for all jobs
     */
    public static Cursor getAllJobsCursor(final SQLiteDatabase db) {
        // ASC applies to minute, and hour uses the default ascending order. The returned cursor is
        // open, and the caller must close it.
        return db.query(TABLE_NAME, null, null, null, null, null, "hour, minute ASC");
    }

    /**
     * Gets all *active* alarm jobs
     *
     * @param db the readable database
     * @return an array of active alarm jobs in no particular order
     */
    public static AlarmJob[] getAllActiveJobs(final SQLiteDatabase db) {
        AlarmJob[] jobs;
        Cursor cursor = db.query(TABLE_NAME,
                null, IS_ACTIVE + "=1", null, null, null, null);
        // The array is sized from the row count, and each slot consumes exactly one moveToNext.
        int numRecords = cursor.getCount();
        int idInt = cursor.getColumnIndexOrThrow(ID);
        int hourInt = cursor.getColumnIndexOrThrow(HOUR);
        int minuteInt = cursor.getColumnIndexOrThrow(MINUTE);
        int daysInt = cursor.getColumnIndexOrThrow(DAYS);
        int advanceInt = cursor.getColumnIndexOrThrow(ADVANCE_MINUTES);
        int volumeInt = cursor.getColumnIndexOrThrow(VOLUME);
        int soundUriInt = cursor.getColumnIndexOrThrow(SOUND_URI);
        int soundNameInt = cursor.getColumnIndexOrThrow(SOUND_NAME);
        int soundImageInt = cursor.getColumnIndexOrThrow(SOUND_IMAGE);

        jobs = new AlarmJob[numRecords];
        for (int i = 0; i < numRecords; i++) {
            cursor.moveToNext();

            final int id = cursor.getInt(idInt);
            final int hour = cursor.getInt(hourInt);
            final int minute = cursor.getInt(minuteInt);
            final int days = cursor.getInt(daysInt);
            final int advance = cursor.getInt(advanceInt);
            final float volume = cursor.getFloat(volumeInt);
            // The URI columns are NOT NULL, so parse always receives a string.
            final Uri soundUri = Uri.parse(cursor.getString(soundUriInt));
            final String soundName = cursor.getString(soundNameInt);
            final Uri soundImage = Uri.parse(cursor.getString(soundImageInt));

            // Every job is marked active because the query matched only IS_ACTIVE=1.
            jobs[i] = new AlarmJob(id, hour, minute, days, advance, volume, soundUri, soundName,
                    soundImage, true);
        }

        cursor.close();

        return jobs;
    }

    /**
     * Delete the job from the DB.
     *
     * @param db  DB
     * @param job job to remove
     */
    public static void deleteFromDB(final SQLiteDatabase db,
                                    final AlarmJob job) {
        // A job with id -1 matches no row. The job's own id is left unchanged.
        db.delete(TABLE_NAME, ID + "=" + job.id, null);
    }
}
