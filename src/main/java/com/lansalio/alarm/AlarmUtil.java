package com.lansalio.alarm;

import java.util.Calendar;

public class AlarmUtil implements AlarmConstants {
  // --------------- integer day to Calendar.X constant ---------------

  /** Converts a Calendar day-of-week constant into the matching day flag. */
  public static int fromCalendar(int calendarDay) {
    switch (calendarDay) {
    case Calendar.MONDAY:
      return MONDAY;
    case Calendar.TUESDAY:
      return TUESDAY;
    case Calendar.WEDNESDAY:
      return WEDNESDAY;
    case Calendar.THURSDAY:
      return THURSDAY;
    case Calendar.FRIDAY:
      return FRIDAY;
    case Calendar.SATURDAY:
      return SATURDAY;
    case Calendar.SUNDAY:
      return SUNDAY;
    default:
      throw new IllegalArgumentException("Day of week not legal: " + calendarDay);
    }
  }

  /** Converts a day flag into the matching day-of-week constant defined in Calendar. */
  public static int toCalendar(int day) {
    switch (day) {
    case MONDAY:
      return Calendar.MONDAY;
    case TUESDAY:
      return Calendar.TUESDAY;
    case WEDNESDAY:
      return Calendar.WEDNESDAY;
    case THURSDAY:
      return Calendar.THURSDAY;
    case FRIDAY:
      return Calendar.FRIDAY;
    case SATURDAY:
      return Calendar.SATURDAY;
    case SUNDAY:
      return Calendar.SUNDAY;
    default:
      throw new IllegalArgumentException("Day of week not legal: " + day);
    }
  }
}
