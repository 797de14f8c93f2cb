/*
 * Builds a VoipCaller from in-line fakes and checks both what call() returns and which side
 * effects it causes. The config's features report voipDisabled, the outdated check reports
 * `outdated`, and the starter lambda keeps the intent it is handed in `sent`. The stats tracker,
 * the state manager and the task factory append to the shared `log`, so a test can read the order
 * in which the caller used them.
 */
package com.elrefen.messenger.voip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;


import com.elrefen.messenger.core.services.ConnectionMonitor;
import com.elrefen.messenger.voip.VoipCaller.VoipCallerResult;
import com.elrefen.messenger.voip.constants.CallEndReason;
import com.elrefen.messenger.voip.constants.CallEndSubreason;
import com.elrefen.xmpp.data.Jid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.CallStateManager;
import unnamed.CallStatsTracker;
import unnamed.Participant;
import unnamed.StatisticsEvent;
import unnamed.TrackerIdGenerator;
import unnamed.VoipConfig;

@RunWith(RobolectricTestRunner.class)
public class VoipCallerTest {

  /**
   * Side effects in the order the caller triggers them; the state manager logs only the tracker id
   * and the end reason.
   */
  private final List<String> log = new ArrayList<>();
  private Intent sent;

  private VoipCaller caller(boolean voipDisabled, boolean outdated) {
    Context context = RuntimeEnvironment.getApplication();
    // The quality config is null, and the features lambda only reports whether VoIP is disabled.
    VoipConfig config = new VoipConfig() {
      @Override public com.elrefen.messenger.voip.domain.VoipQualityConfigInfo getQualityConfigInfo() {
        return null;
      }

      @Override public unnamed.VoipFeatures getFeatures() {
        return () -> voipDisabled;
      }
    };
    CallStatsTracker stats = new CallStatsTracker() {
      @Override public void trackCall(boolean incoming, int trackerId, String name, String domain) {
        log.add("call " + trackerId + " " + name);
      }

      @Override public void trackEvent(StatisticsEvent event) {
        log.add("event");
      }
    };
    CallStateManager state = new CallStateManager() {
      @Override public void setTrackerId(int trackerId) {
        log.add("tracker " + trackerId);
      }

      @Override public void setEndReason(CallEndReason endReason) {
        log.add(endReason.name());
      }

      @Override public void setEndSubreason(CallEndSubreason endSubreason) {
      }

      @Override public void setParticipant(Participant participant) {
      }
    };
    // The last factory returns a task that logs "executed" only when the caller runs it, so that
    // entry shows the call was actually run and not just built.
    return new VoipCaller(config, () -> outdated, new TrackerIdGenerator(),
        (c, p, intent, unreachable) -> sent = intent, stats, state, context,
        new ConnectionMonitor(context), (p, jid) -> () -> log.add("executed"));
  }

  /**
   * The participant's JID is null; the call's JID comes from call()'s second argument.
   */
  private static Participant participant(boolean current, boolean old) {
    return new Participant() {
      @Override public boolean hasCurrentVoipClient() {
        return current;
      }

      @Override public boolean hasOldVoipClient() {
        return old;
      }

      @Override public Jid getJid() {
        return null;
      }
    };
  }

  @Test
  public void aCurrentClientGetsTheOutgoingCallIntentAndTheCallRuns() {
    VoipCallerResult result = caller(false, false).call(participant(true, false), new Jid("bob@elrefen.com"));
    // A fresh TrackerIdGenerator gives id 1, which goes both into the intent and into the state
    // manager.
    assertEquals(VoipCallerResult.OK, result);
    assertEquals("com.elrefen.android.client.voip.VoipActionIntent.OUTGOING_CALL", sent.getAction());
    assertEquals("bob@elrefen.com", sent.getStringExtra("com.elrefen.android.client.voip.VoipIntentExtra.REMOTE_JID"));
    assertEquals(1, sent.getIntExtra("com.elrefen.android.client.voip.VoipIntentExtra.TRACKER_ID", 0));
    // The expected order is: tracker id set, call tracked with the JID's local part "bob", one
    // event, end reason NO_REASON, then the task run.
    assertEquals("[tracker 1, call 1 bob, event, NO_REASON, executed]", log.toString());
  }

  @Test
  public void disabledVoipTellsAnOutdatedAppAndSendsNothing() {
    // With VoIP disabled and the app outdated, the call returns ERROR_CALLING_FROM_OUTDATED_APP. A
    // participant with neither a current nor an old client returns ERROR_UNKNOWN. Neither call
    // starts anything or logs anything.
    assertEquals(VoipCallerResult.ERROR_CALLING_FROM_OUTDATED_APP,
        caller(true, true).call(participant(true, false), new Jid("bob@elrefen.com")));
    assertNull(sent);
    assertEquals(VoipCallerResult.ERROR_UNKNOWN,
        caller(false, false).call(participant(false, false), new Jid("bob@elrefen.com")));
    assertEquals("[]", log.toString());
  }
}
