/*
 * Keeps a text view showing the current hour and minute, plus a separate AM/PM indicator that is
 * visible only in 12-hour mode. onFinishInflate finds the child view, builds the indicator from
 * its typeface, then picks the format and shows the time. It must run before updateTime or
 * setDateFormat, since both use the calendar, views and indicator it sets. Attaching registers a
 * broadcast receiver for time ticks, time changes and zone changes, plus an observer of all system
 * settings. Detaching unregisters those same two objects.
 */
package com.lansalio.alarm.gui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansalio.alarm.R;

import java.util.Calendar;

/**
 * Shows the current time in its child timeDisplay, with the AM/PM indicator am_pm when the device
 * uses the 12-hour format. While attached it follows time ticks, time and time zone changes and the
 * 12/24-hour setting.
 */
public class DigitalClock extends LinearLayout {

    /**
     * Patterns for android.text.format.DateFormat; the 12-hour one carries no AM/PM, which the
     * indicator shows instead.
     */
    private static final String M12 = "h:mm";
    private static final String M24 = "kk:mm";

    Calendar mCalendar;
    /**
     * Created with the view, so it posts to the looper of the thread that builds the view.
     */
    final Handler mHandler = new Handler();
    private String mFormat;
    private TextView mTimeDisplay;
    private AmPmIndicator mAmPm;
    /**
     * Kept so that detaching unregisters the very instances that attaching registered.
     */
    private TimeZoneReceiver mReceiver;
    private DigitalClockObserver mObserver;

    public DigitalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTimeDisplay = (TextView) findViewById(R.id.timeDisplay);
        // The indicator must exist before setDateFormat, which sets its visibility.
        mAmPm = new AmPmIndicator(this, mTimeDisplay.getTypeface());
        mCalendar = Calendar.getInstance();
        setDateFormat();
        updateTime();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mReceiver = new TimeZoneReceiver(this);
        IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        getContext().registerReceiver(mReceiver, filter);
        mObserver = new DigitalClockObserver(this);
        // Passing true also reports changes to any setting below the system settings URI, not just
        // the URI itself.
        getContext().getContentResolver().registerContentObserver(
                Settings.System.CONTENT_URI, true, mObserver);
        // Refreshes at once, because ticks missed while detached would otherwise leave a stale
        // minute showing.
        updateTime();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getContext().unregisterReceiver(mReceiver);
        getContext().getContentResolver().unregisterContentObserver(mObserver);
        mReceiver = null;
        mObserver = null;
    }

    /** Shows the time of the calendar, set to now. */
    void updateTime() {
        // The one calendar is reused, so it is reset to now before each format.
        mCalendar.setTimeInMillis(System.currentTimeMillis());
        mTimeDisplay.setText(DateFormat.format(mFormat, mCalendar));
        mAmPm.setAmPmText(mCalendar.get(Calendar.AM_PM) == Calendar.AM);
    }

    /** Follows the device's 12/24-hour setting. */
    void setDateFormat() {
        boolean is24 = DateFormat.is24HourFormat(getContext());
        mFormat = is24 ? M24 : M12;
        mAmPm.setVisible(!is24);
    }
}
