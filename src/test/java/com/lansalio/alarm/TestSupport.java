/*
 * Static helpers for screen tests.
 */
package com.lansalio.alarm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.Spinner;

import com.lansalio.alarm.db.AlarmDatabase;
import com.lansalio.alarm.db.PeriodicAlarmsTable;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

/** What the screen tests share: the stored alarms, the main looper, menus and spinners. */
public final class TestSupport {

  /**
   * Opens the app's database, builds one AlarmJob per stored row, then closes both the cursor and
   * the database before returning.
   */
  public static List<AlarmJob> jobs() {
    SQLiteDatabase db = new AlarmDatabase(RuntimeEnvironment.getApplication()).getReadableDatabase();
    Cursor cursor = PeriodicAlarmsTable.getAllJobsCursor(db);
    List<AlarmJob> jobs = new ArrayList<>();
    while (cursor.moveToNext()) {
      jobs.add(new AlarmJob(cursor));
    }
    cursor.close();
    db.close();
    return jobs;
  }

  public static AlarmJob onlyJob() {
    List<AlarmJob> jobs = jobs();
    // Fails the test unless exactly one job is stored.
    assertEquals(1, jobs.size());
    return jobs.get(0);
  }

  public static void idle() {
    // Runs every task queued on the main looper, so posted UI work has finished before the test
    // checks it.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Selects the item of the activity's own options menu, as a tap on it does. */
  public static void menu(Activity activity, int itemId) {
    RoboMenu menu = new RoboMenu(activity);
    // The menu is filled first, so findItem can find the id that the activity itself added.
    activity.onCreateOptionsMenu(menu);
    activity.onOptionsItemSelected(menu.findItem(itemId));
  }

  public static void select(Activity activity, int spinnerId, int position) {
    ((Spinner) activity.findViewById(spinnerId)).setSelection(position);
    // Idling lets the selection reach the spinner's listener before the caller checks its effects.
    idle();
  }
}
