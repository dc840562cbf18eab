/*
 * Opens two test activities under Robolectric through one helper, which first checks that the
 * package manager resolves an explicit intent to the requested class and then drives that activity
 * through setup. One test checks the label and click handling of a button in the first activity's
 * layout. The other checks that the second activity shows no content.
 */
package com.lansalio.alarm.natural.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;

import com.lansalio.alarm.natural.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 13: the test activities of natural.test, opened by class as the manifest lists them. */
@RunWith(RobolectricTestRunner.class)
public class TrialTest {

  private final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void trialWithGraphicsOpensItsLayoutWithItsButton() {
    Activity trial = open(TrialWithGraphics.class);
    Button button = (Button) trial.findViewById(R.id.trial_button_doit);
    assertEquals(trial.getString(R.string.button_try), button.getText().toString());
    // performClick returns true only when a click listener is attached and called, so this proves
    // the layout's button is wired.
    assertTrue(button.performClick());
    assertFalse(trial.isFinishing());
  }

  @Test
  public void blankActivityOpensEmpty() {
    Activity blank = open(BlankActivity.class);
    // The content frame has zero children when the activity never set a layout or added a view.
    assertEquals(0, ((ViewGroup) blank.findViewById(android.R.id.content)).getChildCount());
    assertFalse(blank.isFinishing());
  }

  /**
   * The resolve check fails the test if the manifest does not declare the class. setup runs
   * create, start and resume, so views exist before the caller looks them up.
   */
  private <T extends Activity> T open(Class<T> type) {
    Intent intent = new Intent(context, type);
    assertEquals(type.getName(),
        context.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
    return Robolectric.buildActivity(type, intent).setup().get();
  }
}
