package com.lansalio.alarm.natural.gui;

import android.os.Bundle;

import com.lansalio.alarm.gui.BaseAlarmRinger;
import com.lansalio.alarm.natural.UsageMonitor;
import com.lansalio.alarm.natural.adapter.ThemeSupport;

public class NaturalAlarmRinger extends BaseAlarmRinger {
  
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    // get the monitor and count a ringer view
    UsageMonitor monitor = new UsageMonitor(this);
    // Each ringer creation counts toward the overview's rating threshold.
    monitor.countRinger();
  }
  
  protected void onResume() {
    // Applied before super.onResume so the rebuilt GUI is in place when the activity resumes.
    updateThemeIfNeeded();
    super.onResume();
  }

  /**
   * <p>
   * Update our theme if the stored theme was changed.
   * </p>
   */
  protected void updateThemeIfNeeded() {
    int theme = ThemeSupport.loadTheme(this);
    // 0 leaves the current theme. A stored theme recreates the GUI under it.
    if (theme != 0) {
      setTheme(theme);
      createGui();
    }
  }
}
