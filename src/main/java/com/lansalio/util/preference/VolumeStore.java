/*
 * Holds a mutable pair of saved volume values; a volume of -1 marks nothing saved, and restore
 * skips it.
 */
package com.lansalio.util.preference;

public class VolumeStore
{
	public int volume = -1;
	public int originalVolume = -1;
}
