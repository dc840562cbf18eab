package com.lansalio.alarm.natural;

/**
 * View and menu item IDs, type byte 0x0b. A name maps to one ID across every layout, so any view
 * declared with the same name gets the same value. findViewById with one of these returns null
 * unless the current hierarchy holds a view with that ID.
 */
public final class R$id {
    public static final int aboutOkButton=0x7f0b0005;
    public static final int aboutWebview=0x7f0b0006;
    public static final int actionbar_compat=0x7f0b0000;
    public static final int actionbar_compat_item_refresh=0x7f0b0003;
    public static final int actionbar_compat_item_refresh_progress=0x7f0b0002;
    public static final int actionbar_compat_title=0x7f0b0001;
    public static final int advanceImage=0x7f0b0025;
    public static final int advanceSpinner=0x7f0b0026;
    public static final int alarmToggle=0x7f0b002b;
    public static final int am_pm=0x7f0b0010;
    public static final int button_add_new=0x7f0b000a;
    public static final int button_setter_cancel=0x7f0b001c;
    public static final int button_setter_delete=0x7f0b001e;
    public static final int button_setter_ok=0x7f0b001d;
    public static final int button_setter_try=0x7f0b0029;
    public static final int clock=0x7f0b001b;
    public static final int date=0x7f0b0011;
    public static final int dayOfWeek=0x7f0b001f;
    public static final int daysSpinner=0x7f0b002a;
    public static final int icon=0x7f0b0027;
    public static final int label_overview=0x7f0b0009;
    public static final int listitem_bDelete=0x7f0b0019;
    public static final int listitem_cbActive=0x7f0b0016;
    public static final int listitem_dayOfWeek=0x7f0b0017;
    public static final int listitem_flDelete=0x7f0b0018;
    public static final int listitem_textHour=0x7f0b0007;
    public static final int listitem_textSound=0x7f0b0008;
    /**
     * The menu_ov_ entries run from 0x36 (new) to 0x3b (about). They are not in name order, so
     * code must compare against the fields, not against ranges of numbers.
     */
    public static final int menu_ov_about=0x7f0b003b;
    public static final int menu_ov_new=0x7f0b0036;
    public static final int menu_ov_quiet=0x7f0b0038;
    public static final int menu_ov_rating=0x7f0b003a;
    public static final int menu_ov_theme=0x7f0b0037;
    public static final int menu_ov_tutorial=0x7f0b0039;
    public static final int menu_refresh=0x7f0b0004;
    public static final int menu_setter_cancel=0x7f0b003d;
    public static final int menu_setter_delete=0x7f0b003e;
    public static final int menu_setter_ok=0x7f0b003c;
    public static final int opt_deleteAlarm=0x7f0b003f;
    public static final int overview_label_noalarm=0x7f0b001a;
    public static final int ringer_button_snooze=0x7f0b000c;
    public static final int ringer_image_background=0x7f0b000b;
    public static final int seekbar=0x7f0b0028;
    public static final int smile_layer=0x7f0b0033;
    public static final int soundImage=0x7f0b0020;
    public static final int soundSpinner=0x7f0b0021;
    public static final int stopButton=0x7f0b000d;
    public static final int test_clock=0x7f0b002c;
    public static final int test_dayOfWeek=0x7f0b002d;
    public static final int themePager=0x7f0b002e;
    public static final int themeselector_button_next=0x7f0b002f;
    public static final int themeselector_button_ok=0x7f0b0031;
    public static final int themeselector_button_prev=0x7f0b0030;
    public static final int themeview_background=0x7f0b0014;
    public static final int themeview_clock=0x7f0b0015;
    public static final int themeview_layout=0x7f0b0013;
    public static final int time=0x7f0b000e;
    public static final int timeDisplay=0x7f0b000f;
    public static final int timePicker=0x7f0b0012;
    public static final int trial_button_doit=0x7f0b0032;
    public static final int volumeBar=0x7f0b0023;
    public static final int volumeImage=0x7f0b0022;
    public static final int volumePercent=0x7f0b0024;
    /**
     * zeiger_klein is entry 0x34 and zeiger_gross is 0x35. The field order is by name, not by ID.
     */
    public static final int zeiger_gross=0x7f0b0035;
    public static final int zeiger_klein=0x7f0b0034;
}
