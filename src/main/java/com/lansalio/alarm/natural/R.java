package com.lansalio.alarm.natural;

/**
 * Wrapper for all references to resources.
 *
 **/
public final class R {
    /**
     * Array resource IDs, type byte 0x07. Fields are listed by name, so the values run out of order;
     * themes, for example, is entry 4.
     */
    public static final class array {
        public static final int advance_labels=0x7f070000;
        public static final int advance_minutes=0x7f070001;
        public static final int days_labels=0x7f070002;
        public static final int days_values=0x7f070003;
        public static final int sound_ids=0x7f070006;
        public static final int sound_image_ids=0x7f070007;
        public static final int sound_names=0x7f070005;
        public static final int themes=0x7f070004;
    }
    /**
     * Custom attribute IDs, type byte 0x01. The styleable arrays in R$styleable list these IDs in
     * ascending order, so an attribute's entry number, not its name, fixes its position there.
     */
    public static final class attr {
        public static final int actionbarCompatItemHomeStyle=0x7f010019;
        public static final int actionbarCompatItemStyle=0x7f010018;
        public static final int actionbarCompatProgressIndicatorStyle=0x7f01001a;
        public static final int actionbarCompatTitleStyle=0x7f010017;
        public static final int activeTextColor=0x7f010011;
        public static final int clockDrawable=0x7f010009;
        public static final int dayBackgroundActive=0x7f010002;
        public static final int dayBackgroundInactive=0x7f010004;
        public static final int dayForegroundColorActive=0x7f010003;
        public static final int dayForegroundColorInactive=0x7f010005;
        public static final int dayViewBackgroundActive=0x7f01000c;
        public static final int dayViewBackgroundInactive=0x7f01000e;
        public static final int dayViewBulletColor=0x7f010010;
        public static final int dayViewOverview=0x7f01000b;
        public static final int dayViewSetter=0x7f01000a;
        public static final int dayViewTextColorActive=0x7f01000d;
        public static final int dayViewTextColorInactive=0x7f01000f;
        public static final int hourOfDay=0x7f010006;
        public static final int imgLoudness=0x7f010014;
        public static final int imgSoftAlarm=0x7f010015;
        public static final int imgSound=0x7f010013;
        public static final int inactiveTextColor=0x7f010012;
        public static final int maintainCurrentTime=0x7f010008;
        public static final int minute=0x7f010007;
        public static final int setterBackground=0x7f010016;
        public static final int spacingWeight=0x7f010001;
        /**
         * viewType has the lowest ID here, entry 0, so it is the first element of DayOfWeekView.
         */
        public static final int viewType=0x7f010000;
    }
    /**
     * Boolean resource IDs, type byte 0x09, entries 0 to 2.
     */
    public static final class bool {

        public static final int prefs_default_quiet_active = 0x7f090000;

        public static final int prefs_default_quiet_alarm = 0x7f090001;

