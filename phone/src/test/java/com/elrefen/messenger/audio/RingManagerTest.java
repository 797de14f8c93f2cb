/*
 * Drives RingManager through a real AudioSystemBase whose player factory records every MediaPlayer
 * it creates, so each test checks the newest player's data source, looping flag and state through
 * its Robolectric shadow. setUp registers media info for every bundled tone resource so the shadow
 * players accept those sources, then wires the manager to the shadowed audio, telephony and
 * vibrator services. The tests cover which tone each call state picks and how repeats are skipped,
 * the fallback from a failing system ringtone to the bundled one, and the silence-and-vibrate
 * override while a cellular call is active.
 */
package com.elrefen.messenger.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Vibrator;
import android.telephony.TelephonyManager;

import com.elrefen.messenger.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import unnamed.AudioSystemBase;

@RunWith(RobolectricTestRunner.class)
public class RingManagerTest {

  private final Application context = RuntimeEnvironment.getApplication();
  /**
   * Every player the factory has handed out, in creation order; its size is the number of tones
   * started so far.
   */
  private final List<MediaPlayer> players = new ArrayList<>();
  private AudioManager audioManager;
  private TelephonyManager telephonyManager;
  private Vibrator vibrator;
  private RingManager ringManager;

  /**
   * Builds the same DataSource value the shadow records for a URI, so equality checks against
   * getDataSource() line up.
   */
  private DataSource source(String path) {
    return DataSource.toDataSource(context, Uri.parse(path));
  }

  /**
   * The string resource holds the tone's URI text, which is parsed exactly as source(String) does.
   */
  private DataSource source(int pathId) {
    return source(context.getString(pathId));
  }

  /**
   * Throws IndexOutOfBoundsException if no player has been created yet, since index -1 is then
   * read.
   */
  private MediaPlayer lastPlayer() {
    return players.get(players.size() - 1);
  }

  @Before
  public void setUp() {
    // Grants the permission for reading the phone's call state, which the cellular-call test
    // depends on.
    shadowOf(context).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    for (int path : new int[] {R.string.ring_connecting, R.string.ring_outgoing, R.string.ring_busy,
        R.string.ring_ended, R.string.ring_rejected, R.string.default_ringtone}) {
      // Each tone gets a 500 ms duration and no preparation delay, so the shadow player can
      // prepare and start it at once.
      ShadowMediaPlayer.addMediaInfo(source(path), new ShadowMediaPlayer.MediaInfo(500, 0));
    }
    audioManager = context.getSystemService(AudioManager.class);
    telephonyManager = context.getSystemService(TelephonyManager.class);
    vibrator = context.getSystemService(Vibrator.class);
    // The factory records each player before returning it, so tests can reach players the manager
    // never exposes.
    AudioSystem audioSystem = new AudioSystemBase(context, audioManager, () -> {
      MediaPlayer player = new MediaPlayer();
      players.add(player);
      return player;
    });
    ringManager = new RingManager(context, audioSystem,
        new ToneGenerator(AudioManager.STREAM_VOICE_CALL, 80), telephonyManager, vibrator);
  }

  @Test
  public void playsTheToneOfEachStateOnce() {
    ringManager.ringConnecting();
    assertEquals(source(R.string.ring_connecting), shadowOf(lastPlayer()).getDataSource());
    ringManager.ringOutgoing();
    assertEquals(source(R.string.ring_outgoing), shadowOf(lastPlayer()).getDataSource());
    assertTrue(lastPlayer().isLooping());
    ringManager.ringRejected();
    assertEquals(source(R.string.ring_rejected), shadowOf(lastPlayer()).getDataSource());
    ringManager.ringEnded();
    assertEquals(source(R.string.ring_ended), shadowOf(lastPlayer()).getDataSource());
    ringManager.ringBusy();
    assertEquals(source(R.string.ring_busy), shadowOf(lastPlayer()).getDataSource());
    assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(lastPlayer()).getState());
    assertFalse(lastPlayer().isLooping());

    // The same state again plays nothing; after silence it plays anew.
    ringManager.ringBusy();
    // Five players so far, one each for connecting, outgoing, rejected, ended and busy; the
    // repeated busy call added none.
    assertEquals(5, players.size());
    ringManager.silence();
    // silence releases the current player, which leaves its shadow in END.
    assertEquals(ShadowMediaPlayer.State.END, shadowOf(lastPlayer()).getState());
    ringManager.ringBusy();
    // After silence the same busy state counts as new, so a sixth player is created.
    assertEquals(6, players.size());
  }

  @Test
  public void incomingRingFallsBackToTheBundledRingtone() {
    // setDataSource on the system default ringtone URI now throws IOException, so the manager has
    // to fall back to default_ringtone.
    ShadowMediaPlayer.addException(
        source(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE).toString()), new IOException("gone"));
    // Normal ringer mode, so an incoming call is expected to make a sound rather than being muted
    // by the ringer setting.
    audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);

    ringManager.ringIncoming();

    assertEquals(source(R.string.default_ringtone), shadowOf(lastPlayer()).getDataSource());
  }

  @Test
  public void duringACellularCallOnlySilencesAndVibrates() {
    audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
    // OFFHOOK marks a cellular call already in progress.
    shadowOf(telephonyManager).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);

    ringManager.ringIncoming();

    // No player is created at all; instead the ringer is forced silent and the vibrator runs for
    // 200 ms.
    assertTrue(players.isEmpty());
    assertEquals(AudioManager.RINGER_MODE_SILENT, audioManager.getRingerMode());
    assertEquals(200, shadowOf(vibrator).getMilliseconds());
    // endRingOverride puts back the ringer mode that was in place before the override.
    ringManager.endRingOverride();
    assertEquals(AudioManager.RINGER_MODE_NORMAL, audioManager.getRingerMode());
  }
}
