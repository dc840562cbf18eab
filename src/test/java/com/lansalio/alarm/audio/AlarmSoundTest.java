/*
 * Robolectric tests of alarm sounds. They parse each shipped XML sound into its tree of playables
 * and compare its shape and some attributes. They play built trees of units, silences and groups
 * on shadow media players whose durations the setup fixes. They also check which definitions and
 * arguments are refused. Each created player is recorded in order, so assertPlayed can compare the
 * sources that played. playOn advances the main looper and polls in real time until an expected
 * effect shows.
 */
package com.lansalio.alarm.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import com.lansalio.alarm.natural.R;
import com.lansalio.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

/** Alarm sounds: the shipped definitions and the rules by which their parts play. */
@RunWith(RobolectricTestRunner.class)
public class AlarmSoundTest {

  private final Application app = RuntimeEnvironment.getApplication();
  /** Every player in the order it was made, which is the order the units played in. */
  private final List<MediaPlayer> players = Collections.synchronizedList(new ArrayList<>());
  /**
   * Counts completion callbacks: each finished play that was given done::incrementAndGet adds one.
   */
  private final AtomicInteger done = new AtomicInteger();

  @Before
  public void sounds() {
    // Every sound lasts half a second, farm_horse a whole second.
    DataSource horse = DataSource.toDataSource(uri(R.raw.farm_horse).toString());
    // Fixes each source's duration, because shadow players have none: 1000 ms for farm_horse and
    // 500 ms for the rest.
    ShadowMediaPlayer.setMediaInfoProvider(
        source -> new MediaInfo(source.equals(horse) ? 1000 : 500, 0));
    // Called as each player is made, possibly off the test thread, which is why the list is
    // synchronized.
    ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
  }

  @Test
  public void shippedSoundsParseIntoThePlayablesTheyName() {
    AudioManager audio = app.getSystemService(AudioManager.class);
    // Starts from zero, so the later assertion shows that building a sound raised the alarm stream
    // to its maximum.
    audio.setStreamVolume(AudioManager.STREAM_ALARM, 0, 0);
    Map<Integer, String> shapes = new LinkedHashMap<>();
    shapes.put(R.xml.bell, "P(S(u,_)) P(u)");
    shapes.put(R.xml.birds, "P(u,A(u,u,u)) P(u,A(S(u,u),u,u,u,u,u,u),A(u,u))");
    shapes.put(R.xml.farm, "P(A(u,u,u)) P(u,S(u,A(u,u,u,u,u,u)))");
    shapes.put(R.xml.lake, "P(u,A(u)) P(u,A(u,u,u))");
    shapes.put(R.xml.oldalarm, "P(S(u,_)) P(u)");
    shapes.put(R.xml.rain, "P(u,A(u,u)) P(u,A(u,u,u,u,u,u),S(_,u))");
    shapes.put(R.xml.sea, "P(u,A(u)) P(u,u,A(u,u),S(_,u))");
    shapes.put(R.xml.summer, "P(u,A(u,u)) P(u,A(u,u,u,u,u),S(u,u,P(u,u)))");
    for (Map.Entry<Integer, String> entry : shapes.entrySet()) {
      // As the ringer makes it, from the job's android.resource URI.
      AlarmSound sound = new AlarmSound(app, Util.getResourceUri(app, entry.getKey()));
      assertNotNull(sound.pre);
      assertNotSame(sound.pre, sound.main);
      // The resource entry name labels a failure, e.g. a wrong shape for farm reports "farm".
      assertEquals(app.getResources().getResourceEntryName(entry.getKey()), entry.getValue(),
          shape(sound.pre) + " " + shape(sound.main));
    }
    assertEquals("a sound sets the alarm stream to full",
        audio.getStreamMaxVolume(AudioManager.STREAM_ALARM),
        audio.getStreamVolume(AudioManager.STREAM_ALARM));

    // Built straight from the XML id, unlike the loop above, which goes through an
    // android.resource URI.
    AlarmSound bell = new AlarmSound(app, R.xml.bell);
    // The first member of bell's pre parallel is a sequence, and that sequence's first member is
    // the stroke unit.
    Unit stroke = (Unit) ((Sequence) ((Parallel) bell.pre).mPlayables[0]).mPlayables[0];
    assertEquals(uri(R.raw.bell10s), stroke.uri);
    // 1000 ms, not the 500 ms the media provider gives bell10s, so a unit's duration comes from
    // its definition.
    assertEquals(1000, stroke.getDuration());
    assertEquals(0.4f, stroke.mMaxVolume, 1e-6);
    assertEquals(300, stroke.mFadeInMillis);
    // A main unit with no set duration reports -1.
    assertEquals(-1, ((Unit) ((Parallel) bell.main).mPlayables[0]).getDuration());
    Parallel birds = (Parallel) new AlarmSound(app, R.xml.birds).main;
    assertEquals(1500, ((Alternative) birds.mPlayables[1]).mPauseDuration);
    assertEquals(0.8f, birds.mPlayables[2].mMaxVolume, 1e-6);
    Parallel sea = (Parallel) new AlarmSound(app, R.xml.sea).main;
    assertEquals(200, ((Sequence) sea.mPlayables[3]).mPlayables[1].mFadeOutMillis);
  }