        public static final int setter_controls_alignParentBottom = 0x7f090002;
    }
    /**
     * Color resource IDs, type byte 0x08. Fields are listed by name, not by entry number.
     */
    public static final class color {
        public static final int about_grey=0x7f080008;
        public static final int actionbar_background_color=0x7f080013;
        public static final int actionbar_title_color=0x7f080012;
        public static final int activeday_grey=0x7f080009;
        public static final int bluetheme_dark_blue=0x7f08000e;
        public static final int bluetheme_light_blue=0x7f08000f;
        public static final int brown=0x7f080005;
        public static final int dark_grey=0x7f080002;
        public static final int green=0x7f080000;
        public static final int greentheme_dark_green=0x7f08000c;
        /**
         * greentheme_ligh_green (entry 0x0d) and greentheme_light_green (entry 0x0b) are two separate
         * resources. Looking up one never yields the other.
         */
        public static final int greentheme_ligh_green=0x7f08000d;
        public static final int greentheme_light_green=0x7f08000b;
        public static final int inactiveday_grey=0x7f08000a;
        public static final int light_blue=0x7f080004;
        public static final int mindful_blue=0x7f080001;
        public static final int pale_grey=0x7f080007;
        public static final int rauchglas=0x7f080003;
        public static final int redtheme_dark_red=0x7f080010;
        public static final int redtheme_light_red=0x7f080011;
        public static final int retro_orange=0x7f080006;
    }
    /**
     * Dimension resource IDs, type byte 0x0a, entries 0 to 0x0d.
     */
    public static final class dimen {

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
    /**
     * Drawable resource IDs, type byte 0x02. Entries run from 0 to 0x57 in alphabetical order of name,
     * and each value is tied to that position. Refer to the field, not to its number.
     */
    public static final class drawable {
        public static final int actionbar_compat_item=0x7f020000;
        public static final int actionbar_compat_item_focused=0x7f020001;
        public static final int actionbar_compat_item_pressed=0x7f020002;
        public static final int actionbar_shadow=0x7f020003;
        public static final int background_blue=0x7f020004;
        public static final int background_green=0x7f020005;
        public static final int background_red=0x7f020006;
        public static final int bell=0x7f020007;
        /**
         * bell, birds, farm, lake, oldalarm, rain, sea and summer share their names with raw or xml
         * resources but are distinct IDs. The type byte keeps them apart: drawable rain is 0x7f020048,
         * while raw rain is 0x7f05001b.
         */
        public static final int birds=0x7f020008;
        public static final int btn_check_buttonless_on=0x7f020009;
        public static final int btn_day_active_blue=0x7f02000a;
        public static final int btn_day_active_green=0x7f02000b;
        public static final int btn_day_active_red=0x7f02000c;
        public static final int btn_day_active_retro=0x7f02000d;
        public static final int btn_day_inactive=0x7f02000e;
        public static final int btn_default=0x7f02000f;
        public static final int btn_default_blue=0x7f020010;
        public static final int btn_default_green=0x7f020011;
        public static final int btn_default_normal=0x7f020012;
        public static final int btn_default_pressed=0x7f020013;
        public static final int btn_default_pressed_blue=0x7f020014;
        public static final int btn_default_pressed_green=0x7f020015;
        public static final int btn_default_pressed_red=0x7f020016;
        public static final int btn_default_red=0x7f020017;
        public static final int btn_dropdown=0x7f020018;
        public static final int btn_dropdown_blue=0x7f020019;
        public static final int btn_dropdown_green=0x7f02001a;
        public static final int btn_dropdown_normal=0x7f02001b;
        public static final int btn_dropdown_pressed=0x7f02001c;
        public static final int btn_dropdown_pressed_blue=0x7f02001d;
        public static final int btn_dropdown_pressed_green=0x7f02001e;
        public static final int btn_dropdown_pressed_red=0x7f02001f;
        public static final int btn_dropdown_red=0x7f020020;
        public static final int button_next=0x7f020021;
        public static final int button_prev=0x7f020022;
        public static final int clock_blatt_blue=0x7f020023;
        public static final int clock_blatt_modern=0x7f020024;
        public static final int clock_blatt_red=0x7f020025;
        public static final int clock_blatt_retro=0x7f020026;
        public static final int clock_blue=0x7f020027;
        public static final int clock_green=0x7f020028;
        public static final int clock_gzeiger_blue=0x7f020029;
        public static final int clock_gzeiger_green=0x7f02002a;
        public static final int clock_gzeiger_red=0x7f02002b;
        public static final int clock_gzeiger_retro=0x7f02002c;
        public static final int clock_kzeiger_blue=0x7f02002d;
        public static final int clock_kzeiger_green=0x7f02002e;
        public static final int clock_kzeiger_red=0x7f02002f;
        public static final int clock_kzeiger_retro=0x7f020030;
        public static final int clock_red=0x7f020031;
        public static final int clock_retro=0x7f020032;
        /**
         * Layout of an ID, using day_circle 0x7f020033 as the example: package byte 0x7f, type byte
         * 0x02, entry 0x33, which is 51.
         */
        public static final int day_circle=0x7f020033;
        public static final int day_disk=0x7f020034;
        public static final int farm=0x7f020035;
        public static final int ic_home=0x7f020036;
        public static final int ic_input_add=0x7f020037;
        public static final int ic_launcher=0x7f020038;
        public static final int ic_menu_back=0x7f020039;
        public static final int ic_menu_delete=0x7f02003a;
        public static final int ic_menu_gallery=0x7f02003b;
        public static final int ic_menu_info_details=0x7f02003c;
        public static final int ic_menu_mute=0x7f02003d;
        public static final int ic_menu_star=0x7f02003e;
        public static final int ic_menu_upload_you_tube=0x7f02003f;
        public static final int ic_status_mute=0x7f020040;
        public static final int lake=0x7f020041;
        public static final int oldalarm=0x7f020042;
        public static final int progress_horizontal=0x7f020043;
        public static final int progress_horizontal_blue=0x7f020044;
        public static final int progress_horizontal_green=0x7f020045;
        public static final int progress_horizontal_red=0x7f020046;
        public static final int progress_horizontal_retro=0x7f020047;
        public static final int rain=0x7f020048;
        public static final int regler=0x7f020049;
        public static final int ringer_background_default=0x7f02004a;
        public static final int sea=0x7f02004b;
        public static final int seek_thumb=0x7f02004c;
        public static final int seek_thumb_normal=0x7f02004d;
        public static final int seek_thumb_pressed=0x7f02004e;
        public static final int seek_thumb_selected=0x7f02004f;
        public static final int status_bar_icon=0x7f020050;
        public static final int summer=0x7f020051;
        public static final int sym_lautst_modern=0x7f020052;
        public static final int sym_loeschen=0x7f020053;
        public static final int sym_notenschl_modern=0x7f020054;
        public static final int sym_soft_blue=0x7f020055;
        public static final int sym_soft_green=0x7f020056;
        public static final int sym_soft_red=0x7f020057;
    }
    /**
     * View and menu item IDs, type byte 0x0b. A name maps to one ID across every layout, so any view
     * declared with the same name gets the same value. findViewById with one of these returns null
     * unless the current hierarchy holds a view with that ID.
     */
    public static final class id {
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
        public static final int menu_ov_delete=0x7f0b0040;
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
    /**
     * Layout resource IDs, type byte 0x03, entries 0 to 0x12 in name order. The base_ and natural_
     * variants of listitem, overview and setter are separate layouts, each with its own ID.
     */
    public static final class layout {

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
    /**
     * Menu resource IDs, type byte 0x0d, entries 0 to 2.
     */
    public static final class menu {
        public static final int menu_overview=0x7f0d0000;
        public static final int menu_setter=0x7f0d0001;
        public static final int overview_context_menu=0x7f0d0002;
    }
    /**
     * Raw resource IDs, type byte 0x05. about is entry 0, and the sound files follow from 1 to 0x31 in
     * name order. Read them with Resources.openRawResource or as an android.resource URI.
     */
    public static final class raw {
        public static final int about=0x7f050000;
        public static final int bell10s=0x7f050001;
        public static final int bird1a=0x7f050002;
        public static final int bird1b=0x7f050003;
        public static final int bird2=0x7f050004;
        public static final int bird3=0x7f050005;
        public static final int bird4=0x7f050006;
        public static final int bird5=0x7f050007;
        public static final int bird6=0x7f050008;
        public static final int bird7=0x7f050009;
        public static final int bird_background1=0x7f05000a;
        public static final int bird_d1=0x7f05000b;
        public static final int bird_d2=0x7f05000c;
        public static final int farm_bells2=0x7f05000d;
        public static final int farm_chickenloud=0x7f05000e;
        public static final int farm_chickensoft=0x7f05000f;
        public static final int farm_cock=0x7f050010;
        public static final int farm_cow1=0x7f050011;
        public static final int farm_horse=0x7f050012;
        public static final int farm_sheep1=0x7f050013;
        public static final int farm_sheep2=0x7f050014;
        public static final int jobdone=0x7f050015;
        public static final int lake_duck_passing_by=0x7f050016;
        public static final int lake_laughing_duck=0x7f050017;
        public static final int lake_plaetschern=0x7f050018;
        public static final int lake_wasserplaetschern=0x7f050019;
        /**
         * oldalarm and rain here are the raw entries. The drawable and xml resources of the same name
         * carry type bytes 0x02 and 0x04 instead.
         */
        public static final int oldalarm=0x7f05001a;
        public static final int rain=0x7f05001b;
        public static final int rain_donner1=0x7f05001c;
        public static final int rain_donner2=0x7f05001d;
        public static final int rain_donner3=0x7f05001e;
        public static final int rain_donner4=0x7f05001f;
        public static final int rain_hahnkraeht=0x7f050020;
        public static final int rain_regengrollen1=0x7f050021;
        public static final int rain_regengrollen2=0x7f050022;
        public static final int rain_regenmittel=0x7f050023;
        public static final int sea_background=0x7f050024;
        public static final int sea_seagull=0x7f050025;
        public static final int sea_seagulls=0x7f050026;
        public static final int sea_shipbell=0x7f050027;
        public static final int sea_wind=0x7f050028;
        public static final int summer_background_cricket=0x7f050029;
        public static final int summer_cricket1=0x7f05002a;
        public static final int summer_hum1=0x7f05002b;
        public static final int summer_hum2=0x7f05002c;
        public static final int summer_hum3=0x7f05002d;
        public static final int summer_twitter1=0x7f05002e;
        public static final int summer_twitter2=0x7f05002f;
        public static final int summer_twitter3=0x7f050030;
        public static final int summer_twitter4=0x7f050031;
    }
    /**
     * String resource IDs, type byte 0x06. Fields are listed by name, while the entry numbers follow
     * another order: about_title is 0x41 and timepref_button_set is 0.
     */
    public static final class string {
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
    /**
     * Style resource IDs, type byte 0x0c, entries 0 to 0x18.
     */
    public static final class style {

