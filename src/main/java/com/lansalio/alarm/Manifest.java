package com.lansalio.alarm;

/**
 * Permission names are reached as Manifest.permission.SET_ALARM.
 */
public final class Manifest {
  public static final class permission {
    /** Allows an application to broadcast an alarm intent to set an alarm. */
    public static final String SET_ALARM = "com.android.alarm.permission.SET_ALARM";
  }
}
