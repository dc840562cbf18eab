/*
 * Robolectric tests for the theme selector, for how a saved theme shows on the overview, setter
 * and ringer screens, and for the about dialog. The selector is reached from the overview's menu
 * and pages through the theme ids in R.array.themes; OK stores the shown theme through
 * ThemeSupport, and the next selector opens on it. The second test stores a theme directly, then
 * checks the drawables and colors each screen takes from it. click() draws the window frame by
 * frame so the pager's animated scroll actually moves.
 */
package com.lansalio.alarm.natural.gui;

import static com.lansalio.alarm.TestSupport.idle;
import static com.lansalio.alarm.TestSupport.menu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import com.lansalio.alarm.AlarmIntents;
import com.lansalio.alarm.AlarmJob;
import com.lansalio.alarm.AlarmConstants;
import com.lansalio.alarm.db.AlarmDatabase;
import com.lansalio.alarm.db.PeriodicAlarmsTable;
import com.lansalio.alarm.natural.R;
import com.lansalio.alarm.natural.adapter.ThemeSupport;
import com.lansalio.util.Util;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWebView;

/** Jobs 10 and 11: the theme selector and the screens taking its theme; the about dialog. */
@RunWith(RobolectricTestRunner.class)
public class ThemeAboutTest {

  private final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void themeSelectorPagesThroughThemesAndOkSavesTheShownOne() {
    int[] themes = Util.getArrayOfResourceIds(context, R.array.themes);
    // Before anything is saved, loadTheme gives Theme_NaturalAlarm.
    assertEquals(R.style.Theme_NaturalAlarm, ThemeSupport.loadTheme(context));
    NaturalAlarmOverview overview = overview();
    menu(overview, R.id.menu_ov_theme);
    Intent intent = shadowOf(overview).getNextStartedActivity();
    ThemeSelectorActivity selector = selector(intent);
    ViewPager pager = (ViewPager) selector.findViewById(R.id.themePager);
    View prev = selector.findViewById(R.id.themeselector_button_prev);
    View next = selector.findViewById(R.id.themeselector_button_next);
    assertEquals(themes.length, pager.getAdapter().getCount());
    // The first page has no previous button, and the last page hides next.
    assertPage(selector, 0, R.drawable.clock_retro, R.color.pale_grey);
    assertEquals(View.INVISIBLE, prev.getVisibility());
    assertEquals(View.VISIBLE, next.getVisibility());

    click(selector, next);
    assertEquals(1, pager.getCurrentItem());
    assertPage(selector, 1, R.drawable.clock_blue, R.drawable.background_blue);
    assertEquals(View.VISIBLE, prev.getVisibility());
    click(selector, next);
    click(selector, next);
    // Three clicks reach the last index, so the themes array holds four entries.
    assertEquals(themes.length - 1, pager.getCurrentItem());
    assertEquals(View.INVISIBLE, next.getVisibility());
    click(selector, prev);
    assertEquals(2, pager.getCurrentItem());
    selector.findViewById(R.id.themeselector_button_ok).performClick();
    assertTrue(selector.isFinishing());
    // OK saves the page on screen, themes[2], not the one the pager started on.
    assertEquals(themes[2], ThemeSupport.loadTheme(context));

    // Reusing the same intent shows that the selected page comes from the saved theme, not from an
    // extra.
    selector = selector(intent); // opens again on the saved theme
    assertEquals(2, ((ViewPager) selector.findViewById(R.id.themePager)).getCurrentItem());
  }

