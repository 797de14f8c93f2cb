/*
 * Tests the shared call-event handling in VoipControllerState through an IdleState whose per-state
 * hooks are overridden to log which branch ran. The session and dependencies are dynamic proxies
 * that log every call as text and answer from a map keyed by method name. Each test therefore sets
 * answers first, then drives the state, then inspects the log. A 10 ms expiry and a latch let the
 * timer be checked without long waits.
 */
package com.elrefen.messenger.service.voip.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elrefen.messenger.voip.constants.CallEndReason;
import com.elrefen.statistics.clients.constants.VoIpClientConstants.Events;
import com.elrefen.voice.core.CallEvent;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.CallEndedState;
import unnamed.IdleState;
import unnamed.MediaController;
import unnamed.VoipDependencies;
import unnamed.VoipSession;
import unnamed.VoipStatistics;

@RunWith(RobolectricTestRunner.class)
public class VoipControllerStateTest {

  /**
   * Log of every proxied call and overridden hook, in call order.
   */
  private final List<String> calls = new ArrayList<>();
  /**
   * Answers by method name, shared by all proxies whatever their type. The statistics, media
   * controller and config proxies are added when the test is constructed.
   */
  private final Map<String, Object> answers = new HashMap<>();
  private final CountDownLatch expired = new CountDownLatch(1);

  /** Records each call as "Type.method args" and answers from the map by method name. */
  private <T> T recorder(Class<T> type) {
    // Without an answer, an object return gives null, a boolean gives false and any other
    // primitive gets Integer 0. For example, getCallId returns null and isMediaReady returns false
    // until a test sets them.
    return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
      // Entries read like "MediaController.startMedia" when there are no arguments and
      // "VoipSession.setCallId [call-7]" when there are.
      calls.add(type.getSimpleName() + "." + method.getName() + (args == null ? "" : " " + Arrays.toString(args)));
      Object answer = answers.get(method.getName());
      return answer != null || !method.getReturnType().isPrimitive() ? answer
          : method.getReturnType() == boolean.class ? (Object) false : (Object) 0;
    }));
  }

  private final VoipSession session = recorder(VoipSession.class);
  private final VoipDependencies dependencies = recorder(VoipDependencies.class);

  /**
   * The overridden hooks log which branch handleCallEvent chose. The short expiry and the latch
   * make the timeout test finish fast.
   */
  private final VoipControllerState state = new IdleState(session, dependencies) {
    @Override public void handleCurrentCallEvent(CallEvent callEvent, String sessionId) {
      calls.add("current " + callEvent);
    }

    @Override public void handleOtherCallEvent(CallEvent callEvent, String sessionId) {
      calls.add("other " + callEvent);
    }

    @Override public void handleRemoteTermination(CallEvent callEvent, String sessionId) {
      calls.add("remote end " + callEvent);
    }

    @Override public int getExpirationMillis() {
      return 10;
    }

    @Override public void onExpired() {
      expired.countDown();
    }
  };

  {
    // This initializer runs after the field initializers above, so before any test every getter
    // reached through dependencies returns a recording proxy.
    answers.put("getStatistics", recorder(VoipStatistics.class));
    answers.put("getMediaController", recorder(MediaController.class));
    answers.put("getConfig", recorder(VoipDependencies.Config.class));
  }

  @Test
  public void callEventsReachStatisticsMediaAndSession() {
    // With matchesCall true, the event belongs to this session's call. A received accept must
    // start and configure media, record RECV_ACCEPT and reach the current-call hook.
    answers.put("matchesCall", true);
    state.handleCallEvent(CallEvent.RECEIVED_ACCEPT, "s1");
    assertTrue(calls.containsAll(Arrays.asList("MediaController.startMedia", "MediaController.configureMedia",
        "VoipStatistics.recordEvent [" + Events.RECV_ACCEPT + "]", "current RECEIVED_ACCEPT")));

    calls.clear();
    // Media is not ready yet, so a media connection only marks media as pending. Once media is
    // ready, the connected event is recorded with the call id, the id is stored on the session and
    // the media controller is reset.
    state.handleCallEvent(CallEvent.MEDIA_CONNECTED, "s1");
    assertTrue(calls.contains("MediaController.setMediaPending [true]"));

    calls.clear();
    answers.put("isMediaReady", true);
    answers.put("getCallId", "call-7");
    answers.put("getConnectedEvent", Events.SENT_ACCEPT);
    state.handleCallEvent(CallEvent.MEDIA_CONNECTED, "s1");
    assertTrue(calls.containsAll(Arrays.asList("VoipStatistics.recordEvent [" + Events.SENT_ACCEPT + ", call-7]",
        "VoipSession.setCallId [call-7]", "MediaController.reset")));
  }

  @Test
  public void dispatchesByCallAndRemoteTermination() {
    // matchesCall answers false here, so the media drop goes to the other-call hook, while a
    // received reject still reaches remote termination.
    state.handleCallEvent(CallEvent.MEDIA_DROPPED, "other");
    state.handleCallEvent(CallEvent.RECEIVED_REJECT, "s1");
    assertTrue(calls.contains("other MEDIA_DROPPED"));
    assertTrue(calls.contains("remote end RECEIVED_REJECT"));
  }

  @Test
  public void endGoesIdleWhenEnabledElseParksEnded() {
    // endCall moves the session to IdleState when isEnabled is true and to CallEndedState
    // otherwise. The log shows each new state by its toString.
    answers.put("isEnabled", true);
    state.endCall(CallEndReason.values()[0]);
    answers.put("isEnabled", false);
    answers.put("setState", null);
    state.endCall(CallEndReason.values()[0]);
    List<String> states = new ArrayList<>();
    for (String call : calls) {
      if (call.startsWith("VoipSession.setState")) {
        states.add(call);
      }
    }
    assertEquals(Arrays.asList("VoipSession.setState [IdleState]", "VoipSession.setState [CallEndedState]"), states);
  }

  @Test
  public void timesOutUnlessLeftFirst() throws InterruptedException {
    // Entering starts a timer that must fire onExpired within two seconds. Entering again and then
    // exiting at once must set expirationTimer back to null.
    state.enterState();
    assertTrue(expired.await(2, TimeUnit.SECONDS));
    state.enterState();
    state.exitState();
    assertEquals(null, state.expirationTimer);
  }
}
