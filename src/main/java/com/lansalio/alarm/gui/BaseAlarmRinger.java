package com.lansalio.alarm.gui;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansalio.alarm.AlarmConstants;
import com.lansalio.alarm.AlarmIntents;
import com.lansalio.alarm.AlarmJob;
import com.lansalio.alarm.R;
import com.lansalio.alarm.audio.AlarmSound;
import com.lansalio.alarm.audio.Playable;
import com.lansalio.alarm.logic.AdvanceRingerLogic;
import com.lansalio.alarm.logic.AdvanceRingerLogic.RingerSettings;
import com.lansalio.alarm.logic.MuteSchedulerLogic;
import com.lansalio.alarm.receiver.AlarmScheduler;
import com.lansalio.alarm.receiver.MuteScheduler;
import com.lansalio.util.JointWakeLock;
import com.lansalio.util.PrefUtil;
import com.lansalio.util.TimeOfDay;
import com.lansalio.util.Util;
import com.lansalio.util.audio.VolumeConverter;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;

/**
 * The class that rings the alarm, plays music when a job is reminded, etc.
 * 
 */
public class BaseAlarmRinger extends Activity implements AlarmConstants
{
    /**
     * Main duration in milliseconds.
     */
    protected static final int MAIN_DURATION = 600000; // 10 minutes

    /**
     * Snooze duration in milliseconds.
     */
    protected static final int SNOOZE_DURATION = 300000; // 5 minutes

    /**
     * Log tag.
     */
    private static final String TAG = "BaseAlarmRinger";

    /**
     * Accelerometer sensor.
     */
    protected Sensor mAccelerometer;

    /**
     * The sensor listener. This listener is registered only while we are in snooze mode.
     */
    protected SensorEventListener mAccListener = new MotionSensorListener(this);

    /**
     * The ringing alarm job.
     */
    protected AlarmJob mJob;

    /**
     * The sound to play when the alarm is done.
     */
    protected MediaPlayer mJobDoneSound;

    /**
     * SensorManager.
     */
    protected SensorManager mSensorMgr;

    /**
     * When do we need to be run again (unix time in millis). This will be 0 if no repeat is planned.
     */
    protected long mNextRepeatTime;

    /**
     * The sound to play.
     */
    protected AlarmSound mSound;

    /**
     * The volume to play the sound at.
     */
    protected float mVolume;

    /**
     * The date text field.
     */
    protected TextView mDate;

    /**
     * The pattern used to format the date.
     */
    protected String mDateFormatString;

    /**
     * Are we now playing an advance ring.
     */
    protected boolean mIsAdvanceRing = false;

    /**
     * Are we currently shown.
     */
    protected boolean mIsShowing;

    /**
     * Are we done? If true means shut down.
     */
    protected boolean mIsDone = false;

    /**
     * This value is true when the alarm is currently set to be restarted in the future. It prevents repeated launches
     * in the onPause method.
     */
    protected boolean mIsReprogrammed;

    /**
     * Are we currently in snoozing mode. In snooze mode, the sound is stopped and the accelerometer is watched until
     * the ringer is restarted.
     */
    protected boolean mIsSnoozeMode = false;

    /**
     * Timer created during onPause to restart ourselves; canceled in onNewIntent if a new intent comes in quickly.
     */
    protected Timer mRestartMyself = null;

    /**
     * Timer for hiding the volume display.
     */
    protected Timer mHideVolume = null;

    /**
     * The duration of the current ring cycle.
     */
    protected int mDuration;

    /**
     * The curfew has been reached. Do what has to be done.
     */
    private void endCurfew()
    {

        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);

