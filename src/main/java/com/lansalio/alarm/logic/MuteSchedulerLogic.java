/*
 * Decides whether a status should switch on or off, and when it next changes. The constructor
 * captures the curfew and morning times, the current time, the current status and any requested
 * action. computeAction sets the target status that computeNextTimeMillis and getTargetStatus then
 * read.
 */
package com.lansalio.alarm.logic;

import com.lansalio.util.TimeOfDay;

import java.util.Calendar;

public class MuteSchedulerLogic {
    public static final int ACTION_NONE = 0;
    public static final int ACTION_OFF = 2;
    public static final int ACTION_ON = 1;
    public static final int STATUS_OFF = 32;
    public static final int STATUS_ON = 16;
    private final TimeOfDay mCurfewTime;
    private final int mCurrentStatus;
    private final long mNowMillis;
    private final TimeOfDay mNowTime;
    private final TimeOfDay mMorningTime;
    private final int mRequestedAction;
    private int mTargetStatus;

    public MuteSchedulerLogic(TimeOfDay curfewTime, TimeOfDay morningTime, long nowMillis, int currentStatus, int requestedAction) {
        this.mCurfewTime = curfewTime;
        this.mMorningTime = morningTime;
        this.mNowTime = new TimeOfDay(nowMillis);
        this.mNowMillis = nowMillis;
        this.mCurrentStatus = currentStatus;
        this.mRequestedAction = requestedAction;
    }

    /**
     * An explicit ON or OFF request wins. Otherwise time decides: inside the curfew-to-morning
     * interval the target is OFF, and outside it the target is ON.
     */
    private void computeTargetStatus() {
        this.mTargetStatus = this.mCurrentStatus;
        if(this.mRequestedAction == ACTION_ON) {
            this.mTargetStatus = STATUS_ON;
        } else if(this.mRequestedAction == ACTION_OFF) {
            this.mTargetStatus = STATUS_OFF;
        } else if(this.mNowTime.isInInterval(this.mCurfewTime, this.mMorningTime)) {
            this.mTargetStatus = STATUS_OFF;
        } else {
            this.mTargetStatus = STATUS_ON;
        }

    }

    public int computeAction() {
        this.computeTargetStatus();
        // If the target already equals the current status, no change is needed; otherwise the
        // action matching the target is returned.
        if(this.mTargetStatus == this.mCurrentStatus) {
            return ACTION_NONE;
        } else {
            switch(this.mTargetStatus) {
            case STATUS_ON:
                return ACTION_ON;
            case STATUS_OFF:
                return ACTION_OFF;
            default:
                throw new RuntimeException("should never reach here");
            }
        }
    }

    /**
     * With the status on, the next change is at curfew; with it off, at morning. Called before
     * computeAction, no status is set yet and this throws.
     */
    public long computeNextTimeMillis() {
        TimeOfDay nextTime;
        switch(this.mTargetStatus) {
        case STATUS_ON:
            nextTime = this.mCurfewTime;
            break;
        case STATUS_OFF:
            nextTime = this.mMorningTime;
            break;
        default:
            throw new RuntimeException("shouldn't reach here");
        }

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(this.mNowMillis);
        cal.set(Calendar.HOUR_OF_DAY, nextTime.hour);
        cal.set(Calendar.MINUTE, nextTime.minute);
        long nextTimeMillis = cal.getTimeInMillis();
        // With the target OFF at 23:30 and morning at 07:00, the first result is 07:00 today,
        // which has passed, so a day is added. Seconds and milliseconds are kept from now, and a
        // time equal to now is kept.
        if(nextTimeMillis < this.mNowMillis) {
            cal.add(Calendar.DAY_OF_YEAR, 1);
            nextTimeMillis = cal.getTimeInMillis();
        }

        return nextTimeMillis;
    }

    public int getTargetStatus() {
        return this.mTargetStatus;
    }
}
