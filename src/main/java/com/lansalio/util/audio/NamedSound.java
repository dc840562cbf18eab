/*
 * Holds a display name, a sound URI and an image URI. The static factory builds an array of them
 * from three parallel resource arrays, where entry i of each array makes sound i.
 */
package com.lansalio.util.audio;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import com.lansalio.util.Util;

public class NamedSound
{
	public final String name; 
	public final Uri uri; 
	public final Uri imageUri; 
	public NamedSound(String name, Uri uri, Uri imageUri)
	{
		this.name = name; 
		this.uri = uri; 
		this.imageUri = imageUri;
	}
	
	@Override
	public String toString()
	{
		// Returns the name so list adapters and similar views display it.
		return name;
	}
	
	@Override
	public boolean equals(Object o)
	{
		if (o instanceof NamedSound)
		{
			NamedSound other = (NamedSound)o;
			// Compares all three fields null-safely: two nulls match, and a null never matches a
			// non-null value.
			return 
				(name == null && other.name == null || name != null && name.equals(other.name)) && 
				(uri == null && other.uri == null || uri != null && uri.equals(other.uri)) &&
				(imageUri == null && other.imageUri == null || imageUri != null && imageUri.equals(other.imageUri));
		}
		return false;
	}
	@Override
	public int hashCode()
	{
		// Because every instance hashes alike, equal objects always share a hash, but hashed
		// collections put all entries in one bucket.
		return 0; // satisfy the equals/hashcode contract
	}
	/**
	 * res1 is a string array of names. res2 and res3 are resolved by Util.getArrayOfResourceIds
	 * into sound and image resource ids, and each id is then turned into a URI.
	 */
	public static NamedSound[] createNamedSoundArrayFromResources(Context context, int res1, int res2, int res3)
	{
		Resources r = context.getResources();
		String [] names = r.getStringArray(res1);
		int [] sounds = Util.getArrayOfResourceIds(context, res2);
		int [] images = Util.getArrayOfResourceIds(context, res3);
		// Mismatched lengths throw IllegalArgumentException naming both resources. For example, 3
		// names with 2 sound ids throws before any object is built.
		if (names.length != sounds.length)
			throw new IllegalArgumentException("Names array '" + r.getResourceName(res1) + "' has length " + names.length + " but ids array '" + r.getResourceName(res2) + "' has length " + sounds.length);
		if (names.length != images.length)
			throw new IllegalArgumentException("Names array '" + r.getResourceName(res1) + "' has length " + names.length + " but image ids array '" + r.getResourceName(res3) + "' has length " + images.length);
		NamedSound[] namedSounds = new NamedSound[names.length];
		for (int i = 0; i < namedSounds.length; ++i)
			namedSounds[i] = new NamedSound(names[i], Util.getResourceUri(context, sounds[i]), Util.getResourceUri(context, images[i]));
		return namedSounds;
	}
}
