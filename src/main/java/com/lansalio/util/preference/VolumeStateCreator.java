/*
 * Rebuilds VolumeSavedState objects for the parcel framework: one read from a parcel, or an empty
 * typed array of a given size.
 */
package com.lansalio.util.preference;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Recreates a VolumeSavedState from a parcel, for VolumeSavedState.CREATOR.
 */
class VolumeStateCreator implements Parcelable.Creator<VolumeSavedState>
{
	@Override
	public VolumeSavedState createFromParcel(Parcel source)
	{
		return new VolumeSavedState(source);
	}

	@Override
	public VolumeSavedState[] newArray(int size)
	{
		return new VolumeSavedState[size];
	}
}
