/*
 * Hosts the call screen's actions, rating, detail, features and top fragments in CallScreenHost
 * and takes the VisualCallStateMachine from the actions fragment. It then replaces the machine's
 * five controllers with proxies that record every call made to them. State changes arrive as
 * synchronous local NOTIFY_VOIP_STATE_UPDATE broadcasts. The actions the machine sends are caught
 * by a local receiver and added to `sent`. The main looper is moved forward by exact durations, so
 * the call timer and the delayed go-idle can be checked to the millisecond. The receiver is
 * registered before machine.onCreate(), because onCreate's status request is the first action the
 * tests expect.
 */
package com.elrefen.messenger.voip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.elrefen.messenger.R;
import com.elrefen.messenger.cloudcontacts.storage.CloudContactsDatabase;
import com.elrefen.messenger.cloudcontacts.storage.domain.CloudContactDO;
import com.elrefen.messenger.cloudcontacts.storage.domain.PhoneDO;
import com.elrefen.messenger.service.voip.VoipModule;
import com.elrefen.messenger.service.voip.wrapper.VoipControllerState.VoipState;
import com.elrefen.messenger.voip.constants.CallEndReason;
import com.elrefen.messenger.voip.domain.LastCallInfoData;
import com.elrefen.messenger.voip.feature.callrating.ui.view.CallRatingFragment;
import com.elrefen.messenger.voip.ui.fragment.VoiceCallActionsFragment;
import com.elrefen.messenger.voip.ui.fragment.VoiceCallDetailFragment;
import com.elrefen.messenger.voip.ui.fragment.VoiceCallFeaturesFragment;
import com.elrefen.messenger.voip.ui.fragment.VoiceCallTopFragment;
import com.elrefen.xmpp.data.Jid;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.CallActivityController;
import unnamed.CallKeypadController;
import unnamed.CallOverlayController;
import unnamed.CallPanelController;
import unnamed.CallTimerController;
import unnamed.ComponentBuilder;
import unnamed.ContactName;
import unnamed.StatisticsEngine;
import unnamed.VoipController;

/**
 * The call screen's state machine with the actions and rating fragments, hosted as the call screen
 * would host them; the host's own parts record what the state machine asks of them.
 */
@RunWith(RobolectricTestRunner.class)
public class VisualCallStateMachineTest {

  /**
   * Prefix of the action names the machine sends and receives.
   */
  private static final String ACTION = "com.elrefen.android.client.voip.VoipActionIntent.";
  /**
   * Prefix of the extra keys carried by the state update broadcasts.
   */
  private static final String EXTRA = "com.elrefen.android.client.voip.VoipIntentExtra.";
  /**
   * The action the machine sends when the screen goes idle; the rating tests time when it appears.
   */
  private static final String IDLE = ACTION + "CHANGE_VOIP_STATE_TO_IDLE";

  /**
   * These are filled by the injection in showCallScreen. The tests write lastCallInfo and read
   * statistics, expecting them to be the same objects the machine uses.
   */
  public LastCallInfoData lastCallInfo;
  public StatisticsEngine statistics;
  public VoipController voipController;

  /**
   * Action names caught by `service`, in the order they were sent; only actions listed in the
   * filter are recorded.
   */
  private final List<String> sent = new ArrayList<>();
  /**
   * Each controller call recorded as the method name followed by its arguments in brackets.
   */
  private final List<String> hostCalls = new ArrayList<>();
  /**
   * Stands in for the VoIP service: it records each action it receives.
   */
  private final BroadcastReceiver service = new BroadcastReceiver() {
    @Override public void onReceive(Context context, Intent intent) {
      sent.add(intent.getAction());
    }
  };
  private CallScreenHost host;
  private VoiceCallActionsFragment actions;
  private VisualCallStateMachine machine;

