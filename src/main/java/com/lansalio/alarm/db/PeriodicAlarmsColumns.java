/*
 * Column names of the periodic_alarms table, which PeriodicAlarmsTable inherits to build its
 * CREATE statement and queries.
 */
package com.lansalio.alarm.db;

public interface PeriodicAlarmsColumns {
    /**
     * Android's cursor adapters expect _id as the name of the row key column.
     */
    public static final String ID = "_id";
    public static final String HOUR = "hour";
    public static final String MINUTE = "minute";
    public static final String DAYS = "days";
    public static final String ADVANCE_MINUTES = "advance";
    public static final String VOLUME = "volume";
    public static final String SOUND_URI = "sound_uri";
    public static final String SOUND_NAME = "sound_name";
    public static final String SOUND_IMAGE = "sound_image";

    /**
     * Whether the alarm is currently active
     */
    public static final String IS_ACTIVE = "is_active";
}
