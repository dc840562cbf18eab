package com.lansalio.alarm.audio;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.lansalio.util.XmlUtil;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class Parallel extends GroupPlayable {

	/** number of playables that have called the ParallelCompletionRunnable */
	int mCompleted;

	
	public Parallel(Playable[] playables, float volume) {
		super(playables, volume);
	}
	
	public static Parallel parse(Context context, XmlResourceParser xrp) throws IOException, XmlPullParserException {
		XmlUtil.checkIsOnStartTag(xrp, "parallel");

		float volume = xrp.getAttributeFloatValue(null, A_VOLUME, 1.0f);
		xrp.next();
		Playable[] playables = Playable.parsePlayables(context, xrp);

		return new Parallel(playables, volume);
	}
	
	
	@Override
	public boolean isPlaying() {
		// The group plays as long as any member still plays.
		for (Playable p : mPlayables) {
			if (p.isPlaying()) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public void play(Context context, float volume, boolean doRepeat, Runnable doAfterStop) {
		super.play(context, volume, doRepeat, doAfterStop);
		
		// if not repeating and if there is a runnable to run when finished
		// then create wrapper runnable in order to receive when all child playables finished
		Runnable parallelRun = (! doRepeat && (doAfterStop != null)) 
				? new ParallelCompletionRunnable(this, doAfterStop)
				: null;
		
		// The counter is reset before any child starts, so a child that finishes immediately is
		// still counted.
		mCompleted = 0;
		for (Playable p : mPlayables) {
			// super.play() has already set each child's relative volume, and getVolume() passes
			// that value back unchanged.
			p.play(context, p.getVolume(), doRepeat, parallelRun);
		}
		
		Log.d(AlarmSound.TAG, "started playing: " + toString());
	}
		
	@Override
    public void stop() {
		// stop all sounds
		for (Playable sound : mPlayables) {
			sound.stop();
		}
		super.stop();
	}
	
}
