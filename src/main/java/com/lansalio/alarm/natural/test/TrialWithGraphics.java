package com.lansalio.alarm.natural.test;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import com.lansalio.alarm.natural.R;

public class TrialWithGraphics extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trial);
        // Assumes the layout trial contains a Button with id trial_button_doit; if it is missing, findViewById
        // returns null and the next line throws.
        Button button = (Button) findViewById(R.id.trial_button_doit);
        button.setOnClickListener(new TrialButtonListener(this));
    }
}
