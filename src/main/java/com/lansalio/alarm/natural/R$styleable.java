package com.lansalio.alarm.natural;

/**
 * Attribute sets for obtainStyledAttributes. Each int[] lists attribute IDs from R$attr. Each
 * constant named Set_attr is that attribute's index into the TypedArray returned for the set. When
 * XML or the theme leaves an attribute unset, the get call at that index returns the default
 * passed to it.
 */
public final class R$styleable {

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
