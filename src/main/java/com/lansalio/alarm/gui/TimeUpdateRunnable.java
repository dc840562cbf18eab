/*
 * A Runnable that makes the given view show the current time when run.
 */
package com.lansalio.alarm.gui;

class TimeUpdateRunnable implements Runnable {
    final TextClockView view;

    TimeUpdateRunnable(TextClockView view) {
        this.view = view;
    }

    @Override
    public void run() {
        this.view.showCurrentTime();
    }
}
