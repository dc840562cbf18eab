package com.lansalio.alarm.natural;

/**
 * Layout resource IDs, type byte 0x03, entries 0 to 0x12 in name order. The base_ and natural_
 * variants of listitem, overview and setter are separate layouts, each with its own ID.
 */
public final class R$layout {

    public static final int about_dialog=0x7f030000;

    public static final int actionbar_compat=0x7f030001;

    public static final int actionbar_indeterminate_progress=0x7f030002;

    public static final int base_alarm_listitem=0x7f030003;

    public static final int base_alarm_overview=0x7f030004;

    public static final int base_alarm_ringer=0x7f030005;

    public static final int base_alarm_setter=0x7f030006;

    public static final int fragment_theme_view=0x7f030007;

    public static final int natural_alarm_listitem=0x7f030008;

    public static final int natural_alarm_overview=0x7f030009;

    public static final int natural_alarm_setter=0x7f03000a;

    public static final int natural_setter_buttons=0x7f03000b;

    public static final int natural_setter_controls=0x7f03000c;

    public static final int seekbar_dialog=0x7f03000d;

    public static final int setter_buttons=0x7f03000e;

    public static final int setter_controls=0x7f03000f;

    public static final int testable_themefree=0x7f030010;

    public static final int theme_selector=0x7f030011;

    public static final int trial=0x7f030012;
}
