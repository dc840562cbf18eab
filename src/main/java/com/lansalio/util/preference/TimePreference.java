/*
 * Stores a time of day as an "H:M" string and shows it in the preference title. The XML title is a
 * template in which ${TIME} is replaced by the formatted time; the token is appended if the title
 * lacks it, and the dialog title shows "..." in its place. The dialog view is a TimePicker made in
 * onCreateDialogView and filled in onBindDialogView. On a positive close the picked time is
 * persisted if the change listener accepts it, and the title is updated.
 */
package com.lansalio.util.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TimePicker;

import com.lansalio.util.R;
import com.lansalio.util.TimeOfDay;
import com.lansalio.util.Util;

public class TimePreference extends DialogPreference
{
	public static final String TAG = "TimePreference";
	public static final String TIME = "${TIME}";
	private final String mTemplate;

	@Override
	protected void onSetInitialValue(boolean restoreValue, Object defaultValue)
	{
		String time;

		// On restore, the persisted string is used, falling back to the default or to "00:00".
		// Otherwise the default is used directly, so it must be non-null there.
		if (restoreValue)
		{
			if (defaultValue == null)
			{
				time = getPersistedString("00:00");
			}
			else
			{
				time = getPersistedString(defaultValue.toString());
			}
		}
		else
		{
			time = defaultValue.toString();
		}
		lastTime = new TimeOfDay(time);
		updateTitle();
	}

	public TimePreference(Context ctxt, AttributeSet attrs)
	{
		super(ctxt, attrs);
		setPositiveButtonText(ctxt.getString(R.string.timepref_button_set));
		setNegativeButtonText(ctxt.getString(R.string.timepref_button_cancel));
		String title = getTitle().toString();
		if (title.contains(TIME))
			mTemplate = title;
		else
			mTemplate = title + " " + TIME;
		setDialogTitle(mTemplate.replace(TIME, "..."));
	}

	private TimeOfDay lastTime = new TimeOfDay(0, 0);
	private TimePicker picker = null;

	/**
	 * Example: "9:05" gives hour 9 and minute 5. A string without a colon makes getMinute throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public static int getHour(String time)
	{
		String[] pieces = time.split(":");

		return Integer.parseInt(pieces[0]);
	}

	public static int getMinute(String time)
	{
		String[] pieces = time.split(":");

		return Integer.parseInt(pieces[1]);
	}

	private void updateTitle()
	{
		String result = mTemplate.replace(TIME, Util.formatTime(getContext(), lastTime));
		setTitle(result);
	}

	@Override
	protected void onBindDialogView(View v)
	{
		super.onBindDialogView(v);
		// picker was created in onCreateDialogView, which runs before the view is bound.
		picker.setCurrentHour(lastTime.hour);
		picker.setCurrentMinute(lastTime.minute);
	}

	@Override
	protected View onCreateDialogView()
	{
		picker = new TimePicker(getContext());
		picker.setIs24HourView(DateFormat.is24HourFormat(getContext()));
		return (picker);
	}

	@Override
	protected void onDialogClosed(boolean positiveResult)
	{
		super.onDialogClosed(positiveResult);
		if (!positiveResult)
			return;
		lastTime = new TimeOfDay(picker.getCurrentHour(), picker.getCurrentMinute());
		// Minutes are not zero-padded: 9:05 is stored as "9:5", which getMinute still parses as 5.
		String asPersistedString = String.valueOf(lastTime.hour) + ":" + String.valueOf(lastTime.minute);
		if (callChangeListener(asPersistedString))
		{
			persistString(asPersistedString);
		}
		updateTitle();
	}

	@Override
	protected Object onGetDefaultValue(TypedArray a, int index)
	{
		// The default comes from XML as a raw string and is parsed later in onSetInitialValue.
		return a.getString(index);
	}
}
