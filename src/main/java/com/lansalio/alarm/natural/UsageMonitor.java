/*
 * Keeps three usage counters and two "already proposed" flags in a private preferences file. Each
 * count method reads the stored value and writes it back plus one. The reset methods store zero,
 * and the flag setters store a boolean. Every write uses commit, so the value is saved before the
 * call returns. A missing key reads as its default, so a fresh install reports zero counts and
 * false flags.
 */
package com.lansalio.alarm.natural;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The job of this class is making "token" feedback on the app usage. Hint:
 * rating
 * 
 */
public class UsageMonitor
{
    /**
     * Name of the preferences file shared by every instance, so separate monitors see the same
     * counts.
     */
    private static final String PREFS_FILE = "usagemonitor";
    private static final String KEY_COUNT_RINGER = "count-ringer";
    private static final String KEY_COUNT_SETTER = "count-setter";
    private static final String KEY_COUNT_OVERVIEW = "count-overview";
    private static final String KEY_RATING = "rating";
    private static final String KEY_TUTORIAL = "tutorial";
    /**
     * A counter never written reads as zero.
     */
    private static final int DEFAULT_COUNT_RINGER = 0;
    private static final int DEFAULT_COUNT_SETTER = 0;
    private static final int DEFAULT_COUNT_OVERVIEW = 0;
    private static final boolean DEFAULT_RATING = false;
    private static final boolean DEFAULT_TUTORIAL = false;

    private final SharedPreferences mPrefs;
    private final Context mContext;

    public UsageMonitor (Context context)
    {
        mContext = context;
        mPrefs = context.getSharedPreferences (PREFS_FILE, Context.MODE_PRIVATE);
    }

    /**
     * commit writes synchronously, so a following get on any instance sees the new value.
     */
    private void setCount (String key, int i)
    {
        mPrefs.edit ().putInt (key, i).commit ();
    }

    public void countOverview ()
    {
        // An absent key reads as 0, so the first call stores 1; a stored 4 becomes 5.
        int i = getOverviewCount ();
        i++;
        setCount (KEY_COUNT_OVERVIEW, i);
    }

    public void countRinger ()
    {
        int i = getRingerCount ();
        i++;
        setCount (KEY_COUNT_RINGER, i);
    }

    public void countSetter ()
    {
        int i = getSetterCount ();
        i++;
        setCount (KEY_COUNT_SETTER, i);
    }

    public int getOverviewCount ()
    {
        return mPrefs.getInt (KEY_COUNT_OVERVIEW, DEFAULT_COUNT_OVERVIEW);
    }

    public int getRingerCount ()
    {
        return mPrefs.getInt (KEY_COUNT_RINGER, DEFAULT_COUNT_RINGER);
    }

    public int getSetterCount ()
    {
        return mPrefs.getInt (KEY_COUNT_SETTER, DEFAULT_COUNT_SETTER);
    }

    public boolean hasProposedRating ()
    {
        return mPrefs.getBoolean (KEY_RATING, DEFAULT_RATING);
    }

    public boolean hasProposedTutorial ()
    {
        return mPrefs.getBoolean (KEY_TUTORIAL, DEFAULT_TUTORIAL);
    }

    /**
     * Storing 0 reads the same as the absent-key default, so a reset counter behaves like a fresh
     * one.
     */
    public void resetOverviewCount ()
    {
        setCount (KEY_COUNT_OVERVIEW, 0);
    }

    public void resetRingerCount ()
    {
        setCount (KEY_COUNT_RINGER, 0);
    }

    public void resetSetterCount ()
    {
        setCount (KEY_COUNT_SETTER, 0);
    }

    /**
     * Nothing reads this flag here; callers check hasProposedRating before offering a rating.
     */
    public void setProposedRating (boolean yesno)
    {
        mPrefs.edit ().putBoolean (KEY_RATING, yesno).commit ();
    }

    public void setProposedTutorial (boolean yesno)
    {
        mPrefs.edit ().putBoolean (KEY_TUTORIAL, yesno).commit ();
    }

}
