package com.lansalio.alarm.natural;

/**
 * Drawable resource IDs, type byte 0x02. Entries run from 0 to 0x57 in alphabetical order of name,
 * and each value is tied to that position. Refer to the field, not to its number.
 */
public final class R$drawable {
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
