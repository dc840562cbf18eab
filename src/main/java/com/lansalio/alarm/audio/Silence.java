/*
 * A playable that stays silent for a fixed number of milliseconds and then reports completion
 * through a timer task. Its maximum volume is 0.
 */
package com.lansalio.alarm.audio;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.lansalio.util.XmlUtil;

import java.io.IOException;
import java.util.Timer;

import org.xmlpull.v1.XmlPullParserException;

public class Silence extends Playable {
	private final int mDuration;

	private Timer mStopper = null;

	public Silence(int duration) {
		super(0.0f);
		mDuration = duration;
	}
	
	public static Silence parse(Context context, XmlResourceParser xrp) throws IOException, XmlPullParserException {
		XmlUtil.checkIsOnStartTag(xrp, "silence");

		// The default of -1 marks a missing attribute, so an explicit duration of -1 is rejected
		// in the same way.
		int duration = xrp.getAttributeIntValue(null, "duration", -1);
		if (duration == -1) {
			throw new XmlPullParserException("Silence tag needs a 'duration' attribute");
		}
		XmlUtil.moveToEndOfEmptyTag(xrp);

		return new Silence(duration);
	}

	@Override
	public void play(Context context, float volume, boolean doRepeat, Runnable doAfterStop) {
		// Looping is refused before super.play runs, so the exception is thrown before the silence
		// is ever marked as playing.
		if (doRepeat) {
			throw new IllegalArgumentException("It makes no sense to have looping silence");
		}
		super.play(context, volume, doRepeat, doAfterStop);

		// The previous play's task has run by now, so its timer is ended.
		if (mStopper != null) {
			mStopper.cancel();
		}
		// A new Timer is created for each play, because a java.util.Timer that has been cancelled
		// cannot schedule again.
		mStopper = new Timer();
		mStopper.schedule(new SilenceTimerTask(this, doAfterStop), mDuration);
	}
	
	@Override
    public void stop() {
		// Cancelling discards the pending task if it has not started yet.
		if (mStopper != null) {
			mStopper.cancel();
			mStopper = null;
		}
		super.stop();
	}
}