  @Test
  public void groupsPlayTheirMembersByTheirRules() throws Exception {
    // A sequence plays its members in order, a silence between them, and ends after the last.
    Unit a = unit(R.raw.farm_cow1);
    Unit b = unit(R.raw.farm_sheep1);
    new Sequence(new Playable[] {a, new Silence(50), b}, 0, 1f)
        .play(app, 1f, false, done::incrementAndGet);
    // Right after play, only the cow's player exists; the sheep's player is not made until the cow
    // and the 50 ms silence are over.
    assertPlayed(R.raw.farm_cow1);
    playOn(() -> players.size() == 2);
    assertPlayed(R.raw.farm_cow1, R.raw.farm_sheep1);
    // One completion callback, after the last member.
    playOn(() -> done.get() == 1);

    // Looping, it starts over after the last member.
    players.clear();
    Sequence loop = new Sequence(new Playable[] {a, b}, 0, 1f);
    loop.play(app, 1f, true, null);
    playOn(() -> players.size() == 2);
    // The third player is the cow again, made once the sheep has ended.
    playOn(() -> players.size() == 3);
    assertPlayed(R.raw.farm_cow1, R.raw.farm_sheep1, R.raw.farm_cow1);
    loop.stop();
    // Stopping the sequence stops the player currently sounding.
    assertFalse(players.get(2).isPlaying());

    // A member that follows itself is playing again once it has started over.
    players.clear();
    Sequence again = new Sequence(new Playable[] {a}, 0, 1f);
    again.play(app, 1f, true, null);
    playOn(() -> players.size() == 2);
    Thread.sleep(50);
    // The same Unit object is reused for each pass of the loop, so it reports playing again after
    // it restarts.
    assertTrue(a.isPlaying());
    again.stop();

    // Not looping, an alternative plays a single pick.
    players.clear();
    done.set(0);
    Alternative alternative = new Alternative(
        new Playable[] {a, b, unit(R.raw.farm_sheep2)}, 0, 1f);
    alternative.play(app, 1f, false, done::incrementAndGet);
    // One of the three members is picked and played, so exactly one player is made.
    assertEquals(1, players.size());
    playOn(() -> done.get() == 1);
    Thread.sleep(50);
    // Even after the pick completes, no second player is made, because the alternative does not
    // loop.
    assertEquals(1, players.size());
    assertFalse(alternative.isPlaying());

    // A parallel plays all its members at once and is complete when the last one ends: only
    // then does its sequence go on.
    players.clear();
    done.set(0);
    Unit horse = unit(R.raw.farm_horse);
    Parallel both = new Parallel(new Playable[] {a, horse}, 1f);
    new Sequence(new Playable[] {both, b}, 0, 1f).play(app, 1f, false, done::incrementAndGet);
    assertPlayed(R.raw.farm_cow1, R.raw.farm_horse);
    // Waits for the 500 ms cow to end while the 1000 ms horse still plays.
    playOn(() -> !a.isPlaying());
    Thread.sleep(50);
    assertEquals("still waiting for the horse", 2, players.size());
    assertTrue(horse.isPlaying());
    assertTrue(both.isPlaying());
    // Only after the horse ends does the sequence make the sheep's player.
    playOn(() -> players.size() == 3);
    assertPlayed(R.raw.farm_cow1, R.raw.farm_horse, R.raw.farm_sheep1);
    playOn(() -> done.get() == 1);
  }

