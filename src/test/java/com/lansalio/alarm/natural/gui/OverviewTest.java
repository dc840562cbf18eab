/*
 * Exercises the overview activity opened by the launcher intent. Tests write AlarmJob rows
 * straight into the database with save and then start the overview. They act through its list
 * rows, options menu and dialogs, then check the intents it starts, the stored rows, toasts,
 * scheduled alarms and scheduler broadcasts. Rows are the list's child views, so row(overview, i)
 * is the i-th visible row, not the i-th saved job. Start and most actions are followed by idle, so
 * work posted to the main looper has run before the checks.
 */
package com.lansalio.alarm.natural.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.lansalio.alarm.AlarmConstants;
import com.lansalio.alarm.AlarmIntents;
import com.lansalio.alarm.AlarmJob;
import com.lansalio.alarm.db.AlarmDatabase;
import com.lansalio.alarm.db.PeriodicAlarmsTable;
import com.lansalio.alarm.gui.QuietAtNightPreferences;
import com.lansalio.alarm.natural.AppConstants;
import com.lansalio.alarm.natural.R;
import com.lansalio.alarm.natural.UsageMonitor;
import com.lansalio.util.TimeOfDay;
import com.lansalio.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The overview (launcher): its list of alarms, its menu, toggling, deleting and its popups. */
@RunWith(RobolectricTestRunner.class)
public class OverviewTest {

  private final Application app = RuntimeEnvironment.getApplication();

  @Test
  public void listsSavedAlarmsAndNoAlarmsTextOpensSetter() {
    // With nothing saved, the no-alarm label shows, and tapping it opens the setter without a job.
    NaturalAlarmOverview empty = start().get();
    View noAlarms = empty.findViewById(R.id.overview_label_noalarm);
    assertEquals(View.VISIBLE, noAlarms.getVisibility());
    assertTrue(noAlarms.performClick());
    Intent setter = shadowOf(empty).getNextStartedActivity();
    assertSetter(setter);
    assertFalse(setter.hasExtra("alarmJob"));

    // The two jobs are saved in the opposite order to the one their rows are expected in.
    save(21, 15, AlarmConstants.WEEKEND, false);
    save(7, 30, AlarmConstants.MONDAY | AlarmConstants.FRIDAY, true);
    NaturalAlarmOverview overview = start().get();
    assertEquals(View.GONE, overview.findViewById(R.id.overview_label_noalarm).getVisibility());
    assertEquals(2, list(overview).getChildCount());
    assertRow(row(overview, 0), 7, 30, AlarmConstants.MONDAY | AlarmConstants.FRIDAY, true);
    assertRow(row(overview, 1), 21, 15, AlarmConstants.WEEKEND, false);
  }

  @Test
  public void rowTapAndMenuOpenTheirScreens() {
    AlarmJob job = save(6, 45, AlarmConstants.WEEKDAYS, true);
    NaturalAlarmOverview overview = start().get();
    ListView list = list(overview);
    // The click passes the saved job's id as the row id; the setter must then receive that same
    // job.
    assertTrue(list.performItemClick(row(overview, 0), 0, job.id));
    Intent edit = shadowOf(overview).getNextStartedActivity();
    assertSetter(edit);
    assertEquals(job, new AlarmJob(edit.getBundleExtra("alarmJob")));

    RoboMenu menu = new RoboMenu(overview);
    overview.onCreateOptionsMenu(menu);
    // Menu items are sent straight to onOptionsItemSelected, so no menu is shown or clicked.
    overview.onOptionsItemSelected(menu.findItem(R.id.menu_ov_new));
    Intent fresh = shadowOf(overview).getNextStartedActivity();
    assertSetter(fresh);
    assertFalse(fresh.hasExtra("alarmJob"));

    overview.onOptionsItemSelected(menu.findItem(R.id.menu_ov_quiet));
    // The quiet-hours screen is checked by manifest resolution, while the theme screen is checked
    // by the explicit component class.
    assertEquals(QuietAtNightPreferences.class.getName(),
        resolve(shadowOf(overview).getNextStartedActivity()));
    overview.onOptionsItemSelected(menu.findItem(R.id.menu_ov_theme));
    assertEquals(ThemeSelectorActivity.class.getName(),
        shadowOf(overview).getNextStartedActivity().getComponent().getClassName());
    overview.onOptionsItemSelected(menu.findItem(R.id.menu_ov_about));
    assertTrue(ShadowDialog.getLatestDialog() instanceof AboutDialog);
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    overview.onOptionsItemSelected(menu.findItem(R.id.menu_ov_tutorial));
    // Tutorial and rating open ACTION_VIEW intents on their fixed URIs.
    assertView(AppConstants.TUTORIAL_VIDEO.toString(), shadowOf(overview).getNextStartedActivity());
    overview.onOptionsItemSelected(menu.findItem(R.id.menu_ov_rating));
    assertView(AppConstants.APP_IN_MARKET.toString(), shadowOf(overview).getNextStartedActivity());
  }

