/*
 * Listens for content changes and, on each one, has the clock refresh its date format and then its
 * shown time. Once the clock has been garbage collected, the observer unregisters itself instead.
 */
package com.lansalio.alarm.gui;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

import java.lang.ref.WeakReference;

class DigitalClockObserver extends ContentObserver {
    /**
     * A weak reference, so this observer, while still registered, does not keep the clock alive.
     */
    private final WeakReference<DigitalClock> clockRef;
    private final Context context;

    public DigitalClockObserver(DigitalClock clock) {
        super(new Handler());
        this.clockRef = new WeakReference<>(clock);
        this.context = clock.getContext();
    }

    @Override
    public void onChange(boolean selfChange) {
        DigitalClock clock = this.clockRef.get();
        if(clock != null) {
            clock.setDateFormat();
            clock.updateTime();
        } else {
            // The clock is gone, so stop listening for changes.
            try {
                this.context.getContentResolver().unregisterContentObserver(this);
            } catch (RuntimeException ignored) {
            }
        }

    }
}
