/*
 * Plays one randomly chosen member per turn, and the parent class handles the pauses and
 * scheduling. mHasPlayed lets a play that does not loop pick exactly once and then report the end.
 */
package com.lansalio.alarm.audio;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.lansalio.util.XmlUtil;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Plays one randomly chosen member at a time
 */
public class Alternative extends OneAtATimeGroupPlayable {
	private boolean mHasPlayed = false;
	
	public Alternative(Playable[] playables, int pauseDuration, float volume) {
		super(playables, pauseDuration, volume);
	}
	
	public static Alternative parse(Context context, XmlResourceParser xrp) throws IOException, XmlPullParserException {
		XmlUtil.checkIsOnStartTag(xrp, "alternative");
		
		int pauseDuration = xrp.getAttributeIntValue(null, A_PAUSE, 0);
		float volume = xrp.getAttributeFloatValue(null, A_VOLUME, 1.0f);
		xrp.next();
		Playable[] playables = Playable.parsePlayables(context, xrp);
		
		return new Alternative(playables, pauseDuration, volume);
	}

	@Override
	protected int getNextPlayable(boolean isLooping) {
		int n;
		// For a play that does not loop, the first call picks a random index and sets the flag.
		// The second call returns -1 and clears the flag, so the next play starts fresh. When
		// looping, every call picks again, and the same member may come up twice in a row.
		if (isLooping || !mHasPlayed) {
			n = mRandom.nextInt(mPlayables.length);
			mHasPlayed = true;
		} else {
			n = -1;
			mHasPlayed = false;
		}
		return n;
	}
	
	@Override
	public synchronized void stop() {
		super.stop();
		// Clearing the flag makes a stopped group pick a member again on its next play, instead of
		// ending at once.
		mHasPlayed = false;
	}
}