  @Test
  public void rowCheckboxTurnsAlarmOffAndOn() {
    AlarmJob job = save(8, 0, AlarmConstants.ALL_DAYS, true);
    NaturalAlarmOverview overview = start().get();
    CheckBox active = (CheckBox) row(overview, 0).findViewById(R.id.listitem_cbActive);

    // Unchecking stores the job as inactive and shows the deactivate toast. With the only alarm
    // off, the alarm manager holds nothing; checking again reschedules it.
    active.performClick();
    idle();
    assertFalse(stored(job).isActive);
    assertEquals(app.getString(R.string.overview_toast_deactivate), ShadowToast.getTextOfLatestToast());
    assertNull("nothing left to schedule", alarmManager().getNextScheduledAlarm());

    active.performClick();
    idle();
    assertTrue(stored(job).isActive);
    assertEquals(app.getString(R.string.overview_toast_activate), ShadowToast.getTextOfLatestToast());
    assertNotNull("rescheduled", alarmManager().getNextScheduledAlarm());
  }

  @Test
  public void contextMenuDeletesAlarm() {
    AlarmJob early = save(5, 0, AlarmConstants.ALL_DAYS, true);
    AlarmJob late = save(9, 0, AlarmConstants.ALL_DAYS, true);
    NaturalAlarmOverview overview = start().get();

    // Row 0 is the 5:00 alarm, as the checks that follow show; its deletion leaves the 9:00 one
    // and the list still shown.
    deleteByContextMenu(overview, 0);
    assertNull(stored(early));
    assertNotNull(stored(late));
    assertEquals(1, list(overview).getChildCount());
    assertEquals(View.GONE, overview.findViewById(R.id.overview_label_noalarm).getVisibility());
    assertTrue(sentSchedulerBroadcast());

    // Deleting the last row empties the list and brings the no-alarm label back.
    deleteByContextMenu(overview, 0);
    assertNull(stored(late));
    assertEquals(0, list(overview).getChildCount());
    assertEquals(View.VISIBLE, overview.findViewById(R.id.overview_label_noalarm).getVisibility());
  }

  @Test
  public void deleteModeShowsDeleteButtonsThatDelete() {
    AlarmJob early = save(5, 0, AlarmConstants.ALL_DAYS, true);
    AlarmJob late = save(9, 0, AlarmConstants.ALL_DAYS, true);
    NaturalAlarmOverview overview = start().get();
    RoboMenu menu = new RoboMenu(overview);
    overview.onCreateOptionsMenu(menu);
    // Delete mode shows the delete frame and button on every row.
    overview.onOptionsItemSelected(menu.findItem(R.id.menu_ov_delete));
    for (int i = 0; i < 2; i++) {
      assertEquals(View.VISIBLE, row(overview, i).findViewById(R.id.listitem_flDelete).getVisibility());
      assertEquals(View.VISIBLE, row(overview, i).findViewById(R.id.listitem_bDelete).getVisibility());
    }

    // Deleting row 1, the 9:00 alarm, leaves the 5:00 one and keeps delete mode for the remaining
    // row.
    assertTrue(row(overview, 1).findViewById(R.id.listitem_bDelete).performClick());
    idle();
    assertNull(stored(late));
    assertNotNull(stored(early));
    assertEquals(1, list(overview).getChildCount());
    assertTrue(sentSchedulerBroadcast());

    assertTrue(row(overview, 0).findViewById(R.id.listitem_bDelete).performClick());
    idle();
    assertNull(stored(early));
    assertFalse("delete mode left with the last alarm", overview.isDeleteMode);
    assertEquals(View.VISIBLE, overview.findViewById(R.id.overview_label_noalarm).getVisibility());
  }

  @Test
  public void tutorialOnFirstFocusThenRatingAfterThreeSettersAndRingers() {
    ActivityController<NaturalAlarmOverview> controller = start();
    // The first focus shows the tutorial popup, whose positive button opens the tutorial video.
    controller.windowFocusChanged(true);
    AlertDialog tutorial = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(tutorial.isShowing());
    assertEquals(app.getString(R.string.overview_title_tutorialpopup),
        shadowOf(tutorial).getTitle().toString());
    tutorial.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idle();
    assertView(AppConstants.TUTORIAL_VIDEO.toString(),
        shadowOf(controller.get()).getNextStartedActivity());

    // A separate UsageMonitor on the same application records three setter and two ringer uses.
    // The overview reads these counts when it next gains focus.
    UsageMonitor monitor = new UsageMonitor(app);
    for (int i = 0; i < 3; i++) {
      monitor.countSetter();
    }
    monitor.countRinger();
    monitor.countRinger();
    // The count includes every dialog shown in this test, so 1 means only the tutorial has
    // appeared.
    assertEquals("no popup before three ringers", 1, refocus(controller));

    monitor.countRinger();
    // The third ringer use, with three setter uses, makes the rating popup appear as the second
    // dialog.
    assertEquals(2, refocus(controller));
    AlertDialog rating = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals(app.getString(R.string.overview_title_ratingpopup),
        shadowOf(rating).getTitle().toString());
    rating.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idle();
    assertView(AppConstants.APP_IN_MARKET.toString(),
        shadowOf(controller.get()).getNextStartedActivity());
    // After the rating is accepted, a further refocus shows no new dialog.
    assertEquals("rating proposed only once", 2, refocus(controller));
  }

