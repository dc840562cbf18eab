/*
 * Plays its members one after another in array order. When looping it wraps back to the first
 * member; otherwise it ends after the last one.
 */
package com.lansalio.alarm.audio;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.lansalio.util.XmlUtil;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class Sequence extends OneAtATimeGroupPlayable {
	
	public Sequence(Playable[] playables, int pauseDuration, float volume) {
		super(playables, pauseDuration, volume);
	}
	
	public static Sequence parse(Context context, XmlResourceParser xrp) throws IOException, XmlPullParserException {
		XmlUtil.checkIsOnStartTag(xrp, "sequence");

		int pauseDuration = xrp.getAttributeIntValue(null, A_PAUSE, 0);
		float volume = xrp.getAttributeFloatValue(null, A_VOLUME, 1.0f);
		xrp.next();
		Playable[] playables = Playable.parsePlayables(context, xrp);

		return new Sequence(playables, pauseDuration, volume);
	}
	
	@Override
	protected int getNextPlayable(boolean isLooping) {
		// With three members and the index starting at -1, calls return 0, 1 and 2. At 2, looping
		// resets the index to 0; otherwise the call returns -1 and leaves the index at 2.
		if (mCurrentIndex < mPlayables.length - 1) {
			// advance to next
			++mCurrentIndex;
		} else if (isLooping) {
			// loop to front
			mCurrentIndex = 0;
		} else {
			return -1;
		}
		
		return mCurrentIndex;
	}
}
