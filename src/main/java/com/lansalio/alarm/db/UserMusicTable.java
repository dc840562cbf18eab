/*
 * Stores sounds the user has added in the user_music table, matched in practice by their sound
 * URI. enterIntoDB inserts or updates by that URI, and lookups and deletion match on it. Every
 * read goes through getSounds, which turns cursor rows into NamedSound objects. Each method works
 * on a database the caller has already opened.
 */
package com.lansalio.alarm.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.lansalio.util.audio.NamedSound;

public class UserMusicTable implements UserMusicColumns {

    public static final String TABLE_NAME = "user_music";
    /**
     * Only the image column may be NULL; title and sound URI are required, and the URI column has
     * no UNIQUE constraint.
     */
    public static final String SQL_CREATE = "CREATE TABLE " + TABLE_NAME +
            " (" +
            ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            TITLE + " TEXT NOT NULL, " +
            SOUND_URI + " TEXT NOT NULL, " +
            IMAGE_URI + " TEXT NULL" +
            ");";
    public static final String SQL_DROP = "DROP TABLE IF EXISTS " + TABLE_NAME;
    public static final String TAG = "UserMusicTable";

    /**
     * Insert this sound into the database, or update it if its URI is already there.
     *
     * @param db    the SQLite DB
     * @param sound the song to enter
     */
    public static void enterIntoDB(final SQLiteDatabase db,
                                   final NamedSound sound) {
        final ContentValues values = new ContentValues();

        values.put(TITLE, sound.name);
        values.put(SOUND_URI, sound.uri.toString());
        // A sound without an image stores SQL NULL, which getSounds turns back into a null
        // imageUri.
        values.put(IMAGE_URI, (sound.imageUri != null ? sound.imageUri.toString() : null));

        // The lookup decides between insert and update; an update rewrites every row whose URI
        // matches.
        if (getSound(db, sound.uri) == null) {
            db.insert(TABLE_NAME, null, values);
        } else {
            db.update(TABLE_NAME, values, SOUND_URI + "=?", new String[]{sound.uri.toString()});
        }
    }

    /**
     * Get all sounds and return them in an array
     */
    public static NamedSound[] getAllSounds(final SQLiteDatabase db) {
        return getSounds(db, null, null);
    }

    /**
     * Returns the sound matching the URI, or null if it was not found
     */
    public static NamedSound getSound(final SQLiteDatabase db, final Uri uri) {
        // A null URI is passed as an empty-string argument rather than as null.
        final NamedSound[] sounds = getSounds(db, SOUND_URI + "=?",
                new String[]{(uri != null ? uri.toString() : "")});
        // When several rows share the URI only the first is returned; when none match the result
        // is null.
        return (sounds.length >= 1 ? sounds[0] : null);
    }

    public static NamedSound[] getSounds(final SQLiteDatabase db,
                                         String where,
                                         String[] whereArgs) {
        NamedSound[] sounds;

        // where and whereArgs go straight to query; both null, as from getAllSounds, selects every
        // row, and no ordering is requested.
        Cursor cursor = db.query(TABLE_NAME,
                null, where, whereArgs, null, null, null);
        int numRecords = cursor.getCount();
        int titleInt = cursor.getColumnIndexOrThrow(TITLE);
        int soundInt = cursor.getColumnIndexOrThrow(SOUND_URI);
        int imageInt = cursor.getColumnIndexOrThrow(IMAGE_URI);

        // The array is sized from getCount and filled with one moveToNext per record, so an empty
        // result gives an empty array rather than null.
        sounds = new NamedSound[numRecords];
        for (int i = 0; i < numRecords; i++) {
            cursor.moveToNext();

            final String title = cursor.getString(titleInt);
            final String sound = cursor.getString(soundInt);
            // A null column value stays null instead of being parsed.
            final Uri soundUri = (sound != null ? Uri.parse(sound) : null);
            final String image = cursor.getString(imageInt);
            final Uri imageUri = (image != null ? Uri.parse(image): null);

            sounds[i] = new NamedSound(title, soundUri, imageUri);
        }

        // The cursor is closed before returning, so callers receive only the array.
        cursor.close();

        return sounds;
    }

    /**
     * Delete the sound matching this URI from the DB
     */
    public static void deleteFromDB(final SQLiteDatabase db, final Uri uri) {
        // Removes every row whose sound URI equals uri.toString(), so uri must be non-null.
        db.delete(TABLE_NAME,
                SOUND_URI + "=?",
                new String[]{uri.toString()});

    }
}
