package com.lansalio.util.preference;

import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;

import com.lansalio.util.R;

/**
 * Dialog preference whose dialog shows a single seek bar, the view with id seekbar in the layout
 * seekbar_dialog. Subclasses bind the bar in onBindDialogView.
 */
public class SeekBarPreference extends DialogPreference
{
	public SeekBarPreference(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setDialogLayoutResource(R.layout.seekbar_dialog);
	}
}