        public static final int ActionBar=0x7f0c0013;

        public static final int ActionBarCompat=0x7f0c000c;

        public static final int ActionBarCompatHomeItem=0x7f0c0012;

        public static final int ActionBarCompatItem=0x7f0c0011;

        public static final int ActionBarCompatItemBase=0x7f0c000d;

        public static final int ActionBarCompatProgressIndicator=0x7f0c000e;

        public static final int ActionBarCompatTitle=0x7f0c0010;

        public static final int ActionBarCompatTitleBase=0x7f0c000f;

        public static final int ActionBarTitle=0x7f0c0014;

        public static final int SpinnerItem=0x7f0c0006;

        public static final int TextAppearanceSpinnerItem=0x7f0c0007;

        /**
         * Theme_Blue, Theme_Green, Theme_Red and Theme_NaturalAlarm are themes. setTheme only affects
         * views inflated after the call, so it must run before the content view is set.
         */
        public static final int Theme_Blue=0x7f0c0017;

        public static final int Theme_Green=0x7f0c0016;

        public static final int Theme_NaturalAlarm=0x7f0c0015;

        public static final int Theme_Red=0x7f0c0018;

        public static final int Widget_Button_Blue=0x7f0c0004;

        public static final int Widget_Button_Green=0x7f0c0003;

