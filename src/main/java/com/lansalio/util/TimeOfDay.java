package com.lansalio.util;

import java.util.Calendar;

/**
 * A time of day in whole minutes, with no date: hour 0 to 23 and minute 0 to 59.
 */
public class TimeOfDay
{
	private static final int MINUTES_PER_DAY = 24 * 60;

	public final int hour;
	public final int minute;

	public TimeOfDay(int hour, int minute)
	{
		this.hour = hour;
		this.minute = minute;
	}

	/**
	 * @param time "H:M" as TimePreference stores it, e.g. "9:5" or "22:00"
	 */
	public TimeOfDay(String time)
	{
		String[] pieces = time.split(":");
		this.hour = Integer.parseInt(pieces[0].trim());
		this.minute = Integer.parseInt(pieces[1].trim());
	}

	/**
	 * The time of day, in the local time zone, of the given instant.
	 */
	public TimeOfDay(long millis)
	{
		this(toCalendar(millis));
	}

	public TimeOfDay(Calendar c)
	{
		this(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
	}

	private static Calendar toCalendar(long millis)
	{
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(millis);
		return c;
	}

	private int inMinutes()
	{
		return hour * 60 + minute;
	}

	/**
	 * @param minutes may be negative
	 * @return a new time, wrapped round the day either way: 23:50 plus 20 is 00:10, 00:10 minus
	 *         20 is 23:50
	 */
	public TimeOfDay addMinutes(int minutes)
	{
		int sum = (inMinutes() + minutes) % MINUTES_PER_DAY;
		if (sum < 0)
			sum += MINUTES_PER_DAY;
		return new TimeOfDay(sum / 60, sum % 60);
	}

	/**
	 * Whether this time lies from {@code from} (included) up to {@code to} (excluded). When
	 * {@code from} is later than {@code to}, the interval runs over midnight: 22:00 to 07:00 holds
	 * 22:00 and 06:59 but not 07:00. Equal ends make an empty interval.
	 */
	public boolean isInInterval(TimeOfDay from, TimeOfDay to)
	{
		int t = inMinutes();
		int start = from.inMinutes();
		int end = to.inMinutes();
		if (start <= end)
			return start <= t && t < end;
		return t >= start || t < end;
	}

	/** "HH:MM", e.g. "09:05". */
	@Override
	public String toString()
	{
		return Util.pad00(hour) + ":" + Util.pad00(minute);
	}
}
