package com.lansalio.alarm.gui;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.lansalio.alarm.AlarmIntents;
import com.lansalio.alarm.R;

/**
 * Shows the quiet at night preference screen and tells
 * the mute scheduler to check for changes when the screen is left.
 */
public class QuietAtNightPreferences extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Preferences are stored automatically by PreferenceActivity.
        addPreferencesFromResource(R.xml.quiet_at_night_prefs);
    }

    @Override
    protected void onPause() {
        // Sent on every pause, changed or not, so the scheduler re-reads the settings each time
        // the screen is left.
        sendBroadcast(AlarmIntents.getMuteSchedulerBroadcastIntent(this));
        super.onPause();
    }
}
