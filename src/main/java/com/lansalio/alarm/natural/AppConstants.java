/*
 * Holds the app's package name, a tutorial video URI and a URI that opens this package's app-store
 * details page.
 */
package com.lansalio.alarm.natural;

import android.net.Uri;

/**
 * Constants of General Interest.
 * 
 */
public interface AppConstants
{
    String PACKAGE = "com.lansalio.alarm.natural";
    Uri TUTORIAL_VIDEO = Uri.parse("http://www.youtube.com/watch?v=D4uM7rV0NXE");
    Uri APP_IN_MARKET = Uri.parse("market://details?id=com.lansalio.alarm.natural");
}
