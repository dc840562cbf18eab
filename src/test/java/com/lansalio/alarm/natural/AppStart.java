/*
 * Finds the app's launcher activity by querying the package manager for a MAIN/LAUNCHER intent
 * limited to this package. It starts that activity with window focus and prints what a new user
 * sees: the title, every visible non-empty text, the options menu titles and, if one is showing,
 * the latest dialog's texts. collectTexts walks the view tree depth first, skipping hidden
 * subtrees. The only assertion is that the no-alarm label is among the screen texts.
 */
package com.lansalio.alarm.natural;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: launches the activity that the manifest names as launcher and prints what its screen
 * shows, as a new user sees it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

  @Test
  public void startLauncher() throws Exception {
    Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(RuntimeEnvironment.getApplication().getPackageName());
    List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
        .queryIntentActivities(launcher, 0);
    // Exactly one activity may be declared as launcher for this package.
    assertEquals(1, found.size());
    Class<? extends Activity> type =
        Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
    // Gaining window focus lets dialogs the activity opens on focus appear, so they can be printed
    // below.
    Activity activity = Robolectric.buildActivity(type, launcher).setup()
        .windowFocusChanged(true).get();

    List<String> texts = new ArrayList<>();
    collectTexts(activity.getWindow().getDecorView(), texts);
    RoboMenu menu = new RoboMenu(activity);
    // The options menu is built into a RoboMenu directly, so its titles can be listed without a
    // menu key.
    activity.onCreateOptionsMenu(menu);

    System.out.println("Screen: " + activity.getTitle() + " (" + type.getSimpleName() + ")");
    for (String text : texts) {
      System.out.println("  text: " + text);
    }
    for (int i = 0; i < menu.size(); i++) {
      System.out.println("  menu: " + menu.getItem(i).getTitle());
    }
    // The latest dialog is cast to AlertDialog; a showing dialog's texts are printed on one line,
    // joined by " | ".
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    if (dialog != null && dialog.isShowing()) {
      List<String> dialogTexts = new ArrayList<>();
      collectTexts(dialog.getWindow().getDecorView(), dialogTexts);
      System.out.println("Dialog: " + String.join(" | ", dialogTexts));
    }
    assertTrue(texts.contains(activity.getString(R.string.overview_label_noalarm)));
  }

  private static void collectTexts(View view, List<String> texts) {
    // A view that is invisible or gone hides its whole subtree, so the method returns before
    // visiting children.
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      texts.add(((TextView) view).getText().toString());
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        collectTexts(group.getChildAt(i), texts);
      }
    }
  }
}
