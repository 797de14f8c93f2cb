package com.elrefen.messenger.voip;

import android.content.Intent;
import android.view.View;

import com.elrefen.xmpp.data.Jid;

import unnamed.CallActionsPresenter;
import unnamed.CallActivityController;
import unnamed.CallAudioController;
import unnamed.CallInfoPresenter;
import unnamed.CallKeypadController;
import unnamed.CallOverlayController;
import unnamed.CallPanelController;
import unnamed.CallScreenPresenter;
import unnamed.CallStatusPresenter;
import unnamed.CallTimerController;

/**
 * Display side of a call screen. The show, hide and set methods each render one piece of call
 * state, and handleIntent takes incoming call intents.
 */
public interface VisualCallStateMachine {

  enum CallType {
    BRIDGING,
    APP_TO_APP
  }

  void handleIntent(Intent intent);

  void showCallInfo(CallAudioController audioController);

  void showIncomingCall(CallOverlayController overlayController);

  void showOutgoingCall(CallPanelController panelController);

  void showCallEnded(CallKeypadController keypadController);

  void showVideoState(CallTimerController timerController);

  void showAudioRoute(CallActivityController activityController);

  void showMuteState(CallInfoPresenter infoPresenter);

  void showHoldState(CallActionsPresenter actionsPresenter);

  void showSpeakerState(CallScreenPresenter screenPresenter);

  void showErrorState(CallStatusPresenter statusPresenter);

  void setRemoteJid(Jid participantJid);

  void showHoldButton();

  void hideHoldButton();

  void startRinging();

  void stopRinging();

  void showConnecting();

  void showConnected();

  void showReconnecting();

  void showEnding();

  void showVideoPreview();

  void hideVideoPreview();

  void showTimer();

  void hideTimer();

  void attachVideoView(View view);

  void setSpeakerOn(boolean enabled);

  void showRemoteName(String name);

  void onBackPressed();

  void showCallScreen();

  void hideCallScreen();

  void showVideoView();

  void hideVideoView();

  void showCallPanel();

  void hideCallPanel();

  void hideOverlay();
}
