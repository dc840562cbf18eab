package com.lansalio.alarm.natural.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class ThemeSupport
{
    public static final String PREFERENCES_THEME = "theme";
    public static final String KEY_THEME_ID = "theme_id";

    /**
     * @param currentContext the current context
     * @return the theme which is the default theme as defined in the
     *         AndroidManifest.xml
     */
    public static int getDefaultTheme (Context currentContext)
    {
        // This is the theme declared for the application; it is 0 when none is declared.
        return currentContext.getApplicationInfo ().theme;
    }

    /** @return the theme id found in preferences, or the default. */
    public static int loadTheme (Context currentContext)
    {
        final SharedPreferences prefs = currentContext.getSharedPreferences (PREFERENCES_THEME, Context.MODE_PRIVATE);
        int themeId = prefs.getInt (KEY_THEME_ID, 0);
        // Zero, the stored default, and negative values fall back to the application theme.
        if (themeId <= 0) themeId = getDefaultTheme (currentContext);
        return themeId;
    }

    /**
     * Put the proposed theme in preferences.
     */
    public static void saveTheme (Context currentContext, int themeId)
    {
        final SharedPreferences prefs = currentContext.getSharedPreferences (PREFERENCES_THEME, Context.MODE_PRIVATE);
        Editor editor = prefs.edit ();
        editor.putInt (KEY_THEME_ID, themeId);
        // commit() writes synchronously, so a loadTheme right after, e.g. when an activity
        // restarts, sees the new id.
        editor.commit ();
    }
}
