/*
 * Lays out a horizontal row of nine children: a spacer, seven day views in locale order, then
 * another spacer. The viewType attribute picks the factory that creates the day views. Each day's
 * active state lives in the tag that the factory stores on its view. getActiveDays and
 * setActiveDays convert between those states and an int of day flags from AlarmUtil.fromCalendar.
 * Because the day views are children 1 to 7, getDayView shifts every index by one.
 */
package com.lansalio.alarm.natural.gui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.lansalio.alarm.AlarmUtil;
import com.lansalio.alarm.natural.R;

import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

/**
 * A view with the sequence of days of the week.
 * 
 */
public class DayOfWeekView extends LinearLayout
{
    /** Who creates the Views and fills them. */
    protected final DayViewFactory factory;

    /**
     * Instantiates a new days view.
     * 
     * @param context Context of View
     * @param attrs Attributes
     * @throws IOException If views are not instantiable
     */
    public DayOfWeekView (Context context, AttributeSet attrs) throws IOException
    {
        super (context, attrs);
        // Reads the styled attributes that choose the day appearance and spacing.
        final TypedArray a = context.obtainStyledAttributes (attrs, R.styleable.DayOfWeekView);
        final String viewType = a.getString (R.styleable.DayOfWeekView_viewType);
        final int activeDayBackgroundId = a.getResourceId (R.styleable.DayOfWeekView_dayBackgroundActive, 0);
        // The colour defaults apply only when the layout leaves them unset.
        final int activeDayTextColor = a.getColor (R.styleable.DayOfWeekView_dayForegroundColorActive, 0xFF000000);
        final int inactiveDayBackgroundId = a.getResourceId (R.styleable.DayOfWeekView_dayBackgroundInactive, 0);
        final int inactiveTextColor = a.getColor (R.styleable.DayOfWeekView_dayForegroundColorInactive, 0xFFCCCCCC);
        // A spacer weight of 0 gives the two separators no width.
        final float spacer = a.getFloat (R.styleable.DayOfWeekView_spacingWeight, 0.0f);
        a.recycle ();
        // The factory must exist before setupDays, which uses it to create every day view.
        factory = createFactory (viewType, activeDayBackgroundId, activeDayTextColor, inactiveDayBackgroundId, inactiveTextColor);
        setupDays (spacer);
        // Spaces
        setOrientation (LinearLayout.HORIZONTAL);
    }

    /**
     * Maps the view's Calendar day to its flag and tests it against the mask.
     */
    private boolean isActiveDay (View day, int days)
    {
        final int element = factory.getDayOfWeek (day);
        final int flag = AlarmUtil.fromCalendar (element);
        return (flag & days) != 0;
    }

    protected DayViewFactory createFactory (String viewType, int activeDayBackgroundId, int activeDayTextColor,
                                            int inactiveDayBackgroundId, int inactiveTextColor) throws IOException
    {
        final DayViewFactory factory;
        // A missing attribute gives a null viewType, which matches neither branch and throws.
        if ("text".equals (viewType))
        {
            factory = new TextDayViewFactory (getContext (),
                                              activeDayBackgroundId,
                                              activeDayTextColor,
                                              inactiveDayBackgroundId,
                                              inactiveTextColor);
        }
        else if ("bullet".equals (viewType))
        {
            factory = new BulletDayViewFactory (getContext (), activeDayTextColor);
        }
        else
        {
            throw new IllegalArgumentException ("Not a valid view type: " + viewType);
        }
        return factory;
    }

    /**
     * @return the selected days, as flags (see AlarmUtil#fromCalendar)
     */
    public int getActiveDays ()
    {
        // Starts with no flags and ORs in the flag of each checked day, so an all-inactive row
        // returns 0.
        int result = 0;
        for (int i = 0; i < 7; i++)
        {
            final View daySelect = getDayView (i);
            final boolean isChecked = factory.isActive (daySelect);
            if (isChecked)
            {
                final int flag = AlarmUtil.fromCalendar (factory.getDayOfWeek (daySelect));
                result |= flag;
            }
        }
        return result;
    }

    protected View getDayView (int index)
    {
        // Valid indices are 0 to 6; index 0 maps to child 1 because child 0 is the leading spacer.
        if (index < 0 || index > 6) throw new IndexOutOfBoundsException ("Index should be from 0 to 6, but is " + index);
        return getChildAt (index + 1);
    }

    /**
     * Activates the days from the
     * {@code daysOfWeek} flags.
     * 
     * @param daysOfWeek day flags to activate (see AlarmUtil#fromCalendar)
     */
    public void setActiveDays (int daysOfWeek)
    {
        // Every day is set, so any day whose flag is absent from daysOfWeek is turned off.
        for (int i = 0; i < 7; i++)
        {
            final View daySelect = getDayView (i);
            final boolean isSelected = isActiveDay (daySelect, daysOfWeek);
            factory.setActive (daySelect, isSelected);
        }
    }

    /** Adds 7 days, and separators to space them. Not to be called twice! */
    protected void setupDays (float spacer)
    {
        // The first day of the week depends on the locale. In a locale that starts on Monday,
        // index 0 is Monday and index 6 is Sunday.
        final Locale locale = Locale.getDefault ();
        final Calendar cal = Calendar.getInstance (locale);
        int day = cal.getFirstDayOfWeek ();
        // Counts seven days of weight 1 plus two spacers. For example, a spacer of 0.5 gives a sum
        // of 8.
        final float weight = 7f + 2f * spacer;
        // Leading spacer, child 0.
        View separator = new View (getContext ());
        LayoutParams params = new LayoutParams (0, 0, spacer);
        separator.setLayoutParams (params);
        addView (separator);
        // Adds exactly seven day views, all inactive at first; setActiveDays sets their real state
        // later.
        for (int i = 0; i < 7; i++)
        {
            final View daySelect = factory.createDayView (day, false);
            addView (daySelect);
            // Next day of week
            if (day == Calendar.SATURDAY)
            {
                day = Calendar.SUNDAY;
            }
            else
            {
                day++;
            }
        }
        // Trailing spacer, child 8; DayOfWeekSelector treats touches from its left edge onward as
        // touching no day.
        separator = new View (getContext ());
        params = new LayoutParams (0, 0, spacer);
        separator.setLayoutParams (params);
        addView (separator);
        setWeightSum (weight);
    }

}
