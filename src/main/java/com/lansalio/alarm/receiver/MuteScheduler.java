package com.lansalio.alarm.receiver;

import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import com.lansalio.alarm.AlarmConstants;
import com.lansalio.alarm.AlarmIntents;
import com.lansalio.alarm.R;
import com.lansalio.alarm.logic.MuteSchedulerLogic;
import com.lansalio.util.PrefUtil;
import com.lansalio.util.TimeOfDay;
import com.lansalio.util.Util;

/**
 * Activates "no sound" mode during curfew.
 *
 */
public class MuteScheduler extends BroadcastReceiver {
    
    private static final String TAG = "MuteScheduler";
    
    /**
     * Int extra naming the action requested of this receiver; it is read as 0 when absent.
     */
    public static final String KEY_REQUESTED_ACTION = "requested-action";

    /** Shared preferences of this application. */
    private SharedPreferences mPrefs;

    /** Resources of the receiving context. */
    private Resources mResources;

    /** Whether quiet hours mode is enabled. */
    private boolean mQuietActive;
    /** Curfew start as chosen in the preferences. */
    private TimeOfDay mCurfewStart;
    /** Curfew end as chosen in the preferences. */
    private TimeOfDay mCurfewEnd;

    private AudioManager mAudioManager;
    private Context mContext;

    /**
     * Queries preferences to find out whether quiet hours are enabled and
     * at what times they should start and end.
     */
    private void readQuietPreferences() {
        // Fields are reassigned on every onReceive, so nothing carries over between broadcasts.
        mQuietActive = PrefUtil.getBoolean(mPrefs, mResources,
                R.string.prefs_key_quiet_active, R.bool.prefs_default_quiet_active);

        String start = PrefUtil.getString(mPrefs, mResources,
                R.string.prefs_key_quiet_nightstart, R.string.prefs_default_quiet_nightstart);
        Log.d(TAG, "Night start is set to " + start);
        mCurfewStart = new TimeOfDay(start);

        String end = PrefUtil.getString(mPrefs, mResources,
                R.string.prefs_key_quiet_nightend, R.string.prefs_default_quiet_nightend);
        Log.d(TAG, "Night end is set to " + end);
        mCurfewEnd = new TimeOfDay(end);
    }
    
    private void switchToNormalMode() {
        mAudioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        Log.d(TAG, "Turned on normal mode");
    }
    
    private void switchToSilentMode() {
        mAudioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        Log.d(TAG, "Turned on silent mode");
    }
    
    /**
     * STATUS_ON means normal ringer mode. Any other mode, vibrate included, counts as STATUS_OFF.
     * These are the codes compared with getTargetStatus.
     */
    private int getCurrentStatus() {
        if (mAudioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            return MuteSchedulerLogic.STATUS_ON;
        } else {
            return MuteSchedulerLogic.STATUS_OFF;
        }
    }
    
    private int getRequestedAction(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            return extras.getInt(KEY_REQUESTED_ACTION, MuteSchedulerLogic.ACTION_NONE);
        } else {
            return MuteSchedulerLogic.ACTION_NONE;
        }
    }

    private void notifyNormalMode() {
        // The notification id is shared with notifySilentMode. AlarmScheduler uses its own id, so
        // the two notifications do not replace each other.
        Util.cancelNotification(mContext, AlarmConstants.NOTIFICATION_ID_MUTE);
    }

    private void notifySilentMode() {
        Intent intent = AlarmIntents.getQuietActivityIntent(mContext);
        String message = mContext.getString(R.string.notif_curfew_end);
        // Fills the ${TIME} placeholder with the curfew end, formatted for the user's locale.
        message = message.replace("${TIME}", Util.formatTime(mContext, mCurfewEnd));
        Util.setupNotification(mContext, mContext.getString(R.string.notif_curfew_active), message, intent, R.drawable.ic_status_mute, AlarmConstants.NOTIFICATION_ID_MUTE);
    }

    private void programMuteScheduler(long inTimeMillis) {
        Log.d(TAG, "Programming MuteScheduler for " + new TimeOfDay(inTimeMillis));
        AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        Intent intent = AlarmIntents.getMuteSchedulerBroadcastIntent(mContext);
        am.set(AlarmManager.RTC_WAKEUP, inTimeMillis, AlarmScheduler.createPendingIntent(mContext, intent));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        mContext = context;
        mPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        mResources = mContext.getResources();
        
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        
        readQuietPreferences();

        // With quiet hours off, normal mode is forced and no further wake-up is programmed, so the
        // cycle stops until another broadcast arrives.
        if (!mQuietActive) {
            switchToNormalMode();
            notifyNormalMode();
        } else {
            long inTimeMillis = System.currentTimeMillis();
            MuteSchedulerLogic logic =
                new MuteSchedulerLogic(mCurfewStart, mCurfewEnd, inTimeMillis,
                        getCurrentStatus(), getRequestedAction(intent));
            
            // ACTION_ON switches to normal and ACTION_OFF to silent. Any other value leaves the
            // ringer mode untouched.
            switch (logic.computeAction()) {
            case MuteSchedulerLogic.ACTION_ON:
                switchToNormalMode();
                break;
            case MuteSchedulerLogic.ACTION_OFF:
                switchToSilentMode();
                break;
            default:
                break;
            }
            // The notification follows the target status even when no switch was made above.
            switch (logic.getTargetStatus()) {
            case MuteSchedulerLogic.STATUS_ON:
                notifyNormalMode();
                break;
            case MuteSchedulerLogic.STATUS_OFF:
                notifySilentMode();
                break;
            default:
                break;
            }

            // Re-arms itself on every run. Because of the shared request code, this replaces any
            // pending mute wake-up instead of adding one.
            programMuteScheduler(logic.computeNextTimeMillis());
        }
    }
}
