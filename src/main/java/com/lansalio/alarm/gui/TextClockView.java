/*
 * TextView that shows the time of day formatted by Util.formatTime, and posts a TimeUpdateRunnable
 * to its own queue for the next minute boundary.
 */
package com.lansalio.alarm.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lansalio.util.TimeOfDay;
import com.lansalio.util.Util;

import java.util.Calendar;

/**
 * Self-updating TextView that shows the current time.
 */
public class TextClockView extends TextView {

    public TextClockView(Context context) {
        this(context, null);
    }

    public TextClockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public TextClockView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        showCurrentTime();
    }

    protected void setTime(TimeOfDay timeOfDay) {
        setText(Util.formatTime(getContext(), timeOfDay));
    }

    protected void showCurrentTime() {
        Calendar c = Calendar.getInstance();
        setTime(new TimeOfDay(c));
        
        // This is the time left until the next whole minute. For example, at 45 s and 300 ms it is
        // 60000 - (45000 + 300) = 14700 ms.
        int millisTillNextMinute = 60000 - (c.get(Calendar.SECOND) * 1000 + c.get(Calendar.MILLISECOND));
        postDelayed(new TimeUpdateRunnable(this), millisTillNextMinute);
    }
}
