/*
 * Click listener that keeps the TrialWithGraphics activity it is given and does nothing on a
 * click.
 */
package com.lansalio.alarm.natural.test;

import android.view.View;

class TrialButtonListener implements View.OnClickListener {
	
	final TrialWithGraphics activity;
	
	TrialButtonListener(TrialWithGraphics activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
	}

}
