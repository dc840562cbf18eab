package com.lansalio.actionbar;

import android.app.Activity;

/**
 * Base of the screens that show their options menu in an action bar. The theme's own action bar
 * carries the menu, so this adds nothing to Activity.
 */
public class ActionBarActivity extends Activity {
}
