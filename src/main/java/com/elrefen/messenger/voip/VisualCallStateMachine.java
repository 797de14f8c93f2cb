package com.elrefen.messenger.voip;

import android.content.Intent;
import android.view.View;

import com.elrefen.xmpp.data.Jid;

import unnamed.CallInfo;
import unnamed.CallEnded;
import unnamed.ErrorState;
import unnamed.HoldState;
import unnamed.IncomingCall;
import unnamed.MuteState;
import unnamed.OutgoingCall;
import unnamed.AudioRoute;
import unnamed.SpeakerState;
import unnamed.VideoState;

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

  void showCallInfo(CallInfo callInfo);

  void showIncomingCall(IncomingCall call);

  void showOutgoingCall(OutgoingCall call);

  void showCallEnded(CallEnded call);

  void showVideoState(VideoState videoState);

  void showAudioRoute(AudioRoute audioRoute);

  void showMuteState(MuteState muteState);

  void showHoldState(HoldState holdState);

  void showSpeakerState(SpeakerState speakerState);

  void showErrorState(ErrorState errorState);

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
}
