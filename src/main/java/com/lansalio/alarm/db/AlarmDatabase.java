/*
 * Opens the app's SQLite file alarm.db through SQLiteOpenHelper, which creates the periodic-alarm
 * and user-music tables the first time the file is built.
 */
package com.lansalio.alarm.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Database wrapper for the app.
 */
public class AlarmDatabase extends SQLiteOpenHelper {

    private static final String DB_NAME = "alarm.db";

    /**
     * Schema version; an upgrade drops and recreates all tables
     */
    private static final int DB_VERSION = 6;

    public AlarmDatabase(final Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        db.execSQL(PeriodicAlarmsTable.SQL_CREATE);
        db.execSQL(UserMusicTable.SQL_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db,
                          int oldVersion,
                          int newVersion) {
        // On any version change both tables are dropped and rebuilt through onCreate, so stored
        // alarms and user music are lost. The old and new version numbers are not consulted.
        db.execSQL(PeriodicAlarmsTable.SQL_DROP);
        db.execSQL(UserMusicTable.SQL_DROP);
        onCreate(db);
    }
}
