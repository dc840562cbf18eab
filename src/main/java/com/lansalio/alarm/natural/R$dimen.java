package com.lansalio.alarm.natural;

/**
 * Dimension resource IDs, type byte 0x0a, entries 0 to 0x0d.
 */
public final class R$dimen {

    public static final int actionbar_compat_button_home_width=0x7f0a0002;

    public static final int actionbar_compat_button_width=0x7f0a0001;

    public static final int actionbar_compat_height=0x7f0a0000;

    public static final int overview_list_height=0x7f0a0003;

    public static final int overview_list_width=0x7f0a0004;

    public static final int setter_clock_marginBottom=0x7f0a0009;

    public static final int setter_clock_marginTop=0x7f0a0008;

    public static final int setter_clock_size=0x7f0a0007;

    public static final int setter_controls_marginTopBottom=0x7f0a000a;

    public static final int setter_time_marginBottom=0x7f0a0005;

    public static final int setter_time_textSize=0x7f0a0006;

    /**
     * The themeselector entries are numbered pager height 0x0b, pager width 0x0c and clock size
     * 0x0d, which is not the order the fields appear in.
     */
    public static final int themeselector_clock_size=0x7f0a000d;

    public static final int themeselector_pager_height=0x7f0a000b;

    public static final int themeselector_pager_width=0x7f0a000c;
}
