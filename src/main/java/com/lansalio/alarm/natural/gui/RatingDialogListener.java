/*
 * Dialog button handler that dismisses the dialog and then has the overview send the user to
 * rating, whichever button was pressed.
 */
package com.lansalio.alarm.natural.gui;

import android.content.DialogInterface;

class RatingDialogListener implements DialogInterface.OnClickListener {
	final NaturalAlarmOverview overview;
	
	RatingDialogListener(NaturalAlarmOverview overview) {
		this.overview = overview;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		overview.takeUserToRating();
	}

}
