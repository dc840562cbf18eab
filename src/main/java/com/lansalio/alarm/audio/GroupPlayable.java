/*
 * Base for playables that hold a fixed array of members, which must not be null or empty.
 */
package com.lansalio.alarm.audio;

public abstract class GroupPlayable extends Playable {

	/** member elements */
	public final Playable[] mPlayables;
	
	
	public GroupPlayable(Playable[] playables, float volume) {
		super(volume);
		if (playables == null) {
			throw new NullPointerException("Cannot instantiate Parallel with null playables");
		}
		if (playables.length == 0) {
			throw new IllegalArgumentException("Cannot instantiate Parallel with empty playables array");
		}
		mPlayables = playables;
	}

	
	@Override
	protected void setChildrenVolume(float volume) {
		// Every member receives the same absolute volume that was passed in, for example 0.5 for
		// all of them.
		for (Playable p : mPlayables) {
			p.setVolume(volume);
		}
	}
	
	@Override
	public String toString() {
		return getClass().getName() + " with " + mPlayables.length + " children" + (isPlaying() ? " -- currently playing" : "");
	}
}
