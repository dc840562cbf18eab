/*
 * Keeps the theme selector's chosen theme and page index in step with the pager. It hides the
 * previous and next arrows while the user drags and shows them again once the pager settles.
 */
package com.lansalio.alarm.natural.gui;

import android.support.v4.view.ViewPager;

class ThemePageChangeListener extends ViewPager.SimpleOnPageChangeListener {


	final ThemeSelectorActivity activity;
	
	ThemePageChangeListener(ThemeSelectorActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageSelected(int position) {
		activity.mSelectedTheme = ThemeSelectorActivity.themes[position];
		
		activity.mCurrentItemIndex = position;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		switch (state) {
		case ViewPager.SCROLL_STATE_IDLE:
			activity.showPrevNextButtons();
			break;
			
		case ViewPager.SCROLL_STATE_DRAGGING:
			activity.hidePrevNextButtons();
			break;
	
		default:
			break;
		}
	}

}
