package com.lansalio.alarm.gui;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.lansalio.alarm.R;
import java.text.DateFormatSymbols;

/**
 * Manages the display of the AM/PM indicator, styled with the
 * typeface given by the clock.
 */
class AmPmIndicator {

    private final TextView textView;
    private final String amText;
    private final String pmText;

    /** Creates a manager for a textView with a given typeface. */
    AmPmIndicator(View parent, Typeface typeface) {
        textView = (TextView) parent.findViewById(R.id.am_pm);
        if (typeface != null) {
            textView.setTypeface(typeface);
        }
        // These are the default-locale symbols: index 0 is AM and index 1 is PM.
        String amPmStrings[] = new DateFormatSymbols().getAmPmStrings();
        amText = amPmStrings[0];
        pmText = amPmStrings[1];
    }

    /** Updates the display to show whether the current time is AM or PM. */
    void setAmPmText(boolean isAm) {
        textView.setText(isAm ? amText : pmText);
    }

    /** Sets whether or not the AM/PM indicator is visible. */
    void setVisible(boolean isVisible) {
        // GONE also frees the indicator's layout space.
        textView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
}
