/*
 * Shows each alarm row of a cursor as a list item: the formatted hour and minute as the title, the
 * sound name as the subtitle, and both text colours chosen by the active flag. The constructor
 * looks up the four column indexes once, so every cursor bound later must have the same column
 * layout. newView inflates the row and binds it at once. bindView fills in the texts and then
 * hands the colouring to displayAsActive, which reads the two protected colour fields.
 */
package com.lansalio.alarm.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.lansalio.alarm.R;
import com.lansalio.util.TimeOfDay;
import com.lansalio.util.Util;

public class BaseAlarmCursorAdapter extends CursorAdapter {
	
	protected final LayoutInflater mInflater;
	protected final int mColHour;
	protected final int mColMinute;
	protected final int mColSoundName;
	protected final int mColActive;
	
	protected int mActiveTextColor;
	protected int mInactiveTextColor;
	
	public BaseAlarmCursorAdapter(Context context, Cursor c) {
		// The third argument turns off CursorAdapter's automatic requery, so the list only changes
		// when a new cursor is supplied.
		super(context, c, false);
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// getColumnIndexOrThrow throws IllegalArgumentException for a missing column, so a cursor
		// without any of these four columns fails here and not during binding.
		mColHour = c.getColumnIndexOrThrow("hour");
		mColMinute = c.getColumnIndexOrThrow("minute");
		mColSoundName = c.getColumnIndexOrThrow("sound_name");
		mColActive = c.getColumnIndexOrThrow("is_active");

		// default colors
		mActiveTextColor = Color.BLACK;
		mInactiveTextColor = Color.DKGRAY;
	}
	
	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		TextView title = (TextView) view.findViewById(R.id.listitem_textHour);
		TimeOfDay timeOfDay = new TimeOfDay(cursor.getInt(mColHour), cursor.getInt(mColMinute));
		String soundName = cursor.getString(mColSoundName);
       	// Only a stored value of exactly 1 counts as active; 0 or any other integer is shown as
       	// inactive.
       	boolean isActive = cursor.getInt(mColActive) == 1;
		title.setText(Util.formatTime(view.getContext(), timeOfDay));
		TextView subtitle = (TextView) view.findViewById(R.id.listitem_textSound);
		subtitle.setText(soundName);
		
        displayAsActive(view, isActive);
	}
	
	@Override
	public View newView(Context context, Cursor c, ViewGroup parent) {
		View v = mInflater.inflate(R.layout.base_alarm_listitem, parent, false);
		// Binding right after inflating means the view that is returned already shows the current
		// row.
		bindView(v, context, c);
		return v;
	}


	/**
	 * Both branches set the title background to transparent, so a reused row view never keeps an
	 * earlier background; only the text colour differs between them.
	 */
	public void displayAsActive(View v, boolean isActive) {
		TextView title = (TextView) v.findViewById(R.id.listitem_textHour);
		TextView subtitle = (TextView) v.findViewById(R.id.listitem_textSound);
		if (isActive) {
			title.setBackgroundColor(Color.TRANSPARENT);
		    title.setTextColor(mActiveTextColor);
		    subtitle.setTextColor(mActiveTextColor);
		} else {
			title.setBackgroundColor(Color.TRANSPARENT);
		    title.setTextColor(mInactiveTextColor);
		    subtitle.setTextColor(mInactiveTextColor);
		}
	}
}