        public static final int Widget_Button_Red=0x7f0c0005;

        public static final int Widget_Seekbar_Blue=0x7f0c0001;

        public static final int Widget_Seekbar_Green=0x7f0c0000;

        public static final int Widget_Seekbar_Red=0x7f0c0002;

        public static final int Widget_Spinner_Blue=0x7f0c0009;

        public static final int Widget_Spinner_Green=0x7f0c0008;

        public static final int Widget_Spinner_Red=0x7f0c000a;

        public static final int aboutDialog=0x7f0c000b;
    }
    /**
     * Attribute sets for obtainStyledAttributes. Each int[] lists attribute IDs from R$attr. Each
     * constant named Set_attr is that attribute's index into the TypedArray returned for the set. When
     * XML or the theme leaves an attribute unset, the get call at that index returns the default
     * passed to it.
     */
    public static final class styleable {

        /**
         * ClockView holds hourOfDay, minute and maintainCurrentTime, which are attr entries 6, 7 and
         * 8. The array must stay in ascending ID order, which obtainStyledAttributes relies on. Each
         * index constant must equal its ID's position in the array. Reorder one without the other and
         * getInt(ClockView_minute, ...) reads hourOfDay.
         */
        public static final int[] ClockView={
                0x7f010006, 0x7f010007, 0x7f010008
        };

