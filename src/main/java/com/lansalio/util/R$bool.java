package com.lansalio.util;

/**
 * Boolean resource IDs; read the value with Resources.getBoolean, because the int is only an ID.
 */
public final class R$bool {
        public static final int prefs_default_quiet_active=0x7f090000;
        public static final int prefs_default_quiet_alarm=0x7f090001;
        public static final int setter_controls_alignParentBottom=0x7f090002;
    }
