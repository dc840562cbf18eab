package com.lansalio.alarm.natural.gui;

import android.view.View;

class AboutDismissListener implements View.OnClickListener {

	private final AboutDialog ab;

	AboutDismissListener(AboutDialog ad) {
		this.ab = ad;
	}
	
	@Override
	public void onClick(View v) {
		// Only closes the dialog.
		ab.dismiss();

	}

}
