package com.lansalio.util;

import android.content.Context;
import android.os.PowerManager;

/**
 * One wake lock shared by whoever acquires it and whoever releases it, e.g. the receiver that
 * starts the ringer and the ringer. It is not reference counted: one release undoes any number
 * of acquires.
 */
public class JointWakeLock
{
	private static PowerManager.WakeLock sWakeLock = null;

	public static synchronized void acquire(Context context, String tag)
	{
		if (sWakeLock == null)
		{
			PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
			sWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag);
			sWakeLock.setReferenceCounted(false);
		}
		sWakeLock.acquire();
	}

	/**
	 * Does nothing when the lock is not held.
	 */
	public static synchronized void release()
	{
		if (sWakeLock != null)
		{
			if (sWakeLock.isHeld())
				sWakeLock.release();
			sWakeLock = null;
		}
	}
}
