/*
 * Watches a stream's system volume setting and, on each change, reads the value and moves the
 * volumizer's seek bar to it. An unset value reads as -1 and is skipped. The bar change is not
 * from the user, so the volumizer does not write it back.
 */
package com.lansalio.util.preference;

import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

class VolumeObserver extends ContentObserver
{
	final SeekBarVolumizer volumizer;

	VolumeObserver(SeekBarVolumizer volumizer, Handler handler)
	{
		super(handler);
		this.volumizer = volumizer;
	}

	public void onChange(boolean selfChange)
	{
		super.onChange(selfChange);

		if (volumizer.mSeekBar != null)
		{
			int vol = Settings.System.getInt(volumizer.mContext.getContentResolver(),
				Settings.System.VOLUME_SETTINGS[volumizer.mStreamType], -1);
			if (vol >= 0)
				volumizer.mSeekBar.setProgress(vol);
		}
	}
}
