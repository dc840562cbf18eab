/*
 * Builds the text views shown for days of the week, each an equally weighted cell in a horizontal
 * LinearLayout, and recolors a view whenever its active state changes. The background resource and
 * text color for each state are fixed at construction.
 */
package com.lansalio.alarm.natural.gui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * <code>DayViewFactory</code> that displays each day as a text view. The
 * current settings background color and text color as supplied in the
 * constructor.
 */
public class TextDayViewFactory extends DayViewFactory {
	private final int backgroundResourceActive;
	private final int foregroundColorActive;
	private final int backgroundResourceInactive;
	private final int foregroundColorInactive;

	public TextDayViewFactory(Context context, int backgroundResourceActive,
			int foregroundColorActive, int backgroundResourceInactive,
			int foregroundColorInactive) {
		super(context);
		this.backgroundResourceActive = backgroundResourceActive;
		this.foregroundColorActive = foregroundColorActive;
		this.backgroundResourceInactive = backgroundResourceInactive;
		this.foregroundColorInactive = foregroundColorInactive;
	}

	@Override
	public View createDayView(int dayId, boolean value) {
		TextView tv = new TextView(context);
		addDayInfo(tv, dayId, value);
		tv.setText(getDayName(dayId));
		// A width of 0 with weight 1 splits the row's width evenly, so with seven days each gets a
		// seventh.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.MATCH_PARENT, 1);
		tv.setLayoutParams(params);
		tv.setGravity(Gravity.CENTER);
		// Applies the first colors through the same path that later toggles use.
		setActive(tv, value);
		return tv;
	}

	@Override
	public void setActive(View v, boolean active) {
		// The superclass hook runs first; the cast to TextView assumes the view came from
		// createDayView.
		super.setActive(v, active);
		if (active) {
			v.setBackgroundResource(backgroundResourceActive);
			((TextView) v).setTextColor(foregroundColorActive);
		} else {
			v.setBackgroundResource(backgroundResourceInactive);
			((TextView) v).setTextColor(foregroundColorInactive);
		}
	}
}
