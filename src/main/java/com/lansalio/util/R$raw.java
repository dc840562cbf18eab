package com.lansalio.util;

/**
 * Raw resource IDs of type 0x05, for files kept unparsed; open them with Resources.openRawResource
 * or a resource-ID overload such as MediaPlayer.create.
 */
public final class R$raw {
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
         * oldalarm also exists as a drawable and an xml resource with other IDs (0x7f020042,
         * 0x7f040004); only this one refers to the raw file.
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
