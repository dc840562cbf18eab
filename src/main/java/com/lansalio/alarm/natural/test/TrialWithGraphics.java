package com.lansalio.alarm.natural.test;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

public class TrialWithGraphics extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_main);
        // Assumes layout_main contains a Button with id Button01; if it is missing, findViewById
        // returns null and the next line throws.
        Button button = (Button) findViewById(R.id.Button01);
        button.setOnClickListener(new TrialButtonListener(this));
    }
}
