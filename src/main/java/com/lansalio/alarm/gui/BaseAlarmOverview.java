package com.lansalio.alarm.gui;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lansalio.alarm.AlarmConstants;
import com.lansalio.alarm.AlarmIntents;
import com.lansalio.alarm.AlarmJob;
import com.lansalio.alarm.R;
import com.lansalio.alarm.adapter.BaseAlarmCursorAdapter;
import com.lansalio.alarm.db.AlarmDatabase;
import com.lansalio.alarm.db.PeriodicAlarmsColumns;
import com.lansalio.alarm.db.PeriodicAlarmsTable;
import com.lansalio.alarm.receiver.AlarmScheduler;

/**
 * The class that lists all alarms in a nice List view.
 * 
 */
public class BaseAlarmOverview extends ListActivity implements AlarmConstants, PeriodicAlarmsColumns
{
    /**
     * Log tag.
     */
    public static final String TAG = "BaseAlarmOverview";

    /**
     * Database with alarm jobs.
     */
    protected AlarmDatabase alarmDB;

    /**
     * The cursor in use for this list.
     */
    protected Cursor alarmCursor;

    /**
     * Id for the layout to use in onCreate
     * @see #onCreate(Bundle) 
     */
    protected int layoutResid = R.layout.base_alarm_overview;
    
    /**
     * Start the setter activity.
     * 
     * @param job
     *            the job to edit, or null to start with a new alarm
     */
    final void startSetter(final AlarmJob job)
    {
        final Intent jobIntent = AlarmIntents.getSetterActivityIntent(this);
        // With no alarm job extra the setter starts with a new alarm. The ringer reads its job
        // from an extra with the same key.
        if (job != null)
        {
            jobIntent.putExtra(EXTRA_ALARM_JOB, job.toBundle());
        }
        startActivity(jobIntent);
    }

    /**
     * Display a list of all alarms.
     * Fill the list with the result of a search of the DB.
     */
    private void displayAlarms()
    {
        final SQLiteDatabase db = alarmDB.getReadableDatabase();
        // A new cursor is made on every onResume. onPause closes it and the database it came
        // from.
        this.alarmCursor = PeriodicAlarmsTable.getAllJobsCursor(db);
        setListAdapter(createAdapter());
    }

    /**
     * Create a CursorAdapter for the current list.
     * This may be overridden by subclasses, to provide their own Adapters.
     * @return the adapter for the alarm cursor
     */
    protected CursorAdapter createAdapter()
    {
        return new BaseAlarmCursorAdapter(this, this.alarmCursor);
    }

    @Override
    public boolean onContextItemSelected(final MenuItem item)
    {
        final boolean handled;
        if (item.getItemId() == R.id.opt_deleteAlarm)
        {
            handled = true;
            // Delete
            // Get an AlarmJob for this db entry
            final AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
            final ListAdapter listAdapter = getListAdapter();
            // CursorAdapter.getItem returns the shared cursor moved to this row, so AlarmJob reads
            // the row that was long-pressed.
            final Cursor jobCursor = (Cursor) listAdapter.getItem(info.position);
            final AlarmJob alarmJob = new AlarmJob(jobCursor);
            // Delete it!
            final SQLiteDatabase db = this.alarmDB.getWritableDatabase();
            PeriodicAlarmsTable.deleteFromDB(db, alarmJob);
            // Requery so the list drops the deleted row. The schedule is rebuilt afterwards,
            // because the deleted job may have been the next alarm.
            jobCursor.requery();
            // Recalculate the model and the alarm manager
            AlarmScheduler.updateSchedule(this);
        }
        else
        {
            handled = super.onContextItemSelected(item);
        }
        return handled;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Set the layout
        setContentView(layoutResid);

        // Register for listening to clicks on the add button
        setupAddNewButton();
        // The context menu is attached only to the list. onCreateContextMenu checks for the same
        // id before inflating.
        registerForContextMenu(findViewById(android.R.id.list));

    }

    @Override
    public void onCreateContextMenu(final ContextMenu menu, final View v, final ContextMenu.ContextMenuInfo menuInfo)
    {
        if (v.getId() == android.R.id.list)
        {
            final MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.overview_context_menu, menu);
        }
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    protected void onListItemClick(final ListView l, final View v, final int position, final long id)
    {
        super.onListItemClick(l, v, position, id);

        final ListView listView = getListView();
        // Like getItem, this returns the adapter's cursor positioned at the clicked row, not a
        // separate copy.
        final Cursor cursor = (Cursor) listView.getItemAtPosition(position);

        // Start setter activity with selected alarm job.
        startSetter(new AlarmJob(cursor));
    }

    @Override
    protected void onPause()
    {
        // Close the cursor before closing the database it reads from. onResume creates both
        // again.
        this.alarmCursor.close();
        this.alarmDB.close();
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The database is reopened on every resume because onPause always closes it.
        this.alarmDB = new AlarmDatabase(this);
        displayAlarms();
    }

    protected void setupAddNewButton()
    {
        final Button addButton = (Button) findViewById(R.id.button_add_new);
        addButton.setOnClickListener(new OverviewAddClickListener(this));
    }
}
