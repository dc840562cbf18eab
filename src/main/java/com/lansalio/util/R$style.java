package com.lansalio.util;

/**
 * Style and theme IDs of type 0x0c. R$styleable.Theme_NaturalAlarm is an attribute array, not this
 * theme ID.
 */
public final class R$style {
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
         * Theme IDs are applied with setTheme, which must run before the activity's views are
         * inflated. Views already built keep the old look.
         */
        public static final int Theme_NaturalAlarm=0x7f0c0015;
        public static final int Theme_Green=0x7f0c0016;
        public static final int Widget_Button_Green=0x7f0c0003;
        public static final int Theme_Blue=0x7f0c0017;
        public static final int Widget_Button_Blue=0x7f0c0004;
        public static final int Theme_Red=0x7f0c0018;
        public static final int Widget_Button_Red=0x7f0c0005;
        public static final int Widget_Seekbar_Green=0x7f0c0000;
        public static final int Widget_Seekbar_Blue=0x7f0c0001;
        public static final int Widget_Seekbar_Red=0x7f0c0002;
        public static final int Widget_Spinner_Green=0x7f0c0008;
        public static final int Widget_Spinner_Blue=0x7f0c0009;
        public static final int Widget_Spinner_Red=0x7f0c000a;
        public static final int aboutDialog=0x7f0c000b;
    }
