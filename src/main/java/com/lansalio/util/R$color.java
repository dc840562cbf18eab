package com.lansalio.util;

/**
 * Color resource IDs, not ARGB values. Resolve each with Resources.getColor before passing it to
 * anything that takes a color, or the ID itself is used as the color.
 */
public final class R$color {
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
