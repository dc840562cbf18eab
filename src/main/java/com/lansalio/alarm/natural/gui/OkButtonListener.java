/*
 * Saves the theme currently selected in the theme selector through ThemeSupport, then finishes the
 * activity.
 */
package com.lansalio.alarm.natural.gui;

import android.view.View;

import com.lansalio.alarm.natural.adapter.ThemeSupport;

class OkButtonListener implements View.OnClickListener {

	final ThemeSelectorActivity activity;
	
	OkButtonListener(ThemeSelectorActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		ThemeSupport.saveTheme(activity, activity.mSelectedTheme);
		activity.finish();
	}

}
