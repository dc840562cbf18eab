/*
 * Builds Intents whose action string is the calling app's package name followed by a fixed suffix,
 * so each action is namespaced per package. The class holds no state, and every method returns a
 * fresh Intent. The broadcast and activity variants differ only in suffix, except the ringer
 * activity intent, which also sets launch flags.
 */
package com.lansalio.alarm;

import android.content.Context;
import android.content.Intent;

public abstract class AlarmIntents {
  private static final String SUFFIX_OVERVIEW = ".intent.action.OVERVIEW";
  private static final String SUFFIX_QUIET_PREFS = ".intent.action.QUIET_PREFS";
  private static final String SUFFIX_RINGER_RECEIVER = ".intent.action.RINGER_RECEIVER";
  private static final String SUFFIX_RING_ALARM = ".intent.action.RING_ALARM";
  private static final String SUFFIX_SCHEDULE_ALARM = ".intent.action.SCHEDULE_ALARM";
  private static final String SUFFIX_SCHEDULE_MUTE = ".intent.action.SCHEDULE_MUTE";
  private static final String SUFFIX_SET_ALARM = ".intent.action.SET_ALARM";

  public static Intent getMuteSchedulerBroadcastIntent(Context context) {
    return new Intent(context.getPackageName() + SUFFIX_SCHEDULE_MUTE);
  }

  public static Intent getOverviewActivityIntent(Context context) {
    return new Intent(context.getPackageName() + SUFFIX_OVERVIEW);
  }

  public static Intent getQuietActivityIntent(Context context) {
    return new Intent(context.getPackageName() + SUFFIX_QUIET_PREFS);
  }

  public static Intent getRingerActivityIntent(Context context) {
    Intent i = new Intent(context.getPackageName() + SUFFIX_RING_ALARM);
    // NEW_TASK allows starting from a non-Activity context, and SINGLE_TOP with CLEAR_TOP brings
    // back an existing instance, clearing activities above it, rather than stacking another copy.
    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    return i;
  }

  public static Intent getRingerBroadcastIntent(Context context) {
    return new Intent(context.getPackageName() + SUFFIX_RINGER_RECEIVER);
  }

  public static Intent getSchedulerBroadcastIntent(Context context) {
    return new Intent(context.getPackageName() + SUFFIX_SCHEDULE_ALARM);
  }

  public static Intent getSetterActivityIntent(Context context) {
    return new Intent(context.getPackageName() + SUFFIX_SET_ALARM);
  }

}
