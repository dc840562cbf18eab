/*
 * Defines day-of-week bit flags that combine into masks, plus notification ids and the extra key
 * under which an alarm job is passed.
 */
package com.lansalio.alarm;

public interface AlarmConstants {
  public static final int MONDAY = 1;
  public static final int TUESDAY = 1 << 1;
  public static final int WEDNESDAY = 1 << 2;
  public static final int THURSDAY = 1 << 3;
  public static final int FRIDAY = 1 << 4;
  public static final int SATURDAY = 1 << 5;
  public static final int SUNDAY = 1 << 6;
  
  public static final int NO_DAY = 0;

  /**
   * Bitwise OR of the single-day flags: 1|2|4|8|16 = 31, while WEEKEND is 32|64 = 96 and ALL_DAYS
   * is 127.
   */
  public static final int WEEKDAYS = MONDAY | TUESDAY | WEDNESDAY | THURSDAY | FRIDAY;
  public static final int WEEKEND = SATURDAY | SUNDAY;
  public static final int ALL_DAYS = WEEKDAYS | WEEKEND;

  public static final int NOTIFICATION_ID_SCHEDULER = 1;
  public static final int NOTIFICATION_ID_RINGER = 2;
  public static final int NOTIFICATION_ID_MUTE = 3;
  
  public static final String EXTRA_ALARM_JOB = "alarmJob";
}
