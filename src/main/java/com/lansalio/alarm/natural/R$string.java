package com.lansalio.alarm.natural;

/**
 * String resource IDs, type byte 0x06. Fields are listed by name, while the entry numbers follow
 * another order: about_title is 0x41 and timepref_button_set is 0.
 */
public final class R$string {
    public static final int about_title=0x7f060041;
    public static final int advance_prompt=0x7f060006;
    public static final int app_name=0x7f060029;
    public static final int button_add_new=0x7f06000c;
    public static final int button_cancel=0x7f060009;
    public static final int button_delete=0x7f06000b;
    public static final int button_delete_overview=0x7f06002e;
    public static final int button_delete_overview_active=0x7f06002f;
    public static final int button_ok=0x7f060008;
    public static final int button_themeselector_ok=0x7f060030;
    public static final int button_try=0x7f06000a;
    public static final int days_prompt=0x7f060007;
    public static final int label_overview=0x7f060033;
    public static final int menu_ov_about=0x7f060039;
    public static final int menu_ov_quiet=0x7f060032;
    public static final int menu_ov_rating=0x7f060038;
    public static final int menu_ov_theme=0x7f060031;
    public static final int menu_ov_tutorial=0x7f060037;
    public static final int notif_alarms_active=0x7f060024;
    public static final int notif_curfew_active=0x7f060025;
    public static final int notif_curfew_end=0x7f060026;
    public static final int notif_next_alarm=0x7f060022;
    public static final int notif_one_alarm_active=0x7f060023;
    public static final int overview_context_delete=0x7f060002;
    public static final int overview_context_title=0x7f060003;
    public static final int overview_label_noalarm=0x7f06003a;
    public static final int overview_message_ratingpopup=0x7f060047;
    public static final int overview_message_tutorialpopup=0x7f060043;
    public static final int overview_no_ratingpopup=0x7f060049;
    public static final int overview_no_tutorialpopup=0x7f060045;
    public static final int overview_title_ratingpopup=0x7f060046;
    public static final int overview_title_tutorialpopup=0x7f060042;
    public static final int overview_toast_activate=0x7f06003b;
    public static final int overview_toast_deactivate=0x7f06003c;
    public static final int overview_yes_ratingpopup=0x7f060048;
    public static final int overview_yes_tutorialpopup=0x7f060044;
    public static final int permdesc_setAlarm=0x7f060036;
    public static final int permlab_setAlarm=0x7f060035;
    /**
     * The quiet-at-night start and end defaults are strings, while prefs_default_quiet_active and
     * prefs_default_quiet_alarm are booleans in R$bool. Read each one with the matching accessor,
     * getString or getBoolean. A type mismatch throws Resources.NotFoundException.
     */
    public static final int prefs_default_quiet_nightend=0x7f06001d;
    public static final int prefs_default_quiet_nightstart=0x7f060019;
    /**
     * Each prefs_ group keeps key, title and summary strings for one setting. For quiet_active
     * these are key 0x13, title 0x12, summaryOff 0x14 and summaryOn 0x15. The grouping is by name
     * only.
     */
    public static final int prefs_key_quiet_active=0x7f060013;
    public static final int prefs_key_quiet_alarm=0x7f06001f;
    public static final int prefs_key_quiet_nightend=0x7f06001b;
    public static final int prefs_key_quiet_nightstart=0x7f060017;
    public static final int prefs_summaryOff_quiet_active=0x7f060014;
    public static final int prefs_summaryOff_quiet_alarm=0x7f060020;
    public static final int prefs_summaryOn_quiet_active=0x7f060015;
    public static final int prefs_summaryOn_quiet_alarm=0x7f060021;
    public static final int prefs_summary_quiet_nightend=0x7f06001c;
    public static final int prefs_summary_quiet_nightstart=0x7f060018;
    public static final int prefs_title_quiet_active=0x7f060012;
    public static final int prefs_title_quiet_alarm=0x7f06001e;
    public static final int prefs_title_quiet_nightend=0x7f06001a;
    public static final int prefs_title_quiet_nightstart=0x7f060016;
    public static final int ringer_button_done=0x7f06000d;
    public static final int ringer_button_snooze=0x7f06000e;
    public static final int ringer_notif_ongoing=0x7f060027;
    public static final int ringer_notif_ongoing_detail=0x7f060028;
    public static final int ringer_title_volume=0x7f06000f;
    public static final int setter_clock_advice=0x7f06003d;
    public static final int setter_message_nodays=0x7f06003f;
    public static final int setter_ok_nodays=0x7f060040;
    public static final int setter_selectmusic=0x7f060011;
    public static final int setter_title_nodays=0x7f06003e;
    public static final int setter_title_selectmusic=0x7f060004;
    public static final int setter_toast_contentgone=0x7f060010;
    public static final int sounds_prompt=0x7f060005;
    public static final int text_select_theme=0x7f060034;
    public static final int timepref_button_cancel=0x7f060001;
    public static final int timepref_button_set=0x7f060000;
    public static final int title_quiet_at_night=0x7f06002d;
    public static final int title_ringer=0x7f06002b;
    public static final int title_setter=0x7f06002a;
    public static final int title_theme_selector=0x7f06002c;
}
