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
        // The player is released before onComplete runs. A listener that replays this unit
        // therefore starts from a freshly built player.
        unit.releaseMediaPlayer();

        if (this.onComplete != null) this.onComplete.run();

        unit.mIsPlaying = false;
    }
}
