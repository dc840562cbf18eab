package com.lansalio.alarm.natural.adapter;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.View;

import com.lansalio.alarm.AlarmJob;
import com.lansalio.alarm.db.PeriodicAlarmsTable;
import com.lansalio.alarm.receiver.AlarmScheduler;

/**
 * OnClick listener to delete the alarm. It deletes the alarm in database, requeries the cursor and
 * reschedules all alarms. Leaves delete mode when no alarm is left.
 * 
 */
class DeleteAlarmClickListener implements View.OnClickListener
{
    final Cursor cursor;
    final Context context;
    final NaturalAlarmCursorAdapter adapter;
    final int alarmId;

    DeleteAlarmClickListener (NaturalAlarmCursorAdapter adapter, int alarmId, Cursor cursor, Context context)
    {
        this.adapter = adapter;
        this.alarmId = alarmId;
        this.cursor = cursor;
        this.context = context;
    }

    @Override
    public void onClick (View v)
    {
        // The job is reloaded by id because deleteFromDB takes a job, not an id.
        AlarmJob job = PeriodicAlarmsTable.getAlarmJob (adapter.writableDB, alarmId);
        Log.d ("NaturalAlarmCursorAdapter", "Deleting alarm job: " + job);
        PeriodicAlarmsTable.deleteFromDB (adapter.writableDB, job);
        // Requery comes before the count check so getCount reflects the deletion.
        cursor.requery ();
        // Runs after the delete so the schedule update sees the database without this alarm.
        AlarmScheduler.updateSchedule (context);
        // With the last alarm gone, delete mode is left and the overview decides whether to show
        // its empty-list text.
        if (cursor.getCount () == 0)
        {
            adapter.mOverviewActivity.setDeleteMode (false);
            adapter.mOverviewActivity.checkNoAlarmsTextVisibility ();
        }
    }

}