  @Test
  public void refusesWhatCannotPlay() throws Exception {
    assertThrows("a looping silence", IllegalArgumentException.class,
        () -> new Silence(1000).play(app, 1f, true, null));
    // Fades of 600 and 500 ms add up to 1100, more than the 1000 ms duration.
    assertThrows("fades longer than the sound", IllegalArgumentException.class,
        () -> new Unit(app, uri(R.raw.bell10s), 1000, 1f, 600, 500));
    // Fades of 500 and 500 ms exactly fill 1000 ms, which is accepted.
    assertEquals(1000, new Unit(app, uri(R.raw.bell10s), 1000, 1f, 500, 500).getDuration());
    // With duration -1, the same 600 and 500 ms fades are not refused.
    assertEquals(-1, new Unit(app, uri(R.raw.bell10s), -1, 1f, 600, 500).getDuration());

    Resources.NotFoundException notASound = assertThrows(Resources.NotFoundException.class,
        () -> new AlarmSound(app, R.xml.quiet_at_night_prefs));
    assertTrue(notASound.getCause() instanceof IllegalArgumentException);
    assertTrue(notASound.getCause().getMessage().contains("<PreferenceScreen>"));

    XmlResourceParser parser = app.getResources().getXml(R.xml.bell);
    // Advances the parser to bell's pre element, and parsePlayable is expected to throw on it.
    while (!"pre".equals(parser.getName())) {
      parser.next();
    }
    assertThrows(IllegalArgumentException.class, () -> Playable.parsePlayable(app, parser));
  }

  /** Lets the playing sounds reach their end, then waits for what their ends set going. */
  private void playOn(BooleanSupplier until) throws InterruptedException {
    // The players' ends are noticed by threads of their own that poll in real time: they must
    // have seen the sounds start before the sounds end.
    Thread.sleep(150);
    // Advances the main looper by 500 ms of its clock, so callbacks that players post for a
    // half-second sound are run.
    ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    // Polls for at most 100 rounds of 20 ms, about two seconds, before the final check.
    for (int i = 0; i < 100 && !until.getAsBoolean(); i++) {
      Thread.sleep(20);
    }
    assertTrue(until.getAsBoolean());
  }

  private void assertPlayed(int... rawIds) {
    List<Uri> expected = new ArrayList<>();
    for (int id : rawIds) {
      expected.add(uri(id));
    }
    List<Uri> played = new ArrayList<>();
    // Iterating a synchronized list needs its lock, since the create listener may add players
    // meanwhile.
    synchronized (players) {
      for (MediaPlayer player : players) {
        played.add(shadowOf(player).getSourceUri());
      }
    }
    assertEquals(expected, played);
  }

  private Unit unit(int rawId) {
    // Duration -1, full volume and no fades.
    return new Unit(app, uri(rawId), -1, 1f, 0, 0);
  }

  private Uri uri(int rawId) {
    return Util.getResourceUri(app, rawId);
  }

  /** Kinds and children: P parallel, S sequence, A alternative, u unit, _ silence. */
  private String shape(Playable playable) {
    if (playable instanceof Unit) {
      // The unit's URI must end in the id of a raw resource, as getResourceUri makes it.
      assertEquals("raw", app.getResources().getResourceTypeName(
          Integer.parseInt(((Unit) playable).uri.getLastPathSegment())));
      return "u";
    }
    if (playable instanceof Silence) {
      return "_";
    }
    StringBuilder shape = new StringBuilder(playable instanceof Parallel ? "P("
        : playable instanceof Sequence ? "S(" : "A(");
    for (Playable child : ((GroupPlayable) playable).mPlayables) {
      shape.append(shape(child)).append(',');
    }
    // Swaps the trailing comma for the closing bracket, e.g. "P(u,u," becomes "P(u,u)".
    return shape.replace(shape.length() - 1, shape.length(), ")").toString();
  }
}
