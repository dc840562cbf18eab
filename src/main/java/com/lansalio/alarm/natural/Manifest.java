/*
 * Holds the alarm-setting permission name as a constant, nested like a generated manifest class.
 */
package com.lansalio.alarm.natural;

public final class Manifest {
  public static final class permission {
    /**
     * Set an alarm.
     */
    public static final String SET_ALARM="com.android.alarm.permission.SET_ALARM";
  }
}
