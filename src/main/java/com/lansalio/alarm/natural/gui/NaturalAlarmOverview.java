/*
 * Lists the stored periodic alarms and lets the user open one in the setter, create one, delete
 * one from a context menu or toggle a delete overlay, and reach the tutorial, rating, theme, quiet
 * and about screens. onResume opens a fresh AlarmDatabase, queries every job into alarmCursor and
 * wraps it in a new adapter; onPause closes that cursor and database, so code using either must
 * run between resume and pause. The usage monitor counts one overview per onCreate, and popups
 * wait until the window gains focus.
 */
package com.lansalio.alarm.natural.gui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lansalio.actionbar.ActionBarActivity;
import com.lansalio.alarm.AlarmConstants;
import com.lansalio.alarm.AlarmIntents;
import com.lansalio.alarm.AlarmJob;
import com.lansalio.alarm.db.AlarmDatabase;
import com.lansalio.alarm.db.PeriodicAlarmsColumns;
import com.lansalio.alarm.db.PeriodicAlarmsTable;
import com.lansalio.alarm.natural.AppConstants;
import com.lansalio.alarm.natural.R;
import com.lansalio.alarm.natural.UsageMonitor;
import com.lansalio.alarm.natural.adapter.NaturalAlarmCursorAdapter;
import com.lansalio.alarm.natural.adapter.ThemeSupport;
import com.lansalio.alarm.receiver.AlarmScheduler;

import java.util.Locale;

