package com.lansalio.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.media.AudioManager;
import android.net.Uri;
import android.text.format.DateFormat;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

/**
 * Static helpers: time formatting, resources, display, sound and notifications.
 */
public class Util
{
	/** Two digits, e.g. 5 gives "05". */
	public static String pad00(int n)
	{
		return n < 10 ? "0" + n : String.valueOf(n);
	}

	public static long getNowMillis()
	{
		return System.currentTimeMillis();
	}

	/**
	 * Sleeps, returning early if the thread is interrupted (its interrupt flag is kept).
	 */
	public static void sleep(long millis)
	{
		try
		{
			Thread.sleep(millis);
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Sleeps until the given time, as given by {@link #getNowMillis()}. A past time returns at
	 * once.
	 */
	public static void waitUntil(long timeMillis)
	{
		long delay = timeMillis - getNowMillis();
		if (delay > 0)
			sleep(delay);
	}

	/**
	 * Follows the device's 12/24-hour setting: "09:05" or "9:05 AM".
	 */
	public static String formatTime(Context context, TimeOfDay time)
	{
		if (DateFormat.is24HourFormat(context))
			return pad00(time.hour) + ":" + pad00(time.minute);
		int hour12 = time.hour % 12 == 0 ? 12 : time.hour % 12;
		String amPm = new DateFormatSymbols().getAmPmStrings()[time.hour < 12 ? 0 : 1];
		return hour12 + ":" + pad00(time.minute) + " " + amPm;
	}

	/** The short weekday name of the calendar's day in the default locale, e.g. "Mon". */
	public static String formatShortDayOfWeek(Calendar c)
	{
		return formatShortDayOfWeek(c, Locale.getDefault());
	}

	/** The short weekday name of the calendar's day, e.g. "Mon" or, in German, "Mo.". */
	public static String formatShortDayOfWeek(Calendar c, Locale locale)
	{
		return c.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, locale);
	}

	/** For logs, e.g. "26h 03m 09s"; a negative duration starts with "-". */
	public static String formatDuration(long millis)
	{
		long seconds = Math.abs(millis) / 1000;
		return (millis < 0 ? "-" : "") + seconds / 3600 + "h " + pad00((int) (seconds / 60 % 60)) + "m "
				+ pad00((int) (seconds % 60)) + "s";
	}

	/**
	 * @return android.resource://&lt;package&gt;/&lt;id&gt;; the id is the whole path after its
	 *         slash
	 */
	public static Uri getResourceUri(Context context, int resId)
	{
		return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + resId);
	}

	/**
	 * @return the resource ids that the array resource {@code arrayId} holds, 0 for an entry that
	 *         is no resource
	 */
	public static int[] getArrayOfResourceIds(Context context, int arrayId)
	{
		TypedArray a = context.getResources().obtainTypedArray(arrayId);
		int[] ids = new int[a.length()];
		for (int i = 0; i < ids.length; ++i)
			ids[i] = a.getResourceId(i, 0);
		a.recycle();
		return ids;
	}

	/**
	 * @return the text of a raw resource read as UTF-8, or null if it cannot be read
	 */
	public static String getResourceAsString(Context context, int rawId)
	{
		InputStream in = null;
		try
		{
			in = context.getResources().openRawResource(rawId);
			Reader reader = new InputStreamReader(in, "UTF-8");
			StringBuilder sb = new StringBuilder();
			char[] buffer = new char[4096];
			int n;
			while ((n = reader.read(buffer)) != -1)
				sb.append(buffer, 0, n);
			return sb.toString();
		}
		catch (IOException e)
		{
			return null;
		}
		catch (Resources.NotFoundException e)
		{
			return null;
		}
		finally
		{
			if (in != null)
			{
				try
				{
					in.close();
				}
				catch (IOException e)
				{
					// nothing left to do
				}
			}
		}
	}

	/**
	 * Reads attributes as the style {@code themeId} sets them, without applying it to any
	 * context. The caller recycles the result.
	 */
	public static TypedArray obtainStyledAttributesForTheme(Resources res, int themeId, int[] attrs)
	{
		Resources.Theme theme = res.newTheme();
		theme.applyStyle(themeId, true);
		return theme.obtainStyledAttributes(attrs);
	}

	/** Pixels per dp, e.g. 1.5 on a high-density screen. */
	public static float getScreenDensity(Context context)
	{
		return context.getResources().getDisplayMetrics().density;
	}

	public static int dp2pixel(Context context, int dp)
	{
		return Math.round(dp * getScreenDensity(context));
	}

	/**
	 * Shows the image at {@code uri}: an android.resource URI from {@link #getResourceUri} is
	 * shown by its id, any other URI is left to the view.
	 */
	public static void setImageURI(ImageView view, Uri uri)
	{
		if (uri != null && ContentResolver.SCHEME_ANDROID_RESOURCE.equals(uri.getScheme())
				&& uri.getPath() != null && uri.getPath().matches("/\\d+"))
			view.setImageResource(Integer.parseInt(uri.getPath().substring(1)));
		else
			view.setImageURI(uri);
	}

	public static void setStreamVolumeToMax(Context context, int stream)
	{
		AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		am.setStreamVolume(stream, am.getStreamMaxVolume(stream), 0);
	}

	/**
	 * Shows (or replaces) the ongoing notification {@code id}; touching it starts the activity of
	 * {@code intent}. The app targets an SDK before channels, so Android posts it on the app's
	 * default channel.
	 */
	public static void setupNotification(Context context, String title, String text, Intent intent, int icon, int id)
	{
		// The request code is the notification id, and the intent's extras are kept current.
		PendingIntent contentIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		Notification notification = new Notification.Builder(context)
				.setContentTitle(title)
				.setContentText(text)
				.setSmallIcon(icon)
				.setContentIntent(contentIntent)
				.setOngoing(true)
				.getNotification();
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.notify(id, notification);
	}

	public static void cancelNotification(Context context, int id)
	{
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.cancel(id);
	}
}