  private int refocus(ActivityController<NaturalAlarmOverview> controller) {
    // Losing and regaining focus triggers the overview's focus checks. The return value counts all
    // dialogs shown since the test began, not only new ones.
    controller.windowFocusChanged(false).windowFocusChanged(true);
    return ShadowDialog.getShownDialogs().size();
  }

  private void deleteByContextMenu(NaturalAlarmOverview overview, int position) {
    // A long press opens the context menu as an AlertDialog, whose first item deletes the row.
    assertTrue(row(overview, position).performLongClick());
    idle();
    AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(menu.isShowing());
    shadowOf(menu).clickOnItem(0);
    idle();
  }

  private ActivityController<NaturalAlarmOverview> start() {
    Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(app.getPackageName());
    ActivityController<NaturalAlarmOverview> controller =
        Robolectric.buildActivity(NaturalAlarmOverview.class, launcher).setup();
    idle();
    return controller;
  }

  private AlarmJob save(int hour, int minute, int days, boolean active) {
    // Each job has advance 5, volume 0.5, the birds sound and the name "Birds " plus its hour, so
    // rows can be told apart by their sound label.
    AlarmJob job = new AlarmJob(hour, minute, days, 5, 0.5f, Util.getResourceUri(app, R.xml.birds),
        "Birds " + hour, Util.getResourceUri(app, R.drawable.sym_soft_blue), active);
    // A fresh database helper is opened and closed for each write, so the overview reads the row
    // from the database file.
    SQLiteDatabase db = new AlarmDatabase(app).getWritableDatabase();
    PeriodicAlarmsTable.enterIntoDB(db, job);
    db.close();
    return job;
  }

  private AlarmJob stored(AlarmJob job) {
    SQLiteDatabase db = new AlarmDatabase(app).getReadableDatabase();
    // Reads the job back by its id; the tests expect null once the row is deleted.
    AlarmJob result = PeriodicAlarmsTable.getAlarmJob(db, (int) job.id);
    db.close();
    return result;
  }

  private void assertRow(View row, int hour, int minute, int days, boolean active) {
    assertEquals(Util.formatTime(app, new TimeOfDay(hour, minute)),
        ((TextView) row.findViewById(R.id.listitem_textHour)).getText().toString());
    assertEquals("Birds " + hour,
        ((TextView) row.findViewById(R.id.listitem_textSound)).getText().toString());
    // The day-of-week view must hold exactly the saved day bits.
    assertEquals(days, ((DayOfWeekView) row.findViewById(R.id.listitem_dayOfWeek)).getActiveDays());
    assertEquals(active, ((CheckBox) row.findViewById(R.id.listitem_cbActive)).isChecked());
  }

  private void assertSetter(Intent intent) {
    assertEquals(AlarmIntents.getSetterActivityIntent(app).getAction(), intent.getAction());
    // Checks the setter intent by both its action and the activity the manifest resolves it to.
    assertEquals(NaturalAlarmSetter.class.getName(), resolve(intent));
  }

  private static void assertView(String uri, Intent intent) {
    assertEquals(Intent.ACTION_VIEW, intent.getAction());
    assertEquals(uri, intent.getDataString());
  }

  private String resolve(Intent intent) {
    return app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
  }

  /**
   * True if any scheduler broadcast has been sent since the test began, not just since the last
   * action.
   */
  private boolean sentSchedulerBroadcast() {
    String action = AlarmIntents.getSchedulerBroadcastIntent(app).getAction();
    for (Intent sent : shadowOf(app).getBroadcastIntents()) {
      if (action.equals(sent.getAction())) {
        return true;
      }
    }
    return false;
  }

  private ShadowAlarmManager alarmManager() {
    return shadowOf(app.getSystemService(AlarmManager.class));
  }

  private static ListView list(NaturalAlarmOverview overview) {
    return (ListView) overview.findViewById(android.R.id.list);
  }

  private static View row(NaturalAlarmOverview overview, int position) {
    // getChildAt indexes only the rows the list has laid out, which here are all saved jobs.
    return list(overview).getChildAt(position);
  }

  private static void idle() {
    // Runs the main looper's tasks that are already due, without moving the clock.
    shadowOf(Looper.getMainLooper()).idle();
  }
}
