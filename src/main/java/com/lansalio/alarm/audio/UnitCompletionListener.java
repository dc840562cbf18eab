package com.lansalio.alarm.audio;

import android.media.MediaPlayer;

/**
 * Completion listener: clean up media player when dead
 */
class UnitCompletionListener implements MediaPlayer.OnCompletionListener {
    final Unit unit;
    final Runnable onComplete;

    UnitCompletionListener(final Unit unit, final Runnable onComplete) {
        this.unit = unit;
        this.onComplete = onComplete;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The player is released and the unit marked as not playing before onComplete runs. A
        // listener that replays this unit therefore starts from a freshly built player and leaves
        // the unit playing.
        unit.releaseMediaPlayer();
        unit.mIsPlaying = false;

        if (this.onComplete != null) this.onComplete.run();
    }
}
