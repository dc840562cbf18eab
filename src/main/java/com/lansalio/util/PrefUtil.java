package com.lansalio.util;

import android.content.SharedPreferences;
import android.content.res.Resources;

/**
 * Reads preferences whose keys and defaults are resources.
 */
public class PrefUtil
{
	/**
	 * @return the preference stored under the text of {@code keyId}, else the bool resource
	 *         {@code defaultId}
	 */
	public static boolean getBoolean(SharedPreferences prefs, Resources res, int keyId, int defaultId)
	{
		return prefs.getBoolean(res.getString(keyId), res.getBoolean(defaultId));
	}

	/**
	 * @return the preference stored under the text of {@code keyId}, else the string resource
	 *         {@code defaultId}
	 */
	public static String getString(SharedPreferences prefs, Resources res, int keyId, int defaultId)
	{
		return prefs.getString(res.getString(keyId), res.getString(defaultId));
	}
}
