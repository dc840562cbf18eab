/*
 * Saves the volumizer's VolumeStore after the superclass state. The parcel constructor reads the
 * two ints in the order writeToParcel writes them, volume then originalVolume, and that order must
 * be kept the same in both.
 */
package com.lansalio.util.preference;

import android.os.Parcel;
import android.os.Parcelable;
import android.preference.Preference;

class VolumeSavedState extends Preference.BaseSavedState
{
	VolumeStore volumeStore = new VolumeStore();

	public VolumeSavedState(Parcel source)
	{
		super(source);
		volumeStore.volume = source.readInt();
		volumeStore.originalVolume = source.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
		dest.writeInt(volumeStore.volume);
		dest.writeInt(volumeStore.originalVolume);
	}

	/**
	 * New state starts with both values at -1, as set by VolumeStore.
	 */
	public VolumeSavedState(Parcelable superState)
	{
		super(superState);
	}

	VolumeStore getVolumeStore()
	{
		return this.volumeStore;
	}

	public static final Parcelable.Creator CREATOR = new VolumeStateCreator();
}
