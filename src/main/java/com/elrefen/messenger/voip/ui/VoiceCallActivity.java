package com.elrefen.messenger.voip.ui;

import android.os.Bundle;
import android.widget.Toast;

import com.elrefen.messenger.R;
import com.elrefen.messenger.service.voip.VoipModule;
import com.elrefen.messenger.voip.VisualCallStateMachine;
import com.elrefen.messenger.voip.VoiceCallModule;
import com.elrefen.messenger.voip.feature.dialer.ui.view.DialDisplayCallFragment;
import com.elrefen.messenger.voip.feature.dialer.ui.view.DialpadFragment;

import unnamed.ActivityComponent;
import unnamed.BaseActivity;
import unnamed.CallActivityController;
import unnamed.CallKeypadController;
import unnamed.CallOverlayController;
import unnamed.CallPanelController;
import unnamed.ChatService;
import unnamed.ComponentBuilder;
import unnamed.KeypadListener;

import javax.inject.Inject;

/**
 * The call screen, opened by the VoIP service (OPEN_VOICE_ACTIVITY) and closed by the visual call
 * state machine: it hosts the call's fragments (top bar, details, voice filters, features, actions,
 * rating), which show the call as the state machine they share drives them, and it is that state
 * machine's activity, in-call panel, keypad and overlay. The features' dialer slides in the
 * overlay, a keypad whose keys go to the state machine: the panel's display shows them and the
 * keypad hands them to the dialpad's DTMF sender.
 */
public class VoiceCallActivity extends BaseActivity implements CallActivityController, CallPanelController,
    CallKeypadController, CallOverlayController, KeypadListener {

  /**
   * Must be injected before onCreate wires it below; the component comes from createComponent.
   */
  @Inject public VisualCallStateMachine visualCallStateMachine;

  private CallPanelController.Listener listener;
  private DialDisplayCallFragment display;
  private DialpadFragment dialpad;
  private String callTitle;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_voice_call);
    // Both fragments come from the layout, so they exist right after setContentView; a different
    // fragment type at these ids fails the cast.
    display = (DialDisplayCallFragment) getSupportFragmentManager().findFragmentById(R.id.call_display_fragment);
    dialpad = (DialpadFragment) getSupportFragmentManager().findFragmentById(R.id.call_dialpad_fragment);
    display.setActionListener(this);
    dialpad.setKeypadListener(this);
    // Every controller and the overlay view are set before the state machine's onCreate, so it can
    // drive them from its start.
    visualCallStateMachine.setActivityController(this);
    visualCallStateMachine.setPanelController(this);
    visualCallStateMachine.setKeypadController(this);
    visualCallStateMachine.setOverlayController(this);
    visualCallStateMachine.setOverlayView(findViewById(R.id.call_keypad));
    visualCallStateMachine.onCreate();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    visualCallStateMachine.onDestroy();
  }

  /**
   * super is not called: the state machine decides whether the screen closes.
   */
  @Override public void onBackPressed() {
    visualCallStateMachine.onBackPressed();
  }

  @Override public void showToast(int messageId) {
    Toast.makeText(this, messageId, Toast.LENGTH_LONG).show();
  }

  /** The voice client did not load: the VoIP service ends the call, the features show the route. */
  @Override public void updateSpeakerRoute(boolean isCallee, String audioRoute) {
  }

  /**
   * Null until the state machine sets it; sendKey(int) needs it set first.
   */
  @Override public void setListener(CallPanelController.Listener listener) {
    this.listener = listener;
  }

  /** The call has ended: the keypad goes. */
  @Override public void reset() {
    findViewById(R.id.call_keypad).setVisibility(android.view.View.GONE);
  }

  /**
   * A pad key is shown on the panel's display; the state machine reaches the call through sendKey.
   */
  @Override public void onKeyEvent(int keyCode) {
    display.sendKey(keyCode);
  }

  /**
   * Null until bindOverlay has run.
   */
  @Override public String getCallTitle() {
    return callTitle;
  }

  /**
   * Hands the key to the dialpad, which sends it as DTMF to that participant.
   */
  @Override public void sendKey(int keyCode, String participantJid) {
    dialpad.sendDtmf(keyCode, participantJid);
  }

  @Override public void bindOverlay(ChatService chatService) {
    callTitle = chatService.getName();
  }

  /**
   * Keys from the state machine go to its panel listener.
   */
  @Override public void sendKey(int keyCode) {
    listener.onKeyEvent(keyCode);
  }

  /** The "+" the pad sends next goes to the call as a 0. */
  @Override public void onLongPressed() {
  }

  /** The in-call pad has no delete key, and its display no number to clear or refresh. */
  @Override public void deleteDigit() {
  }

  @Override public String getPhoneNumber() {
    return display.getPhoneNumber();
  }

  @Override public void requestRefresh() {
  }

  /**
   * Hiding the overlay is the state machine's job, so its state stays in step.
   */
  @Override public void hideViews() {
    visualCallStateMachine.hideOverlay();
  }

  @Override public void clearNumber() {
  }

  @Override protected ActivityComponent<VoiceCallActivity> createComponent(ComponentBuilder builder) {
    // VoiceCallModule gives the shared state machine; VoipModule gives the call's audio.
    return builder.plus(new VoiceCallModule(), new VoipModule());
  }
}
