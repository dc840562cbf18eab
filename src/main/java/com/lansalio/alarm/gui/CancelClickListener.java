package com.lansalio.alarm.gui;

import android.view.View;

/**
 * The user decided to not make any changes to his/her current existing alarm.
 * Finish the setter screen.
 */
class CancelClickListener implements View.OnClickListener {
    final BaseAlarmSetter setter;
    
    CancelClickListener(BaseAlarmSetter setter) {
        this.setter = setter; 
    }
    
    public void onClick(View view) {
        // Unsaved edits to the in-memory job are discarded.
        setter.finish();
    }
}
