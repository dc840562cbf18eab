package com.lansalio.alarm.natural;

/**
 * Menu resource IDs, type byte 0x0d, entries 0 to 2.
 */
public final class R$menu {
    public static final int menu_overview=0x7f0d0000;
    public static final int menu_setter=0x7f0d0001;
    public static final int overview_context_menu=0x7f0d0002;
}
