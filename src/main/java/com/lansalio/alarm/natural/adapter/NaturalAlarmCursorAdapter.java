/*
 * Binds alarm rows from a cursor to list item views. Each row gets a day-of-week strip, an active
 * checkbox and a delete button. bindView gives each row new listeners that carry the row's _id and
 * write through the shared writable database. The checkbox listener updates the alarm's active
 * flag and shows a toast through showToastMessage. The delete listener requeries the cursor and
 * can leave delete mode in the overview activity. The constructor must resolve the column indices
 * and theme colours before any row is bound.
 */
package com.lansalio.alarm.natural.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.Toast;

import com.lansalio.alarm.adapter.BaseAlarmCursorAdapter;
import com.lansalio.alarm.natural.R;
import com.lansalio.alarm.natural.gui.DayOfWeekView;
import com.lansalio.alarm.natural.gui.NaturalAlarmOverview;

/**
 * A CursorAdapter to display views for Alarms.
 * 
 */
public class NaturalAlarmCursorAdapter extends BaseAlarmCursorAdapter
{
    private static final String TAG = "NaturalAlarmCursorAdapter";

    protected final int mColId;
    protected final int mColDays;
    protected final SQLiteDatabase writableDB;
    private Toast mToast = null;
    final NaturalAlarmOverview mOverviewActivity;

    public NaturalAlarmCursorAdapter (NaturalAlarmOverview overviewActivity, Cursor result, SQLiteDatabase writableDB)
    {
        super (overviewActivity, result);
        // Both listeners write through this database, so a read-only one is rejected up front.
        if (writableDB.isReadOnly ())
            throw new IllegalArgumentException ("Not a writeable database: " + writableDB);
        mOverviewActivity = overviewActivity;
        this.writableDB = writableDB;
        // Fails at construction if the cursor lacks a "days" or "_id" column, rather than on the
        // first bound row.
        mColDays = result.getColumnIndexOrThrow ("days");
        mColId = result.getColumnIndexOrThrow ("_id");
        // Text colors for active and inactive items.
        TypedArray taThemeNatural = overviewActivity.getTheme ().obtainStyledAttributes (
                                                                                         com.lansalio.alarm.R.styleable.Theme_NaturalAlarm);
        // Falls back to fully transparent when the theme does not define the colour.
        mActiveTextColor = taThemeNatural.getColor (com.lansalio.alarm.R.styleable.Theme_NaturalAlarm_activeTextColor, 0x00000000);
        mInactiveTextColor = taThemeNatural.getColor (com.lansalio.alarm.R.styleable.Theme_NaturalAlarm_inactiveTextColor, 0x00000000);
        // The TypedArray must be recycled only after both colours are read.
        taThemeNatural.recycle ();
    }

    /** Shows the message, reusing the previous toast to avoid notification accumulation. */
    final void showToastMessage (Context context, int msgId)
    {
        // Cancelling and reusing one toast replaces the message at once, so quick toggles show
        // only the latest one. Later calls keep the context of the first call.
        if (mToast != null)
        {
            mToast.cancel ();
            mToast.setText (msgId);
        }
        else
        {
            mToast = Toast.makeText (context, msgId, Toast.LENGTH_SHORT);
        }
        mToast.show ();
    }

    @Override
    public void bindView (View toBind, Context context, Cursor cursor)
    {
        super.bindView (toBind, context, cursor);
        int activeDays = cursor.getInt (mColDays);
        DayOfWeekView daysOfWeek = (DayOfWeekView) toBind.findViewById (R.id.listitem_dayOfWeek);
        daysOfWeek.setActiveDays (activeDays);
        // Only a stored 1 counts as active; any other value shows the row as inactive.
        final boolean isActive = cursor.getInt (mColActive) == 1;
        final int id = cursor.getInt (mColId);
        CheckBox checkbox = (CheckBox) toBind.findViewById (R.id.listitem_cbActive);
        // Detach the old listener before setChecked, or restoring a recycled view's state would
        // fire the previous row's listener, write to the database and reschedule.
        checkbox.setOnCheckedChangeListener (null);
        checkbox.setChecked (isActive);
        checkbox.setOnCheckedChangeListener (new AlarmActiveChangeListener (this, id, toBind, context));
        // Delete button
        ImageButton deleteButton = (ImageButton) toBind.findViewById (R.id.listitem_bDelete);
        // The cursor is passed so the listener can requery it and check whether any rows remain.
        deleteButton.setOnClickListener (new DeleteAlarmClickListener (this, id, cursor, context));
    }

    @Override
    public View newView (Context context, Cursor cursor, ViewGroup parent)
    {
        // Inflated without a parent and bound right away, so the new view already shows this row.
        View newView = mInflater.inflate (R.layout.natural_alarm_listitem, null, false);
        bindView (newView, context, cursor);
        return newView;
    }
}
