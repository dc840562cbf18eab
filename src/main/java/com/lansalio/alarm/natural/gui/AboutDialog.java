/*
 * Builds a dialog in the about style that shows an HTML text from a raw resource in a WebView,
 * with a button that closes it. All setup happens in init, called from the constructor.
 */
package com.lansalio.alarm.natural.gui;

import android.app.Dialog;
import android.content.Context;
import android.webkit.WebView;
import android.widget.Button;

import com.lansalio.alarm.natural.R;
import com.lansalio.util.Util;

/** The "about" dialog. */
public class AboutDialog extends Dialog
{
    public AboutDialog (Context context)
    {
        super (context, R.style.aboutDialog);
        init (context);
    }

    private void init (Context context)
    {
        setContentView (R.layout.about_dialog);
        setTitle (R.string.about_title);
        // Info text
        final WebView infoText = (WebView) findViewById (R.id.aboutWebview);
        // If the resource yields null, the WebView is left empty instead of loading anything.
        final String aboutHTML = Util.getResourceAsString (context, R.raw.about);
        if (aboutHTML != null)
            infoText.loadDataWithBaseURL (null, aboutHTML, "text/html", "UTF-8", null);
        // Close button
        final Button cancel = (Button) findViewById (R.id.aboutOkButton);
        // The listener gets this dialog so the button can dismiss it.
        cancel.setOnClickListener (new AboutDismissListener (this));
    }
}
