package com.lansalio.util;

/**
 * Menu resource IDs, to be inflated with MenuInflater into a Menu.
 */
public final class R$menu {
        public static final int menu_overview=0x7f0d0000;
        public static final int menu_setter=0x7f0d0001;
        public static final int overview_context_menu=0x7f0d0002;
    }
