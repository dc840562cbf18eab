package com.lansalio.util.audio;

/**
 * Converts between a volume from 0 to 1 and a bar's progress from 0 to mMaxProgress, which is
 * shown as a percentage. Within those ranges the two conversions are inverse.
 */
public class VolumeConverter
{
	public final int mMaxProgress = 100;

	/** A volume outside 0 to 1 gives the nearest end of the bar. */
	public int volume2progress(float volume)
	{
		int progress = Math.round(volume * mMaxProgress);
		return Math.max(0, Math.min(mMaxProgress, progress));
	}

	/** A progress outside the bar gives the nearest end, so never a volume above 1. */
	public float progress2volume(int progress)
	{
		return Math.max(0, Math.min(mMaxProgress, progress)) / (float) mMaxProgress;
	}
}