        /**
         * <p>This symbol is the offset where the {@link R$attr#hourOfDay}
         * attribute's value can be found in the {@link #ClockView} array.
         *
         * @attr name com.lansalio.alarm.natural:hourOfDay
         */
        public static final int ClockView_hourOfDay=0;

        /**
         * <p>This symbol is the offset where the {@link R$attr#minute}
         * attribute's value can be found in the {@link #ClockView} array.
         *
         * @attr name com.lansalio.alarm.natural:minute
         */
        public static final int ClockView_minute=1;

        /**
         * <p>This symbol is the offset where the {@link R$attr#maintainCurrentTime}
         * attribute's value can be found in the {@link #ClockView} array.
         *
         * @attr name com.lansalio.alarm.natural:maintainCurrentTime
         */
        public static final int ClockView_maintainCurrentTime=2;

        /**
         * DayOfWeekView covers attr entries 0 to 5 in order, so each index equals the attr entry. For
         * example, DayOfWeekView_dayBackgroundInactive = 4 points at 0x7f010004.
         */
        public static final int[] DayOfWeekView={
                0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
                0x7f010004, 0x7f010005
        };

        /**
         * <p>This symbol is the offset where the {@link R$attr#viewType}
         * attribute's value can be found in the {@link #DayOfWeekView} array.
         *
         * @attr name com.lansalio.alarm.natural:viewType
         */
        public static final int DayOfWeekView_viewType=0;

        /**
         * <p>This symbol is the offset where the {@link R$attr#spacingWeight}
         * attribute's value can be found in the {@link #DayOfWeekView} array.
         *
         * @attr name com.lansalio.alarm.natural:spacingWeight
         */
        public static final int DayOfWeekView_spacingWeight=1;

        /**
         * <p>This symbol is the offset where the {@link R$attr#dayBackgroundActive}
         * attribute's value can be found in the {@link #DayOfWeekView} array.
         *
         * @attr name com.lansalio.alarm.natural:dayBackgroundActive
         */
        public static final int DayOfWeekView_dayBackgroundActive=2;

        /**
         * <p>This symbol is the offset where the {@link R$attr#dayForegroundColorActive}
         * attribute's value can be found in the {@link #DayOfWeekView} array.
         *
         * @attr name com.lansalio.alarm.natural:dayForegroundColorActive
         */
        public static final int DayOfWeekView_dayForegroundColorActive=3;

        /**
         * <p>This symbol is the offset where the {@link R$attr#dayBackgroundInactive}
         * attribute's value can be found in the {@link #DayOfWeekView} array.
         *
         * @attr name com.lansalio.alarm.natural:dayBackgroundInactive
         */
        public static final int DayOfWeekView_dayBackgroundInactive=4;

