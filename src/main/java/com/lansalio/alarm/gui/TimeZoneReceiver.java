package com.lansalio.alarm.gui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

// Updates the DigitalClock on received broadcasts; its calendar is
// recreated when the time zone has changed
class TimeZoneReceiver extends BroadcastReceiver {
    private final WeakReference<DigitalClock> clockRef;
    private final Context context;
    
    public TimeZoneReceiver(DigitalClock clock) {
        // A weak reference keeps this receiver from holding a detached clock in memory.
        clockRef = new WeakReference<>(clock);
        context = clock.getContext();
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        final boolean isTimeZoneChanged = action.equals(Intent.ACTION_TIMEZONE_CHANGED);
        
        final DigitalClock clock = clockRef.get();
        if (clock != null) {
            // Posting to the clock's handler runs the update on the clock's thread.
            clock.mHandler.post(new ClockUpdateRunnable(this, isTimeZoneChanged, clock));
        } else {
            // if the clock has become null, there is no more opportunity to unregister
            // this receiver; do it here as a fallback (it is ugly but harmless).
            try {
                // The clock is gone, so the receiver unregisters itself through the context
                // captured at construction. Failure is ignored because it may already be
                // unregistered.
                this.context.unregisterReceiver(this);
            } catch (RuntimeException ex) {
                // ignore
            }
        }
    }
}
