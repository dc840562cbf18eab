package com.lansalio.alarm.natural;

/**
 * Custom attribute IDs, type byte 0x01. The styleable arrays in R$styleable list these IDs in
 * ascending order, so an attribute's entry number, not its name, fixes its position there.
 */
public final class R$attr {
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
