package com.lansalio.alarm.audio;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import com.lansalio.util.Util;
import com.lansalio.util.XmlUtil;
import com.lansalio.util.audio.WrappedMediaPlayer;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Represents a single sound at its simplest
 */
public class Unit extends Playable {
    /**
     * The URI of the sound to be played to produce this Unit
     */
    public final Uri uri;
    /**
     * Length of the sound in the unit, in ms
     */
    private final int mDuration;
    /**
     * private because outsiders should see a simple Playable interface,
     * and should not deal with the Unit's internal muckings-about
     */
    private MediaPlayer mediaPlayer = null;
    /**
     * Attribute name for the sound's length in ms; a missing attribute gives -1, meaning unknown.
     */
    private static final String A_DURATION = "duration";

    /**
     * Constructor.
     *
     * @param context    the context in which this object is running
     * @param uri        the URI to the sound to be played for this
     * @param duration   set the duration; if this is -1, then duration is unknown. This is ok,
     *                   but it means that fadeOut is disabled
     * @param volume     float in [0,1] that describes the volume at center
     * @param fadeInMS   number of milliseconds to fade in; this counts from the beginning of the
     *                   audio sample. Set to zero to disable
     * @param fadeOutMS  number of milliseconds to fade out; this uses the 'duration' parameter to
     *                   figure out when to begin, so if you haven't set the duration, fade out will not
     *                   happen. Set to zero to disable
     */
    public Unit(final Context context,
                Uri uri,
                int duration,
                float volume,
                int fadeInMS,
                int fadeOutMS) {
        // The fade settings are stored on Playable's fields, which FadeThread reads while the
        // sound plays.
        super(volume);
        this.uri = uri;
        this.mDuration = duration;
        Log.d(AlarmSound.TAG, "My duration is " + mDuration);
        this.mFadeInMillis = fadeInMS;
        this.mFadeOutMillis = fadeOutMS;

        // an unknown duration (-1) cannot be checked against the fade times
        if (duration != -1 && (fadeInMS + fadeOutMS) > duration) {
            // With duration 1000, fadeIn 600 and fadeOut 500 the fades total 1100 ms and are
            // rejected. A total equal to the duration is allowed.
            throw new IllegalArgumentException(
                    "Fade time is longer than the sound duration");
        }
    }

    /**
     * Construct a Unit object from the given XML resource parser, which must be on a
     * "sound" start tag.
     *
     * @param context the context in which this runs (for building the resource URI)
     * @param parser  the XML parser, on the "sound" tag
     * @return a new Unit object
     */
    public static Unit parse(final Context context,
                             final XmlResourceParser parser)
            throws IOException, XmlPullParserException {
        XmlUtil.checkIsOnStartTag(parser, "sound");

        // A default of 0 means the "res" attribute is missing or is not a resource reference. Both
        // cases are rejected here.
        int resourceID = parser.getAttributeResourceValue(null, "res", 0);
        if (resourceID == 0) {
            throw new XmlPullParserException("No resource found for " + "res" + "='" +
                    parser.getAttributeValue(null, "res") + "'");
        }

        // Defaults to -1 (unknown), which turns fade-out off.
        int duration = parser.getAttributeIntValue(null, A_DURATION, -1);

        // Defaults to full volume.
        float volume = parser.getAttributeFloatValue(null, "volume", 1);

        // A fade of 0 is off.
        int fadeInMS = parser.getAttributeIntValue(null, "fadeIn", 0);
        int fadeOutMS = parser.getAttributeIntValue(null, "fadeOut", 0);

        // Every attribute is read before the parser leaves the start tag, because XmlPullParser
        // attributes can only be read while it is on that tag.
        XmlUtil.moveToEndOfEmptyTag(parser);

        final Uri uri = Util.getResourceUri(context, resourceID);

        return new Unit(context, uri, duration, volume, fadeInMS, fadeOutMS);
    }

    @Override
    public int getDuration() {
        return mDuration;
    }

    /**
     * Closes and nulls out the media player
     */
    final synchronized void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Set up the media player.
     */
    private void setupMediaPlayer(final Context context, final Uri uri) {
        // A new player is built on every play. The stream type must be set before prepare() for it
        // to take effect.
        mediaPlayer = new WrappedMediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
        mediaPlayer.setOnErrorListener(new UnitErrorListener(this));
        try {
            mediaPlayer.setDataSource(context, uri);
            mediaPlayer.prepare();
            mediaPlayer.seekTo(0);
        } catch (IOException e) { //re-throw as unchecked
            Log.e(AlarmSound.TAG, "Cannot start playing sound", e);
            releaseMediaPlayer();
            throw new IllegalStateException(e);
        } catch (NullPointerException e) { //re-throw as unchecked
            Log.e(AlarmSound.TAG, "Cannot start playing sound", e);
            releaseMediaPlayer();
            throw new IllegalStateException(e);
        } catch (IllegalStateException e) {
            Log.e(AlarmSound.TAG, "Cannot start playing sound", e);
            releaseMediaPlayer();
            throw e;
        }
    }

    @Override
    public void play(final Context context,
                     float volume,
                     boolean loop,
                     final Runnable finishListener) {
        setupMediaPlayer(context, uri);

        super.play(context, volume, loop, finishListener);

        mediaPlayer.setLooping(loop);
        mediaPlayer.seekTo(0);
        mediaPlayer.setOnCompletionListener(new UnitCompletionListener(this, finishListener));

        mediaPlayer.start();
        // A start that does not take surfaces as IllegalStateException, the same type setup
        // failures use.
        if (!mediaPlayer.isPlaying()) {
            throw new IllegalStateException(
                    "Media player should be playing but isn't -- something is wrong, check logcat (" +
                            toString() + ")");
        }
    }

    @Override
    protected synchronized void setChildrenVolume(float volume) {
        // Volume changes made before play or after release are ignored rather than failing.
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(volume, volume);
        }
    }

    @Override
    public void stop() {
        // A Unit that never played, or that already completed, has no player. In that case only
        // the base state is reset.
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            releaseMediaPlayer();
        }

        super.stop();
    }

    @Override
    public String toString() {
        // uri must be non-null here.
        return "Unit with uri=" + uri.toString() +
                (isPlaying() ? " -- currently playing" : "");
    }
}
