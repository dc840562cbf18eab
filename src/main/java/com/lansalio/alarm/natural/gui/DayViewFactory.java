package com.lansalio.alarm.natural.gui;

import android.content.Context;
import android.view.View;

import com.lansalio.util.Util;

import java.util.Calendar;
import java.util.Locale;

/** What factories the views of days of the week. */
public abstract class DayViewFactory
{
    /** Locale of this factory. */
    protected Locale locale;
    /** Calendar used to extract day names. */
    protected Calendar c;
    /** Context in which the days appear. */
    protected Context context;

    /**
     * Instantiates a new day view factory.
     * 
     * @param context Context of the views
     */
    public DayViewFactory (Context context)
    {
        locale = Locale.getDefault ();
        // This shared calendar is changed by getDayName, which is why that method is synchronized.
        c = Calendar.getInstance (locale);
        this.context = context;
    }

    /** @return the selector state stored. */
    private SetterState getInfoFromView (View daySelect)
    {
        final Object tag = daySelect.getTag ();
        // Every day view must carry a SetterState tag; any other view throws
        // IllegalArgumentException.
        if (tag == null || !(tag instanceof SetterState))
        {
            throw new IllegalArgumentException ("View is not a day view: " + daySelect);
        }
        return (SetterState) tag;
    }

    /**
     * To be called by the factory methods, to store info in the view. Not to be called twice!
     */
    protected void addDayInfo (View daySelect, int index, boolean isActive)
    {
        SetterState info = new SetterState (index, isActive);
        // State lives in the view's tag, replacing any tag it had, so one factory serves all seven
        // views.
        daySelect.setTag (info);
    }

    /**
     * @param index the index of this day (from 1 to 7)
     * @param isActive whether this day is selected at setup
     * @return the day view.
     */
    public abstract View createDayView (int index, boolean isActive);

    /**
     * @param day whatever element of
     *            {@link Calendar#MONDAY},...,{@link Calendar#SUNDAY}.
     * @return the day label.
     */
    protected synchronized String getDayName (int day)
    {
        // Only the weekday field matters for the name; the rest of the calendar date is irrelevant
        // here.
        c.set (Calendar.DAY_OF_WEEK, day);
        String result = Util.formatShortDayOfWeek (c, locale);
        // Stripping trailing dots, if any.
        if (result.endsWith ("."))
        {
            result = result.substring (0, result.length () - 1);
        }
        return result;
    }

    /**
     * @param daySelect the day view.
     * @return the day of week to which it is bound, e.g. {@link Calendar#MONDAY}.
     */
    public int getDayOfWeek (View daySelect)
    {
        final SetterState info = getInfoFromView (daySelect);
        // Returns the day given to createDayView, e.g. Calendar.MONDAY, or the one set later by
        // setDayOfWeek.
        return info.dayOfWeek;
    }

    /** @return whether the daySelect is active. */
    public boolean isActive (View daySelect)
    {
        final SetterState info = getInfoFromView (daySelect);
        return info.active;
    }

    /** Activates the daySelect if true. */
    public void setActive (View daySelect, boolean active)
    {
        final SetterState info = getInfoFromView (daySelect);
        info.active = active;
    }

    /** Changes the day of week. */
    public void setDayOfWeek (View daySelect, int day)
    {
        final SetterState info = getInfoFromView (daySelect);
        info.dayOfWeek = day;
    }

}