        // The mute scheduler is told to end the curfew only when the behavior preference is on.
        // Its default comes from resources.
        if (PrefUtil.getBoolean(pref, getResources(), R.string.prefs_key_quiet_alarm, R.bool.prefs_default_quiet_alarm))
        {
            final Intent quietEndIntent = AlarmIntents.getMuteSchedulerBroadcastIntent(this);
            quietEndIntent.putExtra(MuteScheduler.KEY_REQUESTED_ACTION, MuteSchedulerLogic.ACTION_ON);
            sendBroadcast(quietEndIntent);
        }
    }

    /**
     * Initializes and verifies the alarmJob that was launched from the intent. If needed, substitute values will be set.
     */
    private void initAlarmJob()
    {

        // The bundle is null when the ringer is started without a job. The fallback job is then
        // used, and logMonitorInfo reports this.
        final Bundle jobBundle = getIntent().getBundleExtra(EXTRA_ALARM_JOB);

        // Create AlarmJob from bundle or return fallback job
        this.mJob = AlarmJob.getAlarmJobOrFallback(jobBundle);

        // Verify that sound exists.
        verifyValidSoundUri(this.mJob);

        // Verify that image exists.
        verifyValidImageUri(this.mJob);

        // Create AlarmSound.
        this.mSound = new AlarmSound(this, this.mJob.soundUri);

        // Logging.
        logMonitorInfo(jobBundle != null, this.mJob);
    }

    /**
     * Check if the specified Uri exists. A content Uri is considered valid if a query on it returns any rows.
     */
    private boolean isValidUri(final Uri uri)
    {
        boolean isValid = false;

        // A null URI is never valid.
        if (uri != null)
        {
            // A non-null URI is valid if:
            // - it has another scheme than 'content', OR
            final boolean isContentUri = uri.getScheme().equals("content");
            // Only content URIs are checked. Any other scheme is accepted without checking whether
            // its target exists.
            if (!isContentUri)
            {
                isValid = true;
            }
            // - a query on it returns any rows.
            else
            {
                // The cursor from managedQuery is managed by the activity, so it is not closed
                // here. A content URI with zero rows counts as missing.
                final int numMatches = managedQuery(uri, null, null, null, null).getCount();
                if (numMatches != 0)
                {
                    isValid = true;
                }
            }
        }
        return isValid;
    }

    /**
     * Logging for monitoring.
     */
    private void logMonitorInfo(final boolean hasProgrammedAlarm, final AlarmJob job)
    {
        final StringBuilder logBuild = new StringBuilder();

        if (hasProgrammedAlarm)
        {
            logBuild.append("Alarm was programmed for ");
            logBuild.append(Util.pad00(job.hourOfDay));
            logBuild.append(":").append(Util.pad00(job.minute));
        }
        else
        {
            logBuild.append("No programmed alarm, using defaults");
        }
        logBuild.append("\n").append(
                "AlarmJob: " + job);
        Log.d(TAG, logBuild.toString());
    }

    /**
     * Releases the joint wakelock.
     */
    private void releaseWakelock()
    {
        JointWakeLock.release();
    }

    /**
     * Remove the notification, as the alarm stopped.
     */
    private void removeNotification()
    {
        // The id matches the one used in updateNotification, so this removes that notification.
        Util.cancelNotification(this, NOTIFICATION_ID_RINGER);
    }

    /**
     * Intentionally left empty.
     */
    private void setupNotification()
    {
    }

    /**
     * Register the snooze button with our custom OnClickListener.
     */
    private void setupSnoozeButton()
    {
        final Button snoozeButton = (Button) findViewById(R.id.ringer_button_snooze);
        snoozeButton.setOnClickListener(new SnoozeClickListener(this));
    }

    /**
     * Register the stop button with our custom OnClickListener.
     */
    private void setupStopButton()
    {
        final Button stopButton = (Button) findViewById(R.id.stopButton);
        stopButton.setOnClickListener(new AlarmRingerStopListener(this));
    }

    /**
     * Set up the volume control of the sound by the volume keys.
     */
    private void setupVolumeKeys()
    {
        // The root view gets focus and the key listener, so the volume keys adjust the alarm sound
        // instead of the system volume.
        final View mainView = findViewById(R.id.ringer_button_snooze).getRootView();
        mainView.requestFocus();
        mainView.setFocusableInTouchMode(true);
        mainView.setOnKeyListener(new RingerKeyListener(this));
    }

    /**
     * Stop playing any sounds.
     */
    private void stopSound()
    {
        this.mSound.stop(false);
    }

    /**
     * Update the notification for this activity, showing the next repeat time. The notification relaunches this
     * activity with the current alarm job.
     */
    private void updateNotification()
    {
        // Re-create ourselves for the notification bar
        final Intent resumeIntent = AlarmIntents.getRingerActivityIntent(this);
        // CLEAR_TOP brings back the running ringer, which then gets the job through onNewIntent,
        // instead of stacking a second ringer.
        resumeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        resumeIntent.putExtra(EXTRA_ALARM_JOB, this.mJob.toBundle());

        final String title = getString(R.string.ringer_notif_ongoing);
        // mNextRepeatTime must be set by now. The callers are snooze, after the click listener
        // sets it, and onPause during an advance ring.
        final String timeString = Util.formatTime(this, new TimeOfDay(this.mNextRepeatTime));
        final String greet = getString(R.string.ringer_notif_ongoing_detail).replace("${TIME}", timeString);

        Util.setupNotification(this, title, greet, resumeIntent, R.drawable.status_bar_icon,
                NOTIFICATION_ID_RINGER);
    }

    /**
     * Verify that the image we specified is valid, and substitute with a fall back otherwise.
     */
    private void verifyValidImageUri(final AlarmJob job)
    {
        // If invalid, substitute.
        if (!isValidUri(job.soundImage))
        {
            job.soundImage = Util.getResourceUri(this, R.drawable.ringer_background_default);
        }
    }

    /**
     * Checks if the sound specified in the job can be found; and substitutes with default sound otherwise.
     */
    private void verifyValidSoundUri(final AlarmJob job)
    {
        // If invalid, substitute.
        if (!isValidUri(job.soundUri))
        {
            job.soundUri = getFallbackSoundUri();
        }
    }

    /**
     * Turn the screen on and show this window over the keyguard.
     */
    private void wakeUpDevice()
    {
        final Window window = getWindow();
        // Together these flags turn the screen on, keep it on, and show the ringer above the lock
        // screen.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
    }

    /**
     * Cancel ourself for reprogramming.
     */
    protected void cancelReprogramming()
    {
        // Cancel any currently programmed alarm for our next onResume()
        final AlarmManager manager = (AlarmManager) getSystemService(ALARM_SERVICE);
        final Intent cancelIntent = AlarmIntents.getRingerBroadcastIntent(this);
        // This is built the same way as in reprogramOurselves. Extras do not count when
        // PendingIntents are matched, so this cancels the alarm set there without its job bundle.
        final PendingIntent cancelPendingIntent = AlarmScheduler.createPendingIntent(this, cancelIntent);
        manager.cancel(cancelPendingIntent);
        // Clearing the flag lets the next onPause decide again whether to reschedule.
        this.mIsReprogrammed = false;
    }

    /**
     * The main initialisation method.
     */
    protected void createGui()
    {
        setContentView(R.layout.base_alarm_ringer);

        // Register the stop button with our custom OnClickListener
        setupStopButton();

        // Register the snooze button with our custom OnClickListener
        setupSnoozeButton();

        // Register the volume key listener
        setupVolumeKeys();

        // Display the alarm icon
        Util.setImageURI((ImageView) findViewById(R.id.ringer_image_background), this.mJob.soundImage);

        // Get the date TextView
        this.mDate = (TextView) findViewById(R.id.date);
    }

    /**
     * Enter snooze mode: stop the sound, watch the accelerometer and reprogram ourselves for the next repeat time.
     */
    protected void enterSnoozeMode()
    {
        // The guard keeps the sensor listener from being registered twice and the alarm from being
        // reprogrammed twice.
        if (!this.mIsSnoozeMode)
        {
            Log.d(TAG, "entering snooze mode");
            this.mIsSnoozeMode = true;
            // Stop the current sound
            stopSound();
            // Set the screen dim
            runOnUiThread(new DimBrightnessRunnable(this));
            // Enable the accelerometer sensor
            Log.d(TAG, "Registering accelerometer listener");
            // The accelerometer is watched only while snoozing. exitSnoozeMode unregisters it.
            this.mSensorMgr.registerListener(this.mAccListener, this.mAccelerometer,
                    SensorManager.SENSOR_DELAY_NORMAL);
            updateNotification();
            // reprogramOurselves sets mIsReprogrammed, so the onPause that follows does not also
            // start the one-second restart timer.
            reprogramOurselves();
        }
    }

    /**
     * Exit snooze mode.
     */
    protected void exitSnoozeMode()
    {
        if (this.mIsSnoozeMode)
        {
            Log.d(TAG, "exiting snooze mode");
            this.mIsSnoozeMode = false;
            // Restore brightness
            runOnUiThread(new RestoreBrightnessRunnable(this));
            // Disable the accelerometer sensor
            Log.d(TAG, "Unregistering accelerometer listener");
            this.mSensorMgr.unregisterListener(this.mAccListener);
        }
    }

    /**
     * Some fallback sound to take.
     */
    protected Uri getFallbackSoundUri()
    {
        return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
    }

    /**
     * Are we done?
     * 
     * @return true if we are done, false otherwise.
     */
    public boolean isDone()
    {
        return this.mIsDone;
    }
    
    /**
     * Is this activity currently showing?
     * @return boolean indicating if the activity is showing.
     */
    public boolean isShowing()
    {
        return this.mIsShowing;
    }

    /**
     * Are we in snooze mode?
     * @return true if we are snoozing.
     */
    public boolean isSnoozing()
    {
        return this.mIsSnoozeMode;
    }
    
    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Log.d(TAG, "onCreate");

        // Change the window
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Set up the date format
        final DateFormat df = DateFormat.getDateInstance(DateFormat.LONG);
        // The date is shown as the weekday on its own line, then the locale's long date pattern.
        this.mDateFormatString = "EEEE\n" + ((SimpleDateFormat) df).toPattern();

        this.mSensorMgr = (SensorManager) getSystemService(SENSOR_SERVICE);
        this.mAccelerometer = this.mSensorMgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        // The job must be loaded before createGui, which reads mJob.soundImage.
        initAlarmJob();

        createGui();

        // Set up the 'end of alarm' sound.
        this.mJobDoneSound = new MediaPlayer();
        this.mJobDoneSound.setAudioStreamType(AudioManager.STREAM_ALARM);
        // The end sound uses the job's own volume, not the lower volume of an advance ring.
        this.mJobDoneSound.setVolume(this.mJob.volume, this.mJob.volume);
        this.mJobDoneSound.setOnCompletionListener(new SoundCompletionListener(this));
        try
        {
            this.mJobDoneSound.setDataSource(this, Util.getResourceUri(this, R.raw.jobdone));
            // The end sound is prepared synchronously. If that fails, the player is set to null
            // and onPause skips it.
            this.mJobDoneSound.prepare();
        }
        catch (final IOException e)
        {
            Log.e(TAG, "Cannot prepare job done sound", e);
            this.mJobDoneSound = null;
        }
    }

    /**
     * Get the new intent. Cancels a pending restart timer, takes over the new intent's alarm job and exits snooze mode.
     */
    @Override
    protected void onNewIntent(final Intent intent)
    {
        Log.d(TAG, "onNewIntent");

        // In case a new intent came in quickly after onPause,
        // the timer set in onPause should be canceled.
        if (this.mRestartMyself != null)
        {
            // Without this cancel, the timer from the previous onPause would restart the ringer
            // again on top of the new intent.
            this.mRestartMyself.cancel();
            this.mRestartMyself = null;
        }

        super.onNewIntent(intent);
        // The new intent will be used.
        setIntent(intent);
        initAlarmJob();
        // Leave snooze so the onResume that follows plays the new job normally.
        exitSnoozeMode();
    }

    @Override
    protected void onPause()
    {
        Log.d(TAG, "onPause reached, with the following settings:\n"
                + "  mIsDone: " + this.mIsDone + "\n"
                + "  mNextRepeatTime: " + this.mNextRepeatTime + "\n"
                + "  mIsAdvanceRing: " + this.mIsAdvanceRing + "\n"
                + "  mIsSnoozeMode: " + this.mIsSnoozeMode + "\n"
                + "  is playing: " + this.mSound.isPlaying() + "\n"
                + "  mIsReprogrammed: " + this.mIsReprogrammed);

        // Stop sound
        stopSound();

        // Release any acquired wakelock
        releaseWakelock();

        this.mIsShowing = false;
        Log.d(TAG, "not showing");

        // Done (stopped, or the main sound finished): clean up and schedule nothing.
        if (this.mIsDone)
        {
            Log.d(TAG, "We are done, cleaning up");

            // Don't reactivate the alarm screen anymore.
            removeNotification();

            // If anyone reprogrammed us, cancel that!
            cancelReprogramming();

            // End the curfew.
            endCurfew();

            // Stopped while snoozing: stop watching the accelerometer.
            exitSnoozeMode();

            // A last nice noise
            if (this.mJobDoneSound != null)
            {
                // The end sound keeps playing while the task moves to the back. Its completion
                // listener handles what happens next.
                this.mJobDoneSound.start();
            }

            moveTaskToBack(true);

        }
        else
        {
            // While not done and not already scheduled, leaving the ringer must not silence the
            // alarm. An advance ring comes back at its next repeat time. The main ring is
            // relaunched almost at once.
            if (!this.mIsReprogrammed)
            {
                if (this.mIsAdvanceRing)
                {
                    // Update the notification
                    updateNotification();
                    reprogramOurselves();
                }
                else
                {
                    // Delayed launch, 1 second later.
                    this.mRestartMyself = new Timer();
                    // 1000 ms gives a quick new intent the chance to cancel this restart in
                    // onNewIntent.
                    this.mRestartMyself.schedule(new RingerTimerTask(this), 1000);
                }

            }
        }
        super.onPause();
    }

    /**
     * Started again.
     */
    @Override
    protected void onResume()
    {
        // mIsShowing is set before super.onResume, so it is already true while the resume runs.
        this.mIsShowing = true;
        Log.d(TAG, "onResume");

        Log.d(TAG, "On resume, j=" + this.mJob);

        super.onResume();

        // Turn on the screen.
        wakeUpDevice();

        // Set current date
        final SimpleDateFormat dateFormatter = new SimpleDateFormat(this.mDateFormatString);
        this.mDate.setText(dateFormatter.format(new Date()));

        // Get the settings for an advance ring, if any.
        final Calendar now = Calendar.getInstance();
        final RingerSettings ringerSettings = AdvanceRingerLogic.getAdvanceSettings(now, this.mJob);
        // Null settings mean this is the main ring, not an advance ring.
        this.mIsAdvanceRing = ringerSettings != null;

        // Save fields for the next ring set.
        if (this.mIsAdvanceRing)
        {
            this.mNextRepeatTime = ringerSettings.nextRepeatTime;
            this.mDuration = ringerSettings.duration;
            this.mVolume = ringerSettings.peakVolume;
        }
        else
        {
            // A repeat time of 0 means none is planned. Because reprogramOurselves rejects 0,
            // onPause uses the restart timer for the main ring.
            this.mNextRepeatTime = 0;
            // MAIN_DURATION is 600000 ms, so the main ring lasts 10 minutes.
            this.mDuration = MAIN_DURATION;
            this.mVolume = this.mJob.volume;
        }

        Log.d(TAG, "nextRepeatTime = " + new TimeOfDay(this.mNextRepeatTime) + ", duration=" + this.mDuration
                + ", volume=" + this.mVolume);

        // Cancel current reprogramming
        cancelReprogramming();

        // Restore our notification bar icon and text
        setupNotification();

        // And let's start playing.
        playSound();

    }

    /**
     * Play the sound.
     */
    public void playSound()
    {
        // Restart the current sound
        final Runnable whenFinished;
        // When an advance ring ends, AdvanceRingFinishedRunnable runs. When the main ring ends,
        // SoundFinishedRunnable marks the ringer done and finishes it.
        if (this.mIsAdvanceRing)
        {
            whenFinished = new AdvanceRingFinishedRunnable(this);
        }
        else
        {
            whenFinished = new SoundFinishedRunnable(this);
        }

        final int fadeIn;
        // An advance ring fades in over its whole duration. The main ring starts at full volume.
        if (this.mIsAdvanceRing)
        {
            fadeIn = this.mDuration;
        }
        else
        {
            fadeIn = 0;
        }
        this.mSound.play(this, this.mIsAdvanceRing, this.mDuration, fadeIn, this.mVolume, whenFinished);
    }

    /**
     * Reprogram myself at the requested repeat time.
     */
    protected void reprogramOurselves()
    {
        // A repeat time of 0 means none is planned, so there is nothing to schedule.
        if (this.mNextRepeatTime == 0)
        {
            throw new IllegalStateException("Cannot reprogram for repeat time 0");
        }

        // Dispatch to alarm manager
        final AlarmManager manager = (AlarmManager) getSystemService(ALARM_SERVICE);

        // Our intent is to start ourself
        final Intent intent = AlarmIntents.getRingerBroadcastIntent(this);
        intent.putExtra(EXTRA_ALARM_JOB, this.mJob.toBundle());

        Log.d(TAG, "Reprogramming ourselves for " + new TimeOfDay(this.mNextRepeatTime).toString());

        final PendingIntent pendingIntent = AlarmScheduler.createPendingIntent(this, intent);

        // RTC_WAKEUP takes wall-clock millis and wakes the device. A later call with a matching
        // PendingIntent replaces this alarm.
        manager.set(AlarmManager.RTC_WAKEUP, this.mNextRepeatTime, pendingIntent);

        this.mIsReprogrammed = true;
    }

    /**
     * Show a dialog that lets the user adjust the volume.
     * 
     * @param soundable
     *            the sound whose volume is adjusted
     */
    protected void showVolumeDialog(final Playable soundable)
    {

        final ProgressDialog progressDial = new ProgressDialog(this);
        progressDial.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // The Back key does not close this dialog. It stays open until the key listener dismisses
        // it.
        progressDial.setCancelable(false);

        final VolumeConverter converter = new VolumeConverter();

        // Progress uses the converter's scale. The current volume is mapped onto it with
        // volume2progress.
        progressDial.setMax(converter.mMaxProgress);
        progressDial.setTitle(R.string.ringer_title_volume);
        progressDial.setIcon(0);

        progressDial.show();

        progressDial.setProgress(converter.volume2progress(soundable.getVolume()));

        final View pdView = progressDial.getWindow().getDecorView();
        pdView.setFocusableInTouchMode(true);
        // The dialog takes focus, so the volume keys now go to its listener instead of the
        // ringer's main view.
        pdView.requestFocus();
        final RingerVolumeKeyListener listener = new RingerVolumeKeyListener(this, progressDial, converter);
        pdView.setOnKeyListener(listener);
    }

    /**
     * Stop playing the current alarm.
     */
    public void stop()
    {
        // Set mIsDone before finish() so that onPause cancels the reprogramming and cleans up
        // instead of restarting.
        this.mIsDone = true;
        finish();
    }
}
