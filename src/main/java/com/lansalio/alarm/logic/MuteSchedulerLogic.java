package com.lansalio.alarm.logic;

import com.lansalio.util.TimeOfDay;

import java.util.Calendar;

/**
 * Action codes (0 none, 1 on, 2 off) and status codes (16 on, 32 off) are separate ranges.
 */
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
     * An explicit request wins; otherwise the status is off inside the curfew-to-morning interval
     * and on outside it.
     */
    private void computeTargetStatus() {
        this.mTargetStatus = this.mCurrentStatus;
        if(this.mRequestedAction == 1) {
            this.mTargetStatus = 16;
        } else if(this.mRequestedAction == 2) {
            this.mTargetStatus = 32;
        } else if(this.mNowTime.isInInterval(this.mCurfewTime, this.mMorningTime)) {
            this.mTargetStatus = 32;
        } else {
            this.mTargetStatus = 16;
        }

    }

    /**
     * Must run before computeNextTimeMillis, which depends on the target status set here.
     */
    public int computeAction() {
        this.computeTargetStatus();
        if(this.mTargetStatus == this.mCurrentStatus) {
            return 0;
        } else {
            switch(this.mTargetStatus) {
            case 16:
                return 1;
            case 32:
                return 2;
            default:
                throw new RuntimeException("should never reach here");
            }
        }
    }

    /**
     * With the status on, the next change is at curfew; with it off, at morning. Called before
     * computeAction, the status is 0 and this throws.
     */
    public long computeNextTimeMillis() {
        TimeOfDay nextTime;
        switch(this.mTargetStatus) {
        case 16:
            nextTime = this.mCurfewTime;
            break;
        case 32:
            nextTime = this.mMorningTime;
            break;
        default:
            throw new RuntimeException("shouldn\'t reach here");
        }

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(this.mNowMillis);
        cal.set(11, nextTime.hour);
        cal.set(12, nextTime.minute);
        long nextTimeMillis = cal.getTimeInMillis();
        // Seconds come from now; a time already passed moves to tomorrow, as with a 07:00 morning
        // checked at 23:30.
        if(nextTimeMillis < this.mNowMillis) {
            cal.add(6, 1);
            nextTimeMillis = cal.getTimeInMillis();
        }

        return nextTimeMillis;
    }

    public int getTargetStatus() {
        return this.mTargetStatus;
    }
}