  /**
   * Builds a proxy of the given interface that records each call and returns null. For example,
   * setVolumeControlStream(AudioManager.STREAM_RING) is recorded as "setVolumeControlStream[2]". A
   * method with a primitive return type would fail when that null is unboxed, so only void or
   * reference-returning controller methods can be called.
   */
  private <T> T hostPart(Class<T> type) {
    return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
        (proxy, method, args) -> {
          hostCalls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
          return null;
        }));
  }

  @Before
  public void showCallScreen() {
    // setup() runs the activity through create, start and resume, so the fragments are added to a
    // resumed screen.
    host = Robolectric.buildActivity(CallScreenHost.class).setup().get();
    actions = new VoiceCallActionsFragment();
    // commitNow finishes the transaction before it returns, so the fragments' views and
    // actions.visualStateMachine are read only after it.
    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, actions)
        .add(android.R.id.content, new CallRatingFragment())
        .add(android.R.id.content, new VoiceCallDetailFragment())
        .add(android.R.id.content, new VoiceCallFeaturesFragment())
        .add(android.R.id.content, new VoiceCallTopFragment()).commitNow();
    // Uses the same modules as CallScreenHost's own component.
    ComponentBuilder.from(host).plus(new VoiceCallModule(), new VoipModule()).inject(this);
    machine = actions.visualStateMachine;
    // The controllers are replaced before onCreate, so even the machine's first requests are
    // recorded.
    machine.setActivityController(hostPart(CallActivityController.class));
    machine.setPanelController(hostPart(CallPanelController.class));
    machine.setKeypadController(hostPart(CallKeypadController.class));
    machine.setOverlayController(hostPart(CallOverlayController.class));
    machine.setTimerController(hostPart(CallTimerController.class));
    // Only these five actions reach `sent`; anything else the machine sends is ignored.
    IntentFilter filter = new IntentFilter(ACTION + "ACCEPT_CALL");
    filter.addAction(ACTION + "HANG_UP");
    filter.addAction(IDLE);
    filter.addAction(ACTION + "TOGGLE_MUTE");
    filter.addAction(ACTION + "REQUEST_BROADCAST_VOIP_CLIENT_STATUS");
    LocalBroadcastManager.getInstance(host).registerReceiver(service, filter);
    // Started after the receiver is registered, so its REQUEST_BROADCAST_VOIP_CLIENT_STATUS is
    // caught as the first entry of `sent`.
    machine.onCreate();
    // Runs the work posted so far without moving the clock forward.
    idle(Duration.ZERO);
  }

  @After
  public void closeCallScreen() {
    // The machine is destroyed before the receiver is removed, the reverse of the order in setup.
    machine.onDestroy();
    LocalBroadcastManager.getInstance(host).unregisterReceiver(service);
  }

  private void idle(Duration duration) {
    shadowOf(Looper.getMainLooper()).idleFor(duration);
  }

  private void notifyState(long timestamp, VoipState state, long duration) {
    LocalBroadcastManager.getInstance(host).sendBroadcastSync(
        new Intent("com.elrefen.android.client.voip.VoipNotificationIntent.NOTIFY_VOIP_STATE_UPDATE")
            .putExtra("extra_chat_user_jid", new Jid("34600111222@msisdn.elrefen.com"))
            .putExtra(EXTRA + "TIMESTAMP", timestamp)
            .putExtra(EXTRA + "VOIP_CALL_STATE", state)
            .putExtra(EXTRA + "VOIP_IS_CALLER", false)
            .putExtra(EXTRA + "DURATION", duration));
    idle(Duration.ZERO);
  }

  private String text(int id) {
    return ((TextView) host.findViewById(id)).getText().toString();
  }

  /**
   * isShown is false if this view or any of its ancestors is not visible.
   */
  private boolean shown(int id) {
    return host.findViewById(id).isShown();
  }

  /**
   * Runs a call from in progress to a successful end. The timer reads "00:03" after 3500 ms even
   * though the update carried a duration of 30, so the shown time is counted in whole seconds from
   * the looper clock. During the call, mute works, the quality view is shown and the close button
   * is hidden. The ended update uses timestamp 2, later than 1, so it is not dropped.
   */
  private void endSuccessfulCall() {
    notifyState(1, VoipState.CALL_IN_PROGRESS, 30);
    idle(Duration.ofMillis(3500));
    assertEquals("00:03", text(R.id.tv_voip_call_duration));
    assertTrue(host.findViewById(R.id.bt_voip_mute).isEnabled());
    host.findViewById(R.id.bt_voip_mute).performClick();
    idle(Duration.ZERO);
    assertTrue(sent.contains(ACTION + "TOGGLE_MUTE"));
    assertTrue(shown(R.id.voip_call_quality));
    assertFalse(shown(R.id.iv_voip_close));
    // Set before the CALL_ENDED update, because the rating tests depend on the call counting as
    // successful when it ends.
    lastCallInfo.setEndReason(CallEndReason.SUCCESS);
    notifyState(2, VoipState.CALL_ENDED, 30);
  }

  @Test
  public void incomingCallShowsAnswerAndDeclineWhichSendAcceptAndHangUp() {
    // Before any state arrives, the only action sent is onCreate's status request.
    assertEquals(List.of(ACTION + "REQUEST_BROADCAST_VOIP_CLIENT_STATUS"), sent);
    notifyState(5, VoipState.RINGING_INCOMING, 0);
    assertTrue(shown(R.id.bt_voip_incoming_answer));
    assertEquals("34600111222", text(R.id.tv_voip_remote_name));
    assertEquals("Incoming call", text(R.id.tv_voip_call_state));
    assertFalse(host.findViewById(R.id.bt_voip_mute).isEnabled());
    // While the call rings, volume keys go to the ring stream; this is seen through the activity
    // controller proxy.
    assertTrue(hostCalls.contains("setVolumeControlStream[" + AudioManager.STREAM_RING + "]"));

    // Timestamp 4 is older than 5, so this update is dropped and the incoming buttons stay
    // visible.
    notifyState(4, VoipState.CALL_IN_PROGRESS, 10);
    assertTrue("an older state update is dropped", shown(R.id.bt_voip_incoming_answer));

    // Answering sends ACCEPT_CALL and disables the answer button. Reject still works afterwards
    // and sends HANG_UP.
    host.findViewById(R.id.bt_voip_incoming_answer).performClick();
    assertFalse(host.findViewById(R.id.bt_voip_incoming_answer).isEnabled());
    host.findViewById(R.id.bt_voip_incoming_reject).performClick();
    idle(Duration.ZERO);
    assertEquals(List.of(ACTION + "REQUEST_BROADCAST_VOIP_CLIENT_STATUS", ACTION + "ACCEPT_CALL",
        ACTION + "HANG_UP"), sent);
  }

  @Test
  public void theControllersOutgoingCallShowsOnTheCallScreen() {
    // Starts a call through the injected VoipController, not through a broadcast, to check that it
    // reaches the same screen.
    voipController.startOutgoingCall(new Intent().putExtra(EXTRA + "REMOTE_JID", "34600111222@msisdn.elrefen.com"));
    idle(Duration.ZERO);
    assertEquals("34600111222", text(R.id.tv_voip_remote_name));
  }

  @Test
  public void theCallerIsNamedAsTheLocalContactsStoreNamesTheNumber() throws Exception {
    // The stored number "+34 600 111 222" matches the caller's 34600111222. The test expects the
    // contact's preferred name, and phone type 2 shown as "Mobile".
    CloudContactDO contact = new CloudContactDO();
    contact.setId("101");
    contact.setPreferredContactName(new ContactName(null, "Ana", "López", true));
    PhoneDO phone = new PhoneDO();
    phone.setRawValue("+34 600 111 222");
    phone.setType(2);
    contact.setPhones(List.of(phone));
    new CloudContactsDatabase(host).save(contact);

    notifyState(1, VoipState.RINGING_INCOMING, 0);
    assertEquals("Ana López", text(R.id.tv_voip_remote_name));
    assertEquals("Mobile", text(R.id.tv_phone_tag));
  }

  @Test
  public void choosingAVoiceFilterKeepsEndCall() {
    notifyState(1, VoipState.CALL_IN_PROGRESS, 30);
    // Shows a remote name while the call is in progress; the end-call button must stay visible.
    machine.showRemoteName("https://filters.example/robot.png");
    assertTrue(shown(R.id.bt_voip_end_call));
  }

  @Test
  public void successfulCallShowsTheRatingAndGoesIdleFiveSecondsLater() {
    endSuccessfulCall();
    assertTrue(shown(R.id.call_rate_holder));
    assertTrue(shown(R.id.ib_star_5));
    assertEquals("Call ended", text(R.id.tv_voip_call_state));
    assertTrue(shown(R.id.iv_voip_close));
    assertFalse(shown(R.id.tv_voip_call_duration));
    // 4999 ms after the ended update there is no IDLE yet; 1 ms more brings it, so the machine
    // goes idle exactly 5000 ms after the call ends.
    idle(Duration.ofMillis(4999));
    assertFalse(sent.contains(IDLE));
    idle(Duration.ofMillis(1));
    assertTrue(sent.contains(IDLE));
  }

  @Test
  public void chosenStarsHoldTheScreenOpenAndAreSent() throws Exception {
    endSuccessfulCall();
    assertFalse(host.findViewById(R.id.bt_send_rate).isEnabled());
    // Tapping star 4 selects every star up to 4 (star 3 is selected, star 5 is not) and enables
    // sending. Once stars are chosen, waiting 6 s, longer than the 5 s delay, sends no IDLE.
    host.findViewById(R.id.ib_star_4).performClick();
    assertTrue(host.findViewById(R.id.ib_star_3).isSelected());
    assertFalse(host.findViewById(R.id.ib_star_5).isSelected());
    idle(Duration.ofSeconds(6));
    assertFalse(sent.contains(IDLE));

    // Sending the rating stores 4.0 as the quality score, records call_flow::call_rated with
    // rating 4, sends IDLE and hides the rating holder.
    host.findViewById(R.id.bt_send_rate).performClick();
    idle(Duration.ZERO);
    assertEquals(4.0, lastCallInfo.getQualityScore(), 0);
    // get(0) requires call_rated to be the first pending statistic.
    JSONObject rated = statistics.takePending().get(0);
    assertEquals("call_flow::call_rated", rated.getString("event"));
    assertEquals(4, rated.getJSONObject("data").getInt("rating"));
    assertTrue(sent.contains(IDLE));
    assertEquals(View.GONE, host.findViewById(R.id.call_rate_holder).getVisibility());
  }
}