        /**
         * <p>This symbol is the offset where the {@link R$attr#dayForegroundColorInactive}
         * attribute's value can be found in the {@link #DayOfWeekView} array.
         *
         * @attr name com.lansalio.alarm.natural:dayForegroundColorInactive
         */
        public static final int DayOfWeekView_dayForegroundColorInactive=5;

        /**
         * Theme_NaturalAlarm lists 18 attributes, attr entries 0x09 through 0x1a. Each index is the
         * entry minus 9. For imgSound, 0x7f010013 gives 0x13 − 9 = 10, which is
         * Theme_NaturalAlarm_imgSound. The last index, 17, is actionbarCompatProgressIndicatorStyle at
         * 0x1a. Adding an attribute inside this range shifts every later index.
         */
        public static final int[] Theme_NaturalAlarm={
                0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c,
                0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010,
                0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014,
                0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018,
                0x7f010019, 0x7f01001a
        };

        /**
         * <p>This symbol is the offset where the {@link R$attr#clockDrawable}
         * attribute's value can be found in the {@link #Theme_NaturalAlarm} array.
         *
         * @attr name com.lansalio.alarm.natural:clockDrawable
         */
        public static final int Theme_NaturalAlarm_clockDrawable=0;

        /**
         * <p>This symbol is the offset where the {@link R$attr#dayViewSetter}
         * attribute's value can be found in the {@link #Theme_NaturalAlarm} array.
         *
         * @attr name com.lansalio.alarm.natural:dayViewSetter
         */
        public static final int Theme_NaturalAlarm_dayViewSetter=1;

        /**
         * <p>This symbol is the offset where the {@link R$attr#dayViewOverview}
         * attribute's value can be found in the {@link #Theme_NaturalAlarm} array.
         *
         * @attr name com.lansalio.alarm.natural:dayViewOverview
         */
        public static final int Theme_NaturalAlarm_dayViewOverview=2;

        /**
         * <p>This symbol is the offset where the {@link R$attr#dayViewBackgroundActive}
         * attribute's value can be found in the {@link #Theme_NaturalAlarm} array.
         *
         * @attr name com.lansalio.alarm.natural:dayViewBackgroundActive
         */
        public static final int Theme_NaturalAlarm_dayViewBackgroundActive=3;

        /**
         * <p>This symbol is the offset where the {@link R$attr#dayViewTextColorActive}
         * attribute's value can be found in the {@link #Theme_NaturalAlarm} array.
         *
         * @attr name com.lansalio.alarm.natural:dayViewTextColorActive
         */
        public static final int Theme_NaturalAlarm_dayViewTextColorActive=4;

        /**
         * <p>This symbol is the offset where the {@link R$attr#dayViewBackgroundInactive}
         * attribute's value can be found in the {@link #Theme_NaturalAlarm} array.
         *
         * @attr name com.lansalio.alarm.natural:dayViewBackgroundInactive
         */
        public static final int Theme_NaturalAlarm_dayViewBackgroundInactive=5;

        /**
         * <p>This symbol is the offset where the {@link R$attr#dayViewTextColorInactive}
         * attribute's value can be found in the {@link #Theme_NaturalAlarm} array.
         *
         * @attr name com.lansalio.alarm.natural:dayViewTextColorInactive
         */
        public static final int Theme_NaturalAlarm_dayViewTextColorInactive=6;

        /**
         * <p>This symbol is the offset where the {@link R$attr#dayViewBulletColor}
         * attribute's value can be found in the {@link #Theme_NaturalAlarm} array.
         *
         * @attr name com.lansalio.alarm.natural:dayViewBulletColor
         */
        public static final int Theme_NaturalAlarm_dayViewBulletColor=7;

        /**
         * <p>This symbol is the offset where the {@link R$attr#activeTextColor}
         * attribute's value can be found in the {@link #Theme_NaturalAlarm} array.
         *
         * @attr name com.lansalio.alarm.natural:activeTextColor
         */
        public static final int Theme_NaturalAlarm_activeTextColor=8;

