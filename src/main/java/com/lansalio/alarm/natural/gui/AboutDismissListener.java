/*
 * Click handler that closes the given AboutDialog when the view it is attached to is clicked.
 */
package com.lansalio.alarm.natural.gui;

import android.view.View;

class AboutDismissListener implements View.OnClickListener {

	private final AboutDialog dialog;

	AboutDismissListener(AboutDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();

	}

}
