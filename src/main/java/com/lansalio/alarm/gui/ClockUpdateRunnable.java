/*
 * Posted to the clock's handler by TimeZoneReceiver. When the broadcast was a time zone change, it
 * replaces the clock's calendar with a new one in the current default zone before refreshing the
 * display.
 */
package com.lansalio.alarm.gui;

import java.util.Calendar;

// Runs to update the looks of the DigitalClock 
class ClockUpdateRunnable implements Runnable {
    final TimeZoneReceiver receiver;
    final boolean changed;
    final DigitalClock clock;
    
    ClockUpdateRunnable(TimeZoneReceiver receiver, boolean timeZoneChanged,
            DigitalClock clock) {
        this.receiver = receiver;
        this.changed = timeZoneChanged;
        this.clock = clock;
    }
    
    public void run() {
        if (changed) {
            clock.mCalendar = Calendar.getInstance();
        }
        clock.updateTime();
    }
}