public class NaturalAlarmOverview extends ActionBarActivity
    implements AlarmConstants, PeriodicAlarmsColumns {

  public static final String TAG = "NaturalAlarmOverview";
  protected AlarmDatabase alarmDB;
  /**
   * Only valid between onResume and onPause; checkNoAlarmsTextVisibility reads its count, so it
   * must not run after the cursor is closed.
   */
  protected Cursor alarmCursor;
  /**
   * Changed only through setDeleteMode and reset to false on every resume.
   */
  protected boolean isDeleteMode = false;
  protected ListView mList;
  private UsageMonitor mMonitor;

  /**
   * Check whether to show any popups based on whether we have enough stored counts for showSetter
   * versus showRinger times, etc.
   */
  private void checkWhetherToShowAnyPopups() {
    // Each popup sets its monitor flag before showing, so a focus gain shows at most one popup,
    // and the rating can only appear on a later focus gain than the tutorial.
    if (!mMonitor.hasProposedTutorial()) {
      // first tutorial takes precedence over rating
      showTutorialPopup();
    } else {
      // tutorial has already been shown, now see if we can propose a rating
      if (shouldProposeRating()) {
        showRatingPopup();
      }
    }
  }
  
  private void displayAlarms() {
    // A new cursor and adapter are built on every resume because onPause closes the cursor and
    // the database.
    alarmCursor = PeriodicAlarmsTable.getAllJobsCursor(alarmDB.getReadableDatabase());
    CursorAdapter adapter = createAdapter();
    mList.setAdapter(adapter);
    checkNoAlarmsTextVisibility();
  }
  
  /**
   * Should we propose rating the app.
   * 
   * @return Should we propose a rating.
   */
  private boolean shouldProposeRating() {
    final int proposeRatingSetterCount = 3;
    final int proposeRatingRingerCount = 3;
    
    int setterCount = mMonitor.getSetterCount();
    int ringerCount = mMonitor.getRingerCount();
    boolean hasProposedRating = mMonitor.hasProposedRating();
    Log.d(TAG, String.format(Locale.US, "Setter count: %d, ringer count: %d, has proposed rating: %b", setterCount, ringerCount, hasProposedRating));
    // Both thresholds must be met and no rating proposed yet: setter 3 and ringer 2 gives false,
    // while setter 3 and ringer 3 with no earlier proposal gives true.
    return 
        !hasProposedRating &&
        (setterCount >= proposeRatingSetterCount &&
        ringerCount >= proposeRatingRingerCount);
  }

  private void showRatingPopup() {
    // The flag is set before the dialog appears, so even a "no" answer or a dismissal stops it
    // from being proposed again.
    mMonitor.setProposedRating(true);
    RatingDialogListener listener = new RatingDialogListener(this);
    
    new AlertDialog.Builder(this)
    
    .setTitle(R.string.overview_title_ratingpopup)
    .setMessage(R.string.overview_message_ratingpopup)
    .setPositiveButton(R.string.overview_yes_ratingpopup, listener)
    .setNegativeButton(R.string.overview_no_ratingpopup, null)
    .show();
  }

  private void showTutorialPopup() {
    mMonitor.setProposedTutorial(true);
    TutorialDialogListener listener = new TutorialDialogListener(this);
    
    new AlertDialog.Builder(this)
    .setTitle(R.string.overview_title_tutorialpopup)
    .setMessage(R.string.overview_message_tutorialpopup)
    .setPositiveButton(R.string.overview_yes_tutorialpopup, listener)
    .setNegativeButton(R.string.overview_no_tutorialpopup, null)
    .show();
  }

  final void takeUserToRating() {
    Intent intent = new Intent(Intent.ACTION_VIEW, AppConstants.APP_IN_MARKET);
    startActivity(intent);
  }

  final void takeUserToTutorialVideo() {
    Intent intent = new Intent(Intent.ACTION_VIEW, AppConstants.TUTORIAL_VIDEO);
    startActivity(intent);
  }

  public void checkNoAlarmsTextVisibility() {
    // Zero rows shows the empty label; one or more hides it.
    int count = alarmCursor.getCount();
    boolean hasAlarms = (count > 0);
    View noAlarmsText = findViewById(R.id.overview_label_noalarm);
    noAlarmsText.setVisibility(hasAlarms ? View.GONE : View.VISIBLE);
    if (!hasAlarms) {
      // With no alarms, the empty label also acts as a button that starts a new alarm.
      noAlarmsText.setOnClickListener(new NewAlarmButtonListener(this));
    }
  }
  
  protected CursorAdapter createAdapter() {
    // The adapter gets a writable handle from the same AlarmDatabase that onPause closes.
    SQLiteDatabase db = alarmDB.getWritableDatabase();
    return new NaturalAlarmCursorAdapter(this, alarmCursor, db);
  }
  
  protected void createGui() {
    setContentView(R.layout.natural_alarm_overview);
    setupList();
  }

  public boolean onContextItemSelected(MenuItem item) {
    boolean result = false;
    if (item.getItemId() == R.id.opt_deleteAlarm) {
      AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
      ListAdapter adapter = mList.getAdapter();
      // The adapter returns its cursor moved to the clicked row, so the AlarmJob is built from
      // that row's values.
      Cursor cursor = (Cursor) adapter.getItem(info.position);

      AlarmJob job = new AlarmJob(cursor);

      SQLiteDatabase db = alarmDB.getWritableDatabase();
      PeriodicAlarmsTable.deleteFromDB(db, job);
      // Requerying the cursor the adapter already holds refreshes the list in place; it must come
      // before the visibility check so the count reflects the deletion.
      cursor.requery();

      checkNoAlarmsTextVisibility();

      // tell the scheduler to schedule the next alarm
      AlarmScheduler.updateSchedule(this);

      result = true;
    } else {
      // fallback
      result = super.onContextItemSelected(item);
    }
    return result;
  }

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    createGui();

    // init the usage monitor and count one overview view
    mMonitor = new UsageMonitor(this);
    mMonitor.countOverview();
  }

  public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo info) {
    // Only the alarm list gets this menu; other views fall through to the superclass.
    if (view.getId() == android.R.id.list) {
      MenuInflater inflater = getMenuInflater();
      inflater.inflate(R.menu.overview_context_menu, menu);

      // set context-sensitive title
      menu.setHeaderTitle(R.string.overview_context_title);
    }
    super.onCreateContextMenu(menu, view, info);
  }

  /**
   * <p>
   * Setup the dialog objects form their resource file ids.
   * </p>
   */
  protected Dialog onCreateDialog(int id) {
    // Only the about id builds a dialog; any other id returns null.
    Dialog dialog = null;
    switch (id) {
      case R.id.menu_ov_about:
        dialog = new AboutDialog(this);
        break;
    }
    return dialog;
  }
  
  public boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater inflater = getMenuInflater();
    inflater.inflate(R.menu.menu_overview, menu);
    return super.onCreateOptionsMenu(menu);
  }

  public boolean onOptionsItemSelected(MenuItem item) {
    boolean result = true;
    switch (item.getItemId()) {
      case R.id.menu_ov_new:
        startSetter(null);
        break;
      case R.id.menu_ov_quiet:
        Intent intent = AlarmIntents.getQuietActivityIntent(this);
        startActivity(intent);
        break;
      case R.id.menu_ov_tutorial:
        takeUserToTutorialVideo();
        break;
      case R.id.menu_ov_rating:
        takeUserToRating();
        break;
      case R.id.menu_ov_theme:
        Intent themeIntent = new Intent(this, ThemeSelectorActivity.class);
        startActivity(themeIntent);
        break;
      case R.id.menu_ov_about:
        // showDialog routes this id to onCreateDialog.
        showDialog(R.id.menu_ov_about);
        break;
      case R.id.menu_ov_delete:
        toggleDeleteMode();
        break;
      default:
        result = super.onOptionsItemSelected(item);
    }
    return result;
  }

  protected void onPause() {
    // The cursor is closed before the database that produced it; both are reopened in onResume.
    alarmCursor.close();
    alarmDB.close();
    super.onPause();
  }

  protected void onResume() {
    // Rebuilding the layout for a new theme resets mList, so this must run before displayAlarms
    // attaches an adapter.
    updateThemeIfNeeded();
    
    // Turning delete mode off always applies, whatever the list holds, so every resume starts
    // without overlays.
    setDeleteMode(false);
    // A new AlarmDatabase is needed each time because onPause closed the previous one.
    alarmDB = new AlarmDatabase(this);
    displayAlarms();
    super.onResume();
  }

  public void onWindowFocusChanged(boolean hasFocus) {
    // Dialogs are only shown once the window has focus rather than during onCreate or onResume.
    super.onWindowFocusChanged(hasFocus);
    if (hasFocus) {
      // window was just focused - we can trigger dialogs now safely
      checkWhetherToShowAnyPopups();
    }
  }

  public void setDeleteMode(boolean deleteMode) {
    ListView listView = (ListView) findViewById(android.R.id.list);
    int count = listView.getChildCount();

    // Turning delete mode on is ignored while the list shows no rows, so toggling on an empty list
    // leaves isDeleteMode false. Only the rows currently laid out as children are updated.
    if (count != 0 || !deleteMode) {
      isDeleteMode = deleteMode;
      for (int i = 0; i < count; i++) {
        View view = listView.getChildAt(i);

        View alarmOverlay = view.findViewById(R.id.listitem_flDelete);
        View deleteOverlay = view.findViewById(R.id.listitem_bDelete);

        int overlayVisibility = isDeleteMode ? View.VISIBLE : View.GONE;

        alarmOverlay.setVisibility(overlayVisibility);
        deleteOverlay.setVisibility(overlayVisibility);

        View checkboxContainer = view.findViewById(R.id.listitem_cbActive);
        // In delete mode the active checkbox stops taking clicks, so a tap cannot toggle the
        // alarm.
        checkboxContainer.setClickable(!isDeleteMode);
      }
    }
  }
  
  protected void setupAddNewButton() {
    Button addNewButton = (Button) findViewById(R.id.button_add_new);
    addNewButton.setOnClickListener(new NewAlarmClickListener(this));
  }

  protected void setupList() {
    mList = (ListView) findViewById(android.R.id.list);
    mList.setOnItemClickListener(new AlarmItemClickListener(this));
    registerForContextMenu(mList);
  }
  
  protected void startSetter(AlarmJob preloadJob) {
    Intent intent = AlarmIntents.getSetterActivityIntent(this);
    // A null job opens the setter for a new alarm. The extra's key must match the key read in the
    // setter's onCreate.
    if (preloadJob != null) {
      intent.putExtra(EXTRA_ALARM_JOB, preloadJob.toBundle());
    }
    startActivity(intent);
  }

  protected void toggleDeleteMode() {
    if (isDeleteMode) {
      setDeleteMode(false);
    } else {
      setDeleteMode(true);
    }
  }
  
  protected void updateThemeIfNeeded() {
    int theme = ThemeSupport.loadTheme(this);
    // A zero result keeps the current theme and layout. Otherwise the layout is rebuilt, because
    // setTheme only affects views inflated after it.
    if (theme != 0) {
      setTheme(theme);
      createGui();
    }
  }
  
}
