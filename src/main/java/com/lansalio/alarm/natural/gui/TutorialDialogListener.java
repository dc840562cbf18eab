/*
 * Dismisses the dialog, whichever button was pressed, then has the overview send the user to the
 * tutorial video.
 */
package com.lansalio.alarm.natural.gui;

import android.content.DialogInterface;

class TutorialDialogListener implements DialogInterface.OnClickListener {

	final NaturalAlarmOverview overview;
	
	TutorialDialogListener(NaturalAlarmOverview overview) {
		this.overview = overview;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		overview.takeUserToTutorialVideo();
	}

}
