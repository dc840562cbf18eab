package com.lansalio.util;

public final class R$styleable {
        /**
         * This is the attribute list for obtainStyledAttributes, and the index constants below are
         * positions in it. For example, ClockView_maintainCurrentTime = 2 picks 0x7f010008, which
         * is R$attr.maintainCurrentTime.
         */
        public static final int[] ClockView={ 0x7f010006, 0x7f010007, 0x7f010008 };
        public static final int ClockView_hourOfDay=0;
        public static final int ClockView_maintainCurrentTime=2;
        public static final int ClockView_minute=1;
        /**
         * Six attribute IDs in ascending order. DayOfWeekView_viewType = 0 reads 0x7f010000,
         * R$attr.viewType.
         */
        public static final int[] DayOfWeekView={ 0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005 };
        public static final int DayOfWeekView_dayBackgroundActive=2;
        public static final int DayOfWeekView_dayBackgroundInactive=4;
        public static final int DayOfWeekView_dayForegroundColorActive=3;
        public static final int DayOfWeekView_dayForegroundColorInactive=5;
        public static final int DayOfWeekView_spacingWeight=1;
        public static final int DayOfWeekView_viewType=0;
        /**
         * 18 IDs in ascending order, indexed 0 to 17 by the constants below. Reordering the array
         * without changing the indices makes every TypedArray read return a different attribute.
         */
        public static final int[] Theme_NaturalAlarm={ 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a };
        public static final int Theme_NaturalAlarm_actionbarCompatItemHomeStyle=16;
        public static final int Theme_NaturalAlarm_actionbarCompatItemStyle=15;
        public static final int Theme_NaturalAlarm_actionbarCompatProgressIndicatorStyle=17;
        public static final int Theme_NaturalAlarm_actionbarCompatTitleStyle=14;
        public static final int Theme_NaturalAlarm_activeTextColor=8;
        public static final int Theme_NaturalAlarm_clockDrawable=0;
        public static final int Theme_NaturalAlarm_dayViewBackgroundActive=3;
        public static final int Theme_NaturalAlarm_dayViewBackgroundInactive=5;
        public static final int Theme_NaturalAlarm_dayViewBulletColor=7;
        public static final int Theme_NaturalAlarm_dayViewOverview=2;
        public static final int Theme_NaturalAlarm_dayViewSetter=1;
        public static final int Theme_NaturalAlarm_dayViewTextColorActive=4;
        public static final int Theme_NaturalAlarm_dayViewTextColorInactive=6;
        public static final int Theme_NaturalAlarm_imgLoudness=11;
        public static final int Theme_NaturalAlarm_imgSoftAlarm=12;
        public static final int Theme_NaturalAlarm_imgSound=10;
        public static final int Theme_NaturalAlarm_inactiveTextColor=9;
        public static final int Theme_NaturalAlarm_setterBackground=13;
    }
