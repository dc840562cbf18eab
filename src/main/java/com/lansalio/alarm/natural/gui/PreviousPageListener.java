/*
 * Moves the theme selector's pager one page back on a click, hiding the arrow buttons first.
 */
package com.lansalio.alarm.natural.gui;

import android.view.View;

class PreviousPageListener implements View.OnClickListener {

	final ThemeSelectorActivity activity;
	
	PreviousPageListener(ThemeSelectorActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Clicks on the first page are ignored, so the index stays at zero or above.
		if (activity.mCurrentItemIndex > 0) {
			activity.hidePrevNextButtons();
			activity.mPager.setCurrentItem(--activity.mCurrentItemIndex);
		}

	}

}
