package com.lansalio.alarm.natural.gui;

import android.content.Context;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;

/**
 * A view with the sequence of days, in which days can be toggled by touch.
 * 
 */
public class DayOfWeekSelector extends DayOfWeekView
{
    public static final String TAG = "DayOfWeekSelector";

    /** Daily touched statuses, reset after an uptouch event. */
    private boolean[] daysTouched = null;
    /** Who listens to days. */
    private DaysListener listener = null;

    /**
     * Instantiates a new days selector.
     * 
     * @param context Your context
     * @param attrs Attributes
     * @throws IOException If views are not instantiable
     */
    public DayOfWeekSelector (Context context, AttributeSet attrs) throws IOException
    {
        super (context, attrs);
    }

    /**
     * Extracts selected days from an event.
     * 
     * @param event The motion event, ACTION_MOVE or ACTION_DOWN.
     * @return The days of week (0-6) designated by event or null.
     */
    private int[] getDaysTouched (MotionEvent event)
    {
        // Boolean array indicating selected days.
        final boolean[] days = new boolean[7];
        // Events history
        final int historySize = event.getHistorySize ();
        // Batched move samples are checked too, so a fast swipe does not skip days between events.
        for (int i = 0; i < historySize; i++)
        {
            final float hisX = event.getHistoricalX (i);
            final float hisY = event.getHistoricalY (i);
            final int concerned = getDayConcerned (hisX, hisY);
            if (concerned != -1) days[concerned] = true;
        }
        // Event itself.
        final float x = event.getX ();
        final float y = event.getY ();
        final int concerned = getDayConcerned (x, y);
        if (concerned != -1) days[concerned] = true;
        // Counts the touched days.
        int size = 0;
        for (boolean day : days)
            if (day) size++;
        int[] result = null;
        // No day hit gives null, not an empty array.
        if (size == 0)
        {
            result = null;
        }
        else
        {
            result = new int[size];
            int i = 0;
            for (int j = 0; j < days.length; j++)
            {
                if (days[j])
                {
                    // Indices come out in ascending order, each at most once.
                    result[i] = j;
                    i++;
                }
            }
        }
        return result;
    }

    private boolean isAnyDayTouched (boolean[] touched)
    {
        boolean result = false;
        for (boolean day : touched)
        {
            if (day)
            {
                result = true;
                break;
            }
        }
        return result;
    }

    /** @return day index between 0 and 6 or -1 if none. */
    protected int getDayConcerned (float x, float y)
    {
        // Children are the left spacer (0), the days (1 to 7) and the right spacer (8); day i is
        // child i + 1.
        int result = -1;
        // Touches in the right margin concern no day.
        if (x >= getChildAt (8).getLeft ()) return result;
        // For all days
        for (int i = 7; i >= 1; i--)
        {
            // Scanning from the right, the first child whose left edge is at or left of x contains
            // x; x left of child 1 gives -1.
            if (x >= getChildAt (i).getLeft ())
            {
                result = i - 1;
                break;
            }
        }
        return result;
    }

    @Override
    public boolean onTouchEvent (MotionEvent event)
    {
        final int action = event.getAction ();
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL)
        {
            // Created on the first event of a gesture, so each day toggles at most once per
            // gesture.
            if (daysTouched == null)
            {
                // Init with empty array
                daysTouched = new boolean[7];
            }
            final int[] touchedNow = getDaysTouched (event);
            if (touchedNow != null) for (int i : touchedNow)
            {
                // Toggling only the first time a day is crossed keeps a back-and-forth swipe from
                // flipping it again.
                if (!daysTouched[i])
                {
                    daysTouched[i] = true;
                    final View dayView = getDayView (i);
                    final boolean active = factory.isActive (dayView);
                    factory.setActive (dayView, !active);
                    final Vibrator vibe = (Vibrator) getContext ().getSystemService (Context.VIBRATOR_SERVICE);
                    // Short 20 ms buzz for each toggled day.
                    vibe.vibrate (20);
                }
            }
        }
        else
        {
            // The listener is called once per gesture, at UP or CANCEL, and only if some day was
            // toggled.
            if (listener != null && isAnyDayTouched (daysTouched))
            {
                int selectedDays = getActiveDays ();
                listener.onDaysChanged (selectedDays);
            }
            // Cleared so the next DOWN starts a fresh gesture.
            daysTouched = null;
        }
        // Consuming every event, DOWN included, keeps the following move and up events coming to
        // this view.
        return true;
    }

    /** @param listener the daysListener to set */
    public void setDaysListener (DaysListener listener)
    {
        this.listener = listener;
    }

    /** Listener for days of week. */
    public interface DaysListener
    {
        /**
         * Called after days has been changed
         * 
         * @param selectedDays the selected days, as flags (see AlarmUtil#fromCalendar)
         */
        void onDaysChanged (int selectedDays);
    }
}
