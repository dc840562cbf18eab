package com.lansalio.alarm.natural.gui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RotateDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lansalio.alarm.natural.R;
import com.lansalio.util.TimeOfDay;

import java.util.Calendar;

/**
 * An analog clock view. The hour hand and minute are updated dynamically when the time is set. If
 * {@code maintainCurrentTime} is on (off by default), the displayed time follows the device time
 * and is updated every minute.
 * 
 */
public class ClockView extends ImageView
{
    /** Level to degrees (10000 levels per full turn). */
    protected static final float LEVEL_TO_DEGREES = 0.036f;
    /** In degrees, clockwise from noon (12h). */
    protected float minuteAngle = 0.0f;
    /** In degrees, clockwise from noon (12h). */
    protected float hourAngle = 0.0f;
    /** Whether this is showning a PM time. */
    protected boolean isPM = false;
    /** The hour hand drawable. */
    protected RotateDrawable hourHand;
    /** The minute hand drawable. */
    protected RotateDrawable minuteHand;
    /** Whether it should keep showing the current time. */
    protected boolean maintainCurrentTime = false;

    public ClockView (Context context, LayerDrawable ld)
    {
        super (context);
        // setImageDrawable is overridden to look up the hand layers, so ld must hold both hand ids
        // as RotateDrawables.
        setImageDrawable (ld);
    }

    public ClockView (Context context, AttributeSet attrs)
    {
        this (context, attrs, 0);
    }

    public ClockView (Context context, AttributeSet attrs, int defStyle)
    {
        super (context, attrs, defStyle);
        // The hands are taken from the drawable set by the XML layout before any time is applied.
        init ();
        final TypedArray a = context.obtainStyledAttributes (attrs, R.styleable.ClockView, defStyle, 0);
        // Hour and minute
        final int hour = a.getInt (R.styleable.ClockView_hourOfDay, 0);
        final int minute = a.getInt (R.styleable.ClockView_minute, 0);
        final TimeOfDay tod = new TimeOfDay (hour, minute);
        // Continuous time
        maintainCurrentTime = a.getBoolean (R.styleable.ClockView_maintainCurrentTime, false);
        // When following the device time, the hour and minute attributes are ignored.
        if (maintainCurrentTime)
        {
            showCurrentTime ();
        }
        else
        {
            setTime (tod);
        }
        a.recycle ();
    }

    private void init ()
    {
        final LayerDrawable ld = (LayerDrawable) getDrawable ();
        hourHand = (RotateDrawable) ld.findDrawableByLayerId (R.id.zeiger_klein);
        minuteHand = (RotateDrawable) ld.findDrawableByLayerId (R.id.zeiger_gross);
    }

    public int getHourOfDay ()
    {
        // Truncates, since hourAngle includes the minute share: e.g. 3:45 is 112.5 degrees, which
        // gives 3.75 and so 3.
        final int hour12 = (int) (12f * hourAngle / 360f);
        return hour12 + (isPM ? 12 : 0);
    }

    public int getMinute ()
    {
        // Truncates the angle back to whole minutes: e.g. 270 degrees gives 45.
        return (int) (60f * minuteAngle / 360f);
    }

    public boolean isMaintainCurrentTime ()
    {
        return maintainCurrentTime;
    }

    @Override
    public void setImageDrawable (Drawable newImage)
    {
        super.setImageDrawable (newImage);
        // Replacing the image drops the old hand references, so the hands are looked up again and
        // rotated to the current angles.
        init ();
        updateLevelsFromAngles ();
    }

    @Override
    public void setImageResource (int resId)
    {
        super.setImageResource (resId);
        init ();
        updateLevelsFromAngles ();
    }

    public void setMaintainCurrentTime (boolean maintainCurrentTime)
    {
        this.maintainCurrentTime = maintainCurrentTime;
        // Turning it on shows the current time at once and starts the per-minute updates.
        if (this.maintainCurrentTime)
        {
            showCurrentTime ();
        }
    }

    public void setTime (TimeOfDay tod)
    {
        int inHours = 0;
        // Hours 12 to 23 become 0 to 11 plus the PM flag, since the dial covers 12 hours.
        if (tod.hour >= 12)
        {
            isPM = true;
            inHours = tod.hour - 12;
        }
        else
        {
            isPM = false;
            inHours = tod.hour;
        }
        minuteAngle = 360.0f * tod.minute / 60.0f;
        final float hourPart = inHours * 360.0f / 12.0f;
        // The hour hand moves 0.5 degrees per minute: e.g. 15:30 gives 90 + 15 = 105 degrees.
        final float minuteCorrection = minuteAngle / 12.0f;
        hourAngle = hourPart + minuteCorrection;
        updateLevelsFromAngles ();
    }

    protected void showCurrentTime ()
    {
        final Calendar now = Calendar.getInstance ();
        final TimeOfDay tod = new TimeOfDay (now);
        setTime (tod);
        final int secondsInMillis = now.get (Calendar.SECOND) * 1000;
        final int millis = now.get (Calendar.MILLISECOND);
        // Delay to the next full minute: e.g. at 42 s 300 ms, 60000 - 42300 = 17700 ms.
        final int delay = 60000 - (secondsInMillis + millis);
        if (maintainCurrentTime) postDelayed (new ClockTimeUpdater (this), delay);
    }

    protected void updateLevelsFromAngles ()
    {
        // Posted to the view's queue, so the levels are applied on the UI thread after the current
        // call returns.
        post (new HandLevelUpdater (this));
    }

}
