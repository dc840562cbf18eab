package com.lansalio.alarm.audio;

import android.media.MediaPlayer;
import android.util.Log;

/**
 * Error listener to deal with errors -- this just logs them right now
 */
class UnitErrorListener implements MediaPlayer.OnErrorListener {
    final Unit unit;

    UnitErrorListener(final Unit unit) {
        this.unit = unit;
    }

    @Override
    public boolean onError(final MediaPlayer mediaPlayer, final int what, final int extra) {
        Log.e(AlarmSound.TAG, "On Error called: " + mediaPlayer + ", what: " + what + ", extra: " + extra);
        // Returning false reports the error as unhandled. MediaPlayer then calls the completion
        // listener, which releases the player and runs onComplete.
        return false;
    }
}