  @Test
  public void savedThemeIsTakenByOverviewSetterAndRinger() {
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    // An all-days job gives the overview one list row and gives the ringer a job to open.
    AlarmJob job = new AlarmJob(7, 30, AlarmConstants.ALL_DAYS, 0, 0.5f,
        Util.getResourceUri(context, R.xml.sea), "Sea", Util.getResourceUri(context, R.drawable.sea),
        true);
    SQLiteDatabase db = new AlarmDatabase(context).getWritableDatabase();
    PeriodicAlarmsTable.enterIntoDB(db, job);
    db.close();
    ThemeSupport.saveTheme(context, R.style.Theme_Blue);
    assertEquals(R.style.Theme_Blue, ThemeSupport.loadTheme(context));

    ListView list = (ListView) overview().findViewById(android.R.id.list);
    DayOfWeekView days = (DayOfWeekView) list.getChildAt(0).findViewById(R.id.listitem_dayOfWeek);
    // Child 1 of the days view is a bullet whose GradientDrawable takes the theme's dark blue.
    GradientDrawable bullet = (GradientDrawable) ((ImageView) days.getChildAt(1)).getDrawable();
    assertEquals(context.getColor(R.color.bluetheme_dark_blue), bullet.getColor().getDefaultColor());

    Activity setter = Robolectric.buildActivity(NaturalAlarmSetter.class,
        AlarmIntents.getSetterActivityIntent(context)).setup().get();
    ImageView clock = (ImageView) setter.findViewById(R.id.clock);
    assertEquals(R.drawable.clock_blue, shadowOf(clock.getDrawable()).getCreatedFromResId());

    ActivityController<NaturalAlarmRinger> ringer = Robolectric.buildActivity(
        NaturalAlarmRinger.class,
        AlarmIntents.getRingerActivityIntent(context).putExtra("alarmJob", job.toBundle())).setup();
    TypedValue value = new TypedValue();
    // The ringer is checked through its theme attribute clockDrawable, resolved to a resource id,
    // rather than through a view.
    assertTrue(ringer.get().getTheme().resolveAttribute(R.attr.clockDrawable, value, true));
    assertEquals(R.drawable.clock_blue, value.resourceId);
    // The ringer is stopped and paused before the test returns, as SetterTest's tearDown pauses
    // its setters.
    ringer.get().findViewById(R.id.stopButton).performClick();
    ringer.pause();
  }

  @Test
  public void aboutDialogShowsAboutPageAndCloses() {
    menu(overview(), R.id.menu_ov_about);
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog instanceof AboutDialog);
    assertTrue(dialog.isShowing());
    WebView web = (WebView) dialog.findViewById(R.id.aboutWebview);
    // The about page is loaded as an HTML string with a base URL, so the last such load holds its
    // markup.
    ShadowWebView.LoadDataWithBaseURL page = shadowOf(web).getLastLoadDataWithBaseURL();
    assertEquals("text/html", page.mimeType);
    assertTrue(page.data.contains("<h1>Natural Alarm</h1>"));
    dialog.findViewById(R.id.aboutOkButton).performClick();
    assertFalse(dialog.isShowing());
  }

  private NaturalAlarmOverview overview() {
    NaturalAlarmOverview overview = Robolectric.buildActivity(NaturalAlarmOverview.class,
        AlarmIntents.getOverviewActivityIntent(context)).setup().get();
    // idle() runs pending main-looper work after setup, before the caller reads views or menus.
    idle();
    return overview;
  }

  private ThemeSelectorActivity selector(Intent intent) {
    // Checks that the overview's menu targets the selector class before building it from that
    // intent.
    assertEquals(ThemeSelectorActivity.class.getName(), intent.getComponent().getClassName());
    ThemeSelectorActivity selector =
        Robolectric.buildActivity(ThemeSelectorActivity.class, intent).setup().get();
    idle();
    return selector;
  }

  /** The page at position shows the clock face and background of its theme. */
  private static void assertPage(ThemeSelectorActivity selector, int position, int clock,
      int background) {
    // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives each page's
    // fragment, so only pages the pager has built can be found this way.
    View page = selector.getSupportFragmentManager()
        .findFragmentByTag("android:switcher:" + R.id.themePager + ":" + position).getView();
    ImageView face = (ImageView) page.findViewById(R.id.themeview_clock);
    ImageView back = (ImageView) page.findViewById(R.id.themeview_background);
    assertEquals(clock, shadowOf(face.getDrawable()).getCreatedFromResId());
    assertEquals(background, shadowOf(back.getDrawable()).getCreatedFromResId());
  }

  /** Clicks and lets the pager's scroll run to its end, frame by frame as the screen draws. */
  private static void click(Activity activity, View button) {
    button.performClick();
    View decor = activity.getWindow().getDecorView();
    // A bitmap the size of the window lets draw() run the full view tree.
    Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(),
        Bitmap.Config.ARGB_8888));
    // Sixty 16 ms frames, about 960 ms, cover the scroll. Each draw runs computeScroll, which
    // moves the ViewPager's scroller one step and lets it settle on the new page.
    for (int i = 0; i < 60; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
      decor.draw(canvas);
    }
  }
}
