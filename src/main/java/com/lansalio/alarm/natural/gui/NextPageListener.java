/*
 * Moves the theme selector's pager one page forward on a click, hiding the arrow buttons first.
 */
package com.lansalio.alarm.natural.gui;

import android.view.View;

class NextPageListener implements View.OnClickListener {

	final ThemeSelectorActivity activity;
	
	NextPageListener(ThemeSelectorActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Does nothing on the last page, so the index never passes getCount() - 1.
		if (activity.mCurrentItemIndex < activity.mAdapter.getCount() - 1) {
			activity.hidePrevNextButtons();
			activity.mPager.setCurrentItem(++activity.mCurrentItemIndex);
		}

	}

}
