package com.lansalio.alarm.natural.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import com.lansalio.alarm.AlarmJob;
import com.lansalio.alarm.db.PeriodicAlarmsTable;
import com.lansalio.alarm.natural.R;
import com.lansalio.alarm.receiver.AlarmScheduler;

/**
 * OnCheckChange listener to activate the alarm corresponding to the view. It updates the database,
 * displays a user message, and reschedules all alarms.
 * 
 */
class AlarmActiveChangeListener implements CompoundButton.OnCheckedChangeListener
{
    final Context context;
    final View view;
    final int alarmId;
    final NaturalAlarmCursorAdapter adapter;

    AlarmActiveChangeListener (NaturalAlarmCursorAdapter adapter, int alarmId, View view, Context context)
    {
        this.adapter = adapter;
        this.alarmId = alarmId;
        this.view = view;
        this.context = context;
    }

    @Override
    public void onCheckedChanged (CompoundButton buttonView, boolean isChecked)
    {
        Log.d ("NaturalAlarmCursorAdapter", "OnCheckedChanged for id=" + alarmId);
        // Gets fresh job
        AlarmJob job = PeriodicAlarmsTable.getAlarmJob (adapter.writableDB, alarmId);
        Log.d ("NaturalAlarmCursorAdapter", "For id " + alarmId + ", got job from database: " + job);
        // If the row is gone, e.g. deleted meanwhile, the toggle writes nothing, keeps the colours
        // and shows no toast.
        if (job != null)
        {
            // The database is written before rescheduling so the scheduler reads the new state.
            job.isActive = isChecked;
            Log.d ("NaturalAlarmCursorAdapter", "For job " + alarmId + ", setting active to " + isChecked);
            // Puts job in db
            PeriodicAlarmsTable.enterIntoDB (adapter.writableDB, job);
            // Adjusts view text colors
            adapter.displayAsActive (view, isChecked);
            // Reschedules alarm service
            AlarmScheduler.updateSchedule (context);
            // Notifies user.
            int statusId = isChecked ? R.string.overview_toast_activate : R.string.overview_toast_deactivate;
            adapter.showToastMessage (buttonView.getContext (), statusId);
        }
    }

}
