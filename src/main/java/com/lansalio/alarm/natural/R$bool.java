package com.lansalio.alarm.natural;

/**
 * Boolean resource IDs, type byte 0x09, entries 0 to 2.
 */
public final class R$bool {

    public static final int prefs_default_quiet_active = 0x7f090000;

    public static final int prefs_default_quiet_alarm = 0x7f090001;

    public static final int setter_controls_alignParentBottom = 0x7f090002;
}
