/*
 * Column names of the user_music table, inherited by UserMusicTable.
 */
package com.lansalio.alarm.db;

public interface UserMusicColumns {
    static final String ID = "_id";
    static final String TITLE = "title";
    static final String SOUND_URI = "sound_uri";
    static final String IMAGE_URI = "image_uri";
}
