/*
 * Activity whose creation runs only the default setup and shows no layout.
 */
package com.lansalio.alarm.natural.test;

import android.app.Activity;
import android.os.Bundle;

public class BlankActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
