package com.lansalio.util;

/**
 * XML resource IDs of type 0x04, read through Resources.getXml as a parser.
 */
public final class R$xml {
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