        /**
         * <p>This symbol is the offset where the {@link R$attr#inactiveTextColor}
         * attribute's value can be found in the {@link #Theme_NaturalAlarm} array.
         *
         * @attr name com.lansalio.alarm.natural:inactiveTextColor
         */
        public static final int Theme_NaturalAlarm_inactiveTextColor=9;

        /**
         * <p>This symbol is the offset where the {@link R$attr#imgSound}
         * attribute's value can be found in the {@link #Theme_NaturalAlarm} array.
         *
         * @attr name com.lansalio.alarm.natural:imgSound
         */
        public static final int Theme_NaturalAlarm_imgSound=10;

        /**
         * <p>This symbol is the offset where the {@link R$attr#imgLoudness}
         * attribute's value can be found in the {@link #Theme_NaturalAlarm} array.
         *
         * @attr name com.lansalio.alarm.natural:imgLoudness
         */
        public static final int Theme_NaturalAlarm_imgLoudness=11;

        /**
         * <p>This symbol is the offset where the {@link R$attr#imgSoftAlarm}
         * attribute's value can be found in the {@link #Theme_NaturalAlarm} array.
         *
         * @attr name com.lansalio.alarm.natural:imgSoftAlarm
         */
        public static final int Theme_NaturalAlarm_imgSoftAlarm=12;

        /**
         * <p>This symbol is the offset where the {@link R$attr#setterBackground}
         * attribute's value can be found in the {@link #Theme_NaturalAlarm} array.
         *
         * @attr name com.lansalio.alarm.natural:setterBackground
         */
        public static final int Theme_NaturalAlarm_setterBackground=13;

        /**
         * <p>This symbol is the offset where the {@link R$attr#actionbarCompatTitleStyle}
         * attribute's value can be found in the {@link #Theme_NaturalAlarm} array.
         *
         * @attr name com.lansalio.alarm.natural:actionbarCompatTitleStyle
         */
        public static final int Theme_NaturalAlarm_actionbarCompatTitleStyle=14;

        /**
         * <p>This symbol is the offset where the {@link R$attr#actionbarCompatItemStyle}
         * attribute's value can be found in the {@link #Theme_NaturalAlarm} array.
         *
         * @attr name com.lansalio.alarm.natural:actionbarCompatItemStyle
         */
        public static final int Theme_NaturalAlarm_actionbarCompatItemStyle=15;

        /**
         * <p>This symbol is the offset where the {@link R$attr#actionbarCompatItemHomeStyle}
         * attribute's value can be found in the {@link #Theme_NaturalAlarm} array.
         *
         * @attr name com.lansalio.alarm.natural:actionbarCompatItemHomeStyle
         */
        public static final int Theme_NaturalAlarm_actionbarCompatItemHomeStyle=16;

        /**
         * <p>This symbol is the offset where the {@link R$attr#actionbarCompatProgressIndicatorStyle}
         * attribute's value can be found in the {@link #Theme_NaturalAlarm} array.
         *
         * @attr name com.lansalio.alarm.natural:actionbarCompatProgressIndicatorStyle
         */
        public static final int Theme_NaturalAlarm_actionbarCompatProgressIndicatorStyle=17;
    }
    /**
     * XML resource IDs, type byte 0x04, entries 0 to 8 in name order. Read them with Resources.getXml.
     */
    public static final class xml {
        public static final int bell=0x7f040000;
        public static final int birds=0x7f040001;
        public static final int farm=0x7f040002;
        public static final int lake=0x7f040003;
        public static final int oldalarm=0x7f040004;
        public static final int quiet_at_night_prefs=0x7f040005;
        public static final int rain=0x7f040006;
        public static final int sea=0x7f040007;
        public static final int summer=0x7f040008;
    }
}
