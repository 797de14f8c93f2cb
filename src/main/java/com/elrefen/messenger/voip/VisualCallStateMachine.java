/*
 * Declares the contract for an object that drives the visual side of a call. Callers hand it
 * intents, inject its audio, overlay, panel, keypad, timer and activity controllers and its info,
 * actions, screen and status presenters through setters, and give it the remote Jid. It then
 * offers show and hide commands for the overlay, filters, timer, call screen, video view and call
 * panel, plus lifecycle hooks, proximity wake lock control, call-end gating and retry.
 */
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

public interface VisualCallStateMachine {

  /**
   * Two call kinds; no method of this interface takes or returns this type.
   */
  enum CallType {
    BRIDGING,
    APP_TO_APP
  }

  void handleIntent(Intent intent);

  void setAudioController(CallAudioController audioController);

  void setOverlayController(CallOverlayController overlayController);

  void setPanelController(CallPanelController panelController);

  void setKeypadController(CallKeypadController keypadController);

  void setTimerController(CallTimerController timerController);

  void setActivityController(CallActivityController activityController);

  void setInfoPresenter(CallInfoPresenter infoPresenter);

  void setActionsPresenter(CallActionsPresenter actionsPresenter);

  void setScreenPresenter(CallScreenPresenter screenPresenter);

  void setStatusPresenter(CallStatusPresenter statusPresenter);

  void setRemoteJid(Jid participantJid);

  void showOverlay();

  void showFilters();

  void hideFilters();

  void onCreate();

  void onDestroy();

  /**
   * Paired with suppressCallEnd, which switches the same call-end gate the other way.
   */
  void allowCallEnd();

  /**
   * Paired with pauseProximityWakeLock for the proximity wake lock.
   */
  void resumeProximityWakeLock();

  void pauseProximityWakeLock();

  void retryLastCall();

  void suppressCallEnd();

  void requestIdle();

  void hideTimer();

  void setOverlayView(View view);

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
