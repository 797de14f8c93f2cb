/*
 * Drives the call screen from VoIP broadcasts and listener callbacks. Intents come in through
 * onReceive or handleIntent, which wait on chatServicePromise before acting. That promise exists
 * only after setRemoteJid, so intents that arrive earlier are dropped. State intents are filtered
 * by timestamp, and updateVoipClientState maps each new VoipState onto presenter and controller
 * calls, the proximity wake lock and the volume stream. An ended call picks its screen from the
 * last call's end reason, and a delayed check may broadcast a request to go idle. onCreate and
 * onDestroy pair registration and unregistration, and every UI collaborator must be set before any
 * intent is handled.
 */
package com.elrefen.messenger.voip;

import static android.media.AudioManager.STREAM_RING;
import static android.media.AudioManager.STREAM_VOICE_CALL;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;

import com.elrefen.chat.bus.ChatEvent;
import com.elrefen.commons.base.Optional;
import com.elrefen.commons.log.Logger;
import com.elrefen.deferred.Promise;
import com.elrefen.messenger.R;
import com.elrefen.messenger.audio.AudioSystem;
import com.elrefen.messenger.cloudcontacts.domain.phone.Phone;
import com.elrefen.messenger.service.voip.wrapper.VoipControllerState.VoipState;
import com.elrefen.messenger.ui.component.view.actions.ActionCommand;
import com.elrefen.messenger.voip.constants.CallEndReason;
import com.elrefen.messenger.voip.core.VoipStateMonitor;
import com.elrefen.messenger.voip.core.VoipStateMonitor.VoipClientState;
import com.elrefen.messenger.voip.domain.LastCallInfoData;
import com.elrefen.xmpp.data.Jid;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import unnamed.AccountManager;
import unnamed.AnimationLoader;
import unnamed.BluetoothSystem;
import unnamed.CallActionsPresenter;
import unnamed.CallActivityController;
import unnamed.CallAudioController;
import unnamed.CallEndPolicy;
import unnamed.CallInfoPresenter;
import unnamed.CallKeypadController;
import unnamed.CallOverlayController;
import unnamed.CallPanelController;
import unnamed.CallScreenPresenter;
import unnamed.CallStatusPresenter;
import unnamed.CallTimerController;
import unnamed.ChatService;
import unnamed.ChatServiceProvider;
import unnamed.ChatServiceTask;
import unnamed.LoggerFactory;
import unnamed.PhoneViewFactory;
import unnamed.ProximityWakeLock;
import unnamed.ReceiverRegistry;
import unnamed.ResourceProvider;
import unnamed.RetryCommand;

/**
 * Acts as the receiver that onCreate registers with broadcastManager, and as the listener for
 * audio, Bluetooth, VoIP client state and the panel, keypad and overlay controllers, so UI work
 * starts from any of these sources.
 */
public class VisualCallStateMachineImpl extends BroadcastReceiver
    implements BluetoothSystem.BluetoothListener,
        AudioSystem.AudioListener,
        VisualCallStateMachine,
        VoipStateMonitor.StateListener,
        CallPanelController.Listener {

  private static final String TAG = "VisualCallStateMachineImpl";
  /**
   * Time an error screen stays up before scheduleErrorDismiss closes the activity.
   */
  private static final int ERROR_DISMISS_DELAY_MS = 5 * 1000;
  /**
   * Time after a successful call ends before scheduleCallEnd checks again whether to request idle.
   */
  private static final int CALL_END_DELAY_MS = 5 * 1000;

  private final ReceiverRegistry broadcastManager;
  private final LastCallInfoData lastCallInfo;
  private final Logger logger;
  private final Context context;
  /**
   * Only used to post the delayed idle check and the delayed error dismissal.
   */
  private final PhoneViewFactory handler;
  private final AudioSystem audioSystem;
  private final BluetoothSystem deviceStateManager;
  private final AccountManager accountManager;
  private final ResourceProvider resourceProvider;
  private final AnimationLoader animationLoader;
  private final ChatServiceProvider chatServiceProvider;
  private final CallEndPolicy callEndPolicy;
  private final ProximityWakeLock proximityWakeLock;

  private CallAudioController callAudioController;
  private CallTimerController callTimerController;
  private CallPanelController callPanelController;
  private CallKeypadController callKeypadController;
  private CallOverlayController callOverlayController;
  private CallActivityController callActivityController;
  private CallScreenPresenter callScreenPresenter;
  private CallInfoPresenter callInfoPresenter;
  private CallActionsPresenter callActionsPresenter;
  private CallStatusPresenter callStatusPresenter;

  /**
   * Starts empty so showInProgress treats the call as unfiltered until an UPDATE_FILTER_ICON
   * intent supplies a URL; a missing extra also yields the empty string.
   */
  private String filterImageUrl = "";
  private View animatedView;
  private String participantJid;
  /**
   * Assigned only by setRemoteJid and cleared by onDestroy; while it is null, onReceive and
   * handleIntent drop intents and updateVoipClientState changes nothing.
   */
  private Promise<ChatService, Exception, java.lang.Void> chatServicePromise;
  private Bus eventBus;
  /**
   * Latest state taken from an accepted state intent; lastVoipState holds the one last drawn, and
   * comparing the two keeps a repeated state from being drawn twice.
   */
  private VoipState voipCallState;
  private VoipState lastVoipState;
  private VoipClientState voipClientState;
  /**
   * Starts at 0, so a state intent without a TIMESTAMP extra, read as 0, is never accepted.
   */
  private long lastStateTimestamp;
  /**
   * Passed to callEndPolicy; reset to 0 when a call starts connecting and set from DURATION
   * extras.
   */
  private long callDuration;
  /**
   * Null when no chat-connecting, fallback or error screen is active; the connecting and two
   * WITH_FALLBACK values make back press hang up and let HANG_UP or INCOMING_CALL clear it.
   */
  private UICallState uiCallState;
  private boolean speakerEnabled;
  /**
   * While true, shouldIdle returns false, so an ended call stays on screen instead of requesting
   * idle.
   */
  private boolean endCallSuppressed;
  /**
   * Checked first on back press, so an open overlay is closed before any hang-up or finish.
   */
  private boolean overlayVisible;
  /**
   * Stays null until resolveCallType matches one of its two ids; an unmatched id keeps the
   * previous value.
   */
  private CallType callType;
  private VisibilityAnimationListener visibilityListener;
  private VisualCallStateMachineState state;
  private VoipStateMonitor voipStateMonitor;
  /**
   * Read from each accepted state intent; it picks the end screen for dropped calls and limits the
   * establishing screen to the callee.
   */
  private boolean isCaller;

  public VisualCallStateMachineImpl(
      Context context,
      ReceiverRegistry broadcastManager,
      LastCallInfoData lastCallInfo,
      AudioSystem audioSystem,
      BluetoothSystem deviceStateManager,
      AccountManager accountManager,
      ResourceProvider resourceProvider,
      VoipStateMonitor voipStateMonitor,
      Bus eventBus,
      AnimationLoader loader,
      ChatServiceProvider chatServiceProvider,
      PhoneViewFactory handler,
      CallEndPolicy callEndPolicy,
      ProximityWakeLock proximityWakeLock) {
    this.broadcastManager = broadcastManager;
    this.lastCallInfo = lastCallInfo;
    logger = LoggerFactory.getLogger();
    this.audioSystem = audioSystem;
    this.deviceStateManager = deviceStateManager;
    this.accountManager = accountManager;
    this.resourceProvider = resourceProvider;
    this.voipStateMonitor = voipStateMonitor;
    this.eventBus = eventBus;
    this.chatServiceProvider = chatServiceProvider;
    this.context = context;
    animationLoader = loader;
    // Starting as DESTROYED makes the first onCreate register everything, and makes
    // onDestroy a no-op until then.
    state = VisualCallStateMachineState.DESTROYED;
    this.handler = handler;
    this.callEndPolicy = callEndPolicy;
    this.proximityWakeLock = proximityWakeLock;
  }

  @Override
  public void showCallScreen() {
    callScreenPresenter.show();
  }

  @Override
  public void hideCallScreen() {
    callScreenPresenter.hide();
  }

  @Override
  public void showVideoView() {
    callScreenPresenter.showVideoView();
  }

  @Override
  public void hideVideoView() {
    callScreenPresenter.hideVideoView();
  }

  @Override
  public void showCallPanel() {
    callScreenPresenter.showCallPanel();
  }

  @Override
  public void hideCallPanel() {
    callScreenPresenter.hideCallPanel();
  }

  @Override
  public void handleIntent(final Intent intent) {
    if (chatServicePromise != null) {
      // The callback only orders the handling after the chat service is ready; the service object
      // itself is not used in this branch.
      chatServicePromise.done(new ChatServiceTask.Callback(context) {
        @Override
        public void onResult(Object o) {
          onChatService((ChatService) o);
        }

        public void onChatService(ChatService chatService) {
          final String action = intent.getAction();
          logger.v(TAG, "handleIntent() with action: " + action);
          if ("com.elrefen.android.client.voip.VoipNotificationIntent.NOTIFY_VOIP_STATE_UPDATE".equals(action)) {
            // Stale or untimestamped state intents are dropped before any field changes;
            // isNewerStateIntent also records the accepted timestamp.
            if (isNewerStateIntent(intent)) {
              voipCallState =
                  (VoipState) intent.getExtras().get("com.elrefen.android.client.voip.VoipIntentExtra.VOIP_CALL_STATE");
              isCaller =
                  (Boolean) intent.getExtras().get("com.elrefen.android.client.voip.VoipIntentExtra.VOIP_IS_CALLER");

              // A toast is shown only when the extra is present, so the default of 0 is never
              // passed on.
              if (intent.hasExtra("com.elrefen.android.client.voip.VoipIntentExtra.TOAST_MSG")) {
                int msg = intent.getIntExtra("com.elrefen.android.client.voip.VoipIntentExtra.TOAST_MSG", 0);
                showToast(msg);
              }
              // Draws nothing when the new state equals lastVoipState.
              updateVoipClientState();
            }
          } else if ("com.elrefen.android.client.voip.VoipActionIntent.UPDATE_VISUAL_CALL_STATE".equals(action)) {
            uiCallState = (UICallState) intent.getExtras()
                .get("com.elrefen.android.client.voip.VoipIntentExtra.VOIP_UI_CALL_STATE");
            updateUiCallState();
          } else if ("com.elrefen.android.client.voip.VoipActionIntent.INCOMING_CALL".equals(action)) {
            // An incoming call replaces a pending chat-connecting or fallback screen; clearing
            // uiCallState stops a later back press or HANG_UP from treating the call as still
            // connecting.
            if (UICallState.CHAT_CONNECTING.equals(uiCallState)
                || UICallState.NO_CONNECTIVITY_WITH_FALLBACK.equals(uiCallState)
                || UICallState.NO_BONO_WITH_FALLBACK.equals(uiCallState)) {
              uiCallState = null;
            }
            // Setting lastVoipState here means a later RINGING_INCOMING state intent compares
            // equal and does not replay the ringing screen; voipCallState itself is left as it
            // was.
            lastVoipState = VoipState.RINGING_INCOMING;
            showRingingIncoming();
          } else if ("com.elrefen.android.client.voip.VoipActionIntent.UPDATE_FILTER_ICON".equals(action)) {
            filterImageUrl = intent.getExtras()
                .getString("com.elrefen.android.client.voip.VoipIntentExtra.CALL_FILTER_IMAGE_URL", "");
            showRemoteName(filterImageUrl);
          } else if ("com.elrefen.android.client.voip.VoipActionIntent.OPEN_VOICE_ACTIVITY".equals(action)) {
            int filterId = intent.getExtras().getInt("com.elrefen.android.client.voip.VoipIntentExtra.CALL_FILTER_ID", 0);
            updateFilterUi(filterId);
          } else if (intent.hasExtra("com.elrefen.android.client.voip.VoipIntentExtra.DURATION")) {
            setCallDuration(intent.getLongExtra("com.elrefen.android.client.voip.VoipIntentExtra.DURATION", 0));
          }
        }
      });
    }
  }

  @Override
  public void onReceive(final Context context, final Intent intent) {
    String action = intent.getAction();
    logger.v(TAG, "onReceive(): " + action);
    // Intents without extras skip the JID lookup and go straight to the promise check.
    if (intent.getExtras() != null) {
      final Jid remoteJid = (Jid) intent.getExtras().get("extra_chat_user_jid");
      if (remoteJid != null) {
        setRemoteJid(remoteJid);
      }
    }

    if (chatServicePromise != null) {
      chatServicePromise.done(new ChatServiceTask.Callback(context) {
        @Override public void onResult(Object o) {
          onChatService((ChatService) o);
        }

        public void onChatService(ChatService chatService) {
          dispatchIntent(intent);
        }
      });
    }
  }

  /**
   * Broadcast counterpart of handleIntent; actions not listed have no effect, and here a DURATION
   * extra is read only with a CALL_IN_PROGRESS state.
   */
  private void dispatchIntent(Intent intent) {

    switch (intent.getAction()) {
      case "com.elrefen.android.client.voip.VoipNotificationIntent.NOTIFY_VOIP_STATE_UPDATE":
        if (isNewerStateIntent(intent)) {
          voipCallState = (VoipState) intent.getExtras()
              .get("com.elrefen.android.client.voip.VoipIntentExtra.VOIP_CALL_STATE");
          isCaller = (Boolean) intent.getExtras()
              .get("com.elrefen.android.client.voip.VoipIntentExtra.VOIP_IS_CALLER");
          // Storing the duration before updateVoipClientState means later end checks in
          // isCallEndable use the length reported with this state.
          if (VoipState.CALL_IN_PROGRESS.equals(voipCallState)
              && intent.hasExtra("com.elrefen.android.client.voip.VoipIntentExtra.DURATION")) {
            setCallDuration(intent.getLongExtra("com.elrefen.android.client.voip.VoipIntentExtra.DURATION", 0));
          }
          updateVoipClientState();
        }
        break;

      case "com.elrefen.android.client.voip.VoipActionIntent.UPDATE_FILTER_ICON":
        filterImageUrl = intent.getExtras()
            .getString("com.elrefen.android.client.voip.VoipIntentExtra.CALL_FILTER_IMAGE_URL", "");
        showRemoteName(filterImageUrl);
        break;

      case "com.elrefen.android.client.voip.VoipActionIntent.UPDATE_FILTER_UI":
        int filterId = intent.getExtras().getInt("com.elrefen.android.client.voip.VoipIntentExtra.CALL_FILTER_ID", 0);
        updateFilterUi(filterId);
        break;

      case "com.elrefen.android.client.voip.VoipNotificationIntent.NOTIFY_VOICE_CLIENT_NOT_LOADED":
        // Passes true when this side is the callee; isCaller comes from the last accepted state
        // intent.
        notifyVoiceClientNotLoaded((isCaller) ? false : true);
        break;

      case "com.elrefen.android.client.voip.VoipActionIntent.UPDATE_VISUAL_CALL_STATE":
        uiCallState = (UICallState) intent.getExtras()
            .get("com.elrefen.android.client.voip.VoipIntentExtra.VOIP_UI_CALL_STATE");
        updateUiCallState();
        break;

      case "com.elrefen.android.client.voip.VoipActionIntent.HANG_UP":
        // onBackPressed broadcasts this same action while connecting or in fallback.
        hangUpIfConnecting();
        break;

      case "com.elrefen.android.client.voip.VoipActionIntent.CLOSE_VOICE_ACTIVITY":
        finishActivity();
        break;
    }
  }

  private void updateFilterUi(int id) {
    callTimerController.updateFilter(id);
  }

  /**
   * In any other UI state the request is ignored; clearing uiCallState first means the screen no
   * longer counts as connecting once finished.
   */
  private void hangUpIfConnecting() {
    if (UICallState.CHAT_CONNECTING.equals(uiCallState)
        || UICallState.NO_CONNECTIVITY_WITH_FALLBACK.equals(uiCallState)
        || UICallState.NO_BONO_WITH_FALLBACK.equals(uiCallState)) {
      uiCallState = null;
      finishActivity();
    }
  }

  private void cancelChatPromise() {
    // The promise has no cancel: dropping it stops the intents that wait on it, as a cancel would.
    chatServicePromise = null;
  }

  /**
   * Broadcasts an intent carrying only an action, through the same registry this receiver
   * registers with.
   */
  private void sendAction(String action) {
    Intent intent = new Intent();
    intent.setAction(action);
    broadcastManager.send(intent);
  }

  /**
   * An open overlay is closed first; a connecting or fallback call is hung up by broadcast rather
   * than by closing the screen directly; otherwise the activity finishes.
   */
  @Override
  public void onBackPressed() {
    if (overlayVisible) {
      hideOverlay();
    } else if (UICallState.CHAT_CONNECTING.equals(uiCallState)
        || UICallState.NO_CONNECTIVITY_WITH_FALLBACK.equals(uiCallState)
        || UICallState.NO_BONO_WITH_FALLBACK.equals(uiCallState)) {
      sendAction("com.elrefen.android.client.voip.VoipActionIntent.HANG_UP");
    } else {
      finishActivity();
    }
  }

  @Override
  public void suppressCallEnd() {
    endCallSuppressed = true;
  }

  @Override
  public void setSpeakerOn(boolean enabled) {
    speakerEnabled = enabled;
  }

  /**
   * The stored state also stops onCreate from registering after a load failure.
   */
  @Override
  public void onStateChanged(VoipClientState previousState, VoipClientState newState) {
    voipClientState = newState;
    if (VoipClientState.VOIP_CLIENT_LOAD_FAILED == newState) {
      finishActivity();
    }
  }

  /**
   * Otto calls these only while this object is registered on the bus, that is between
   * registerListeners and unregisterListeners.
   */
  @Subscribe
  public void onChatAuthenticated(ChatEvent.ChatLogged event) {
    refreshChatStatus();
  }

  @Subscribe
  public void onChatDisconnected(ChatEvent.ChatDisconnected event) {
    refreshChatStatus();
  }

  private void refreshChatStatus() {
    callStatusPresenter.refreshChatStatus();
  }

  /**
   * Moves to CREATED by registering the receiver, the listeners and the state monitor. The guard
   * stops a second call from registering twice, and nothing is registered once the voice client
   * has failed to load. The overlay animations use visibilityListener, so it must run before
   * showOverlay or hideOverlay.
   */
  @Override
  public void onCreate() {
    if (state == VisualCallStateMachineState.CREATED ||
        voipClientState == VoipClientState.VOIP_CLIENT_LOAD_FAILED) {
      return;
    }
    state = VisualCallStateMachineState.CREATED;
    initBroadcastReceiver();
    registerListeners();
    voipStateMonitor.addListener(this);
    visibilityListener = new VisibilityAnimationListener();
  }

  /**
   * Reverses onCreate and also drops the chat service promise and stops the wake lock; the guard
   * stops a second call from unregistering twice.
   */
  @Override
  public void onDestroy() {
    if (state == VisualCallStateMachineState.DESTROYED) {
      return;
    }
    state = VisualCallStateMachineState.DESTROYED;
    broadcastManager.unregisterReceiver(this);
    unregisterListeners();
    voipStateMonitor.removeListener(this);
    cancelChatPromise();
    stopProximityWakeLock();
  }

  /**
   * Shared by showOverlay and hideOverlay; showing must be set before the animation starts,
   * because both callbacks read it to pick the view's visibility.
   */
  private class VisibilityAnimationListener implements Animation.AnimationListener {
    private boolean showing;

    public void setOverlayVisible(boolean shown) {
      showing = shown;
    }

    @Override public void onAnimationRepeat(Animation animation) {
      // Intentionally empty
    }

    /**
     * When showing, the view is made visible at the start so the slide-in can be seen; when
     * hiding, it stays visible until the end.
     */
    @Override public void onAnimationStart(Animation animation) {
      if (showing && !animatedView.isShown()) {
        animatedView.setVisibility(View.VISIBLE);
      }
    }

    /**
     * Hiding sets GONE only after the slide-out has finished, which removes the view from layout.
     */
    @Override public void onAnimationEnd(Animation animation) {
      if (showing) {
        animatedView.setVisibility(View.VISIBLE);
      } else {
        animatedView.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Lifts suppression and checks again at once, so an already ended successful call can request
   * idle right away.
   */
  @Override
  public void allowCallEnd() {
    endCallSuppressed = false;
    idleIfCallEnded();
  }

  /**
   * Restarts the wake lock unless the last drawn state is CALL_ENDED; a null lastVoipState, before
   * any state is drawn, also starts it.
   */
  @Override
  public void resumeProximityWakeLock() {
    if (VoipState.CALL_ENDED != lastVoipState) {
      startProximityWakeLock();
    }
  }

  @Override
  public void pauseProximityWakeLock() {
    proximityWakeLock.pause();
  }

  /**
   * Must be set before showOverlay or hideOverlay, which use animatedView directly.
   */
  @Override
  public void setOverlayView(View videoView) {
    animatedView = videoView;
  }

  /**
   * These setters store the UI collaborators. Every one of them must be supplied before
   * intents or state updates arrive, because the handlers call them without null checks.
   */
  @Override
  public void setActivityController(CallActivityController activityController) {
    this.callActivityController = activityController;
  }

  @Override
  public void setPanelController(CallPanelController panelController) {
    // The panel, keypad and overlay controllers all report back to this object, which handles key
    // events and the call title.
    this.callPanelController = panelController;
    panelController.setListener(this);
  }

  @Override
  public void setKeypadController(CallKeypadController keypadController) {
    this.callKeypadController = keypadController;
    keypadController.setListener(this);
  }

  @Override
  public void setOverlayController(CallOverlayController overlayController) {
    this.callOverlayController = overlayController;
    overlayController.setListener(this);
  }

  @Override
  public void setAudioController(CallAudioController audioController) {
    this.callAudioController = audioController;
  }

  @Override
  public void setTimerController(CallTimerController timerController) {
    this.callTimerController = timerController;
  }

  @Override
  public void setInfoPresenter(CallInfoPresenter infoPresenter) {
    this.callInfoPresenter = infoPresenter;
  }

  @Override
  public void setScreenPresenter(CallScreenPresenter screenPresenter) {
    this.callScreenPresenter = screenPresenter;
  }

  @Override
  public void setStatusPresenter(CallStatusPresenter statusPresenter) {
    this.callStatusPresenter = statusPresenter;
  }

  @Override
  public void setActionsPresenter(CallActionsPresenter actionsPresenter) {
    this.callActionsPresenter = actionsPresenter;
  }

  /**
   * Only broadcasts the request; the screen reacts once an IDLE state intent arrives through
   * updateVoipClientState.
   */
  @Override
  public void requestIdle() {
    sendAction("com.elrefen.android.client.voip.VoipActionIntent.CHANGE_VOIP_STATE_TO_IDLE");
  }

  @Override
  public void hideTimer() {
    callScreenPresenter.hideTimer();
  }

  private void idleIfCallEnded() {
    if (shouldIdle()) {
      requestIdle();
    }
  }

  /**
   * Clears the suppression flag, then re-checks shouldIdle after 5000 ms. A suppressCallEnd call
   * during that delay sets the flag again and stops the move to idle.
   */
  private void scheduleCallEnd() {
    endCallSuppressed = false;
    handler.postDelayed(() -> idleIfCallEnded(), CALL_END_DELAY_MS);
  }

  /**
   * All three must hold: the policy accepts callDuration and the end reason is SUCCESS, the latest
   * state is CALL_ENDED, and nothing suppresses it; an end reason of BUSY gives false at once.
   */
  private boolean shouldIdle() {
    return isCallEndable() && VoipState.CALL_ENDED.equals(voipCallState)
        && !endCallSuppressed;
  }

  /**
   * Registers on the bus and with audio and Bluetooth; unregisterListeners removes the same three,
   * and onCreate and onDestroy call them as a pair.
   */
  private void registerListeners() {
    eventBus.register(this);
    audioSystem.addListener(this);
    deviceStateManager.addListener(this);
  }

  private void unregisterListeners() {
    eventBus.unregister(this);
    audioSystem.removeListener(this);
    deviceStateManager.removeListener(this);
  }

  /**
   * A null state draws nothing; NO_BONO_WITHOUT_FALLBACK, NO_CONNECTIVITY_WITHOUT_FALLBACK and
   * NOT_SUPPORTED_NUMBER show a message and close the activity after ERROR_DISMISS_DELAY_MS.
   */
  private void updateUiCallState() {
    if (uiCallState != null) {
      logger.v(TAG, "updateUiCallState(): newState=" + uiCallState);
      switch (uiCallState) {
        case CHAT_CONNECTING:
          showChatConnecting();
          break;
        case NO_BONO_WITH_FALLBACK:
          showNoBonoFallback();
          break;
        case NO_BONO_WITHOUT_FALLBACK:
          showErrorMessage(context.getResources().getString(R.string.account_status_disabled));
          break;
        case NO_CONNECTIVITY_WITHOUT_FALLBACK:
          showErrorMessage(context.getResources().getString(R.string.configuration_failed));
          break;
        case NO_CONNECTIVITY_WITH_FALLBACK:
          showNoConnectivityFallback();
          break;
        case NOT_SUPPORTED_NUMBER:
          showErrorMessage(context.getResources().getString(
              R.string.no_bono_destination_number_not_supported));
          break;
      }
    }
  }

  /**
   * Draws voipCallState only when it differs from lastVoipState and a promise exists; two
   * CALL_IN_PROGRESS intents with timestamps 5 then 6 pass the timestamp check, but only the first
   * draws the in-progress screen.
   */
  private void updateVoipClientState() {
    if ((lastVoipState == null || !lastVoipState.equals(voipCallState))
        && chatServicePromise != null) {
      logger.v(TAG, "setVoipClientState(): newState=" + voipCallState);
      lastVoipState = voipCallState;
      switch (voipCallState) {
        // Both pre-call states reset the duration, so an earlier call's length does not reach the
        // end policy.
        case CHECKING_CONNECTION_QUALITY:
        case CALL_CONNECTING:
          callDuration = 0;
          startProximityWakeLock();
          showConnectingState();
          break;
        case RINGING_OUTGOING:
          startProximityWakeLock();
          showRingingOutgoing();
          // Outgoing ringing uses the voice call stream, while incoming ringing uses the ring
          // stream, so volume keys adjust the ringer.
          setVolumeStream(STREAM_VOICE_CALL);
          break;
        case RINGING_INCOMING:
          startProximityWakeLock();
          setVolumeStream(STREAM_RING);
          showRingingIncoming();
          break;
        case CALL_IN_PROGRESS:
          showInProgress();
          setVolumeStream(STREAM_VOICE_CALL);
          break;
        // An IDLE during the chat connection screen only clears uiCallState and leaves the
        // activity open; otherwise the activity finishes.
        case IDLE:
          stopProximityWakeLock();
          if (UICallState.CHAT_CONNECTING.equals(uiCallState)) {
            uiCallState = null;
          } else {
            finishActivity();
          }
          break;
        // Only the callee sees the establishing screen; for the caller this state leaves the
        // screen unchanged.
        case CALL_ESTABLISHING:
          if (!isCaller) {
            startProximityWakeLock();
            showEstablishingState();
          }
          break;
        // All four end states share one path; the screen chosen depends on lastCallInfo's end
        // reason, not on which of these states arrived.
        case CALL_BUSY:
        case CALL_REJECTED:
        case CALL_DROPPED:
        case CALL_ENDED:
          stopProximityWakeLock();
          handleCallEnded();
          break;
      }
    }
  }

  /**
   * Called only from updateVoipClientState after its null check on chatServicePromise; the chosen
   * screen is drawn once the chat service resolves.
   */
  private void handleCallEnded() {
    hideFilters();
    chatServicePromise.done(new ChatServiceTask.Callback(context) {
      @Override public void onResult(Object o) {
        onChatService((ChatService) o);
      }

      public void onChatService(ChatService chatService) {
        switch (lastCallInfo.getEndReason()) {
          case BUSY:
            showBusyState(chatService);
            break;
          case DECLINED:
            showDeclinedState();
            break;
          case DROPPED:
          case NOT_ESTABLISHED:
            // A caller whose app-to-app call drops sees the busy screen; a caller on any other
            // call type, including null, sees the dropped screen.
            if (isCaller) {
              if (callType == CallType.APP_TO_APP) {
                showBusyState(chatService);
              } else {
                showDroppedState(chatService);
              }
            } else {
              showDeclinedState();
            }
            break;
          case CONTACT_IS_UNREACHABLE:
            showDeclinedState();
            break;
          // SUCCESS falls here, and it is the only reason for which showDeclinedState can schedule
          // the move to idle.
          default:
            showDeclinedState();
            break;
        }
      }
    });
  }

  /**
   * Registers before sending the status request, so the reply broadcast can reach this receiver.
   */
  private void initBroadcastReceiver() {
    logger.v(TAG, "initBroadcastReceiver()");
    broadcastManager.register(this, resourceProvider.getIntentFilter());
    sendAction("com.elrefen.android.client.voip.VoipActionIntent.REQUEST_BROADCAST_VOIP_CLIENT_STATUS");
  }

  /**
   * Does nothing when no command was stored; a RetryCommand is tagged with the retry-button origin
   * before it runs.
   */
  @Override
  public void retryLastCall() {
    ActionCommand actionCommand = lastCallInfo.getActionCommand();
    if (actionCommand != null) {
      if (actionCommand instanceof RetryCommand) {
        ((RetryCommand) actionCommand).setOrigin(LastCallInfoData.OriginCall.RETRY_BUTTON);
      }
      actionCommand.execute();
    }
  }

  /**
   * A null JID changes nothing; otherwise callTimerController and callScreenPresenter must already
   * be set, and the new promise replaces any earlier one, so later intents wait on the service for
   * this JID.
   */
  @Override
  public void setRemoteJid(final Jid remoteJid) {

    if (remoteJid != null) {
      participantJid = remoteJid.asString();
      resolveCallType();

      // Notify Participant
      notifyParticipant(remoteJid);

      chatServicePromise =
          chatServiceProvider.getChatService(remoteJid)
              .done(new ChatServiceTask.Callback(context) {
                @Override
                public void onResult(Object o) {
                  onChatService((ChatService) o);
                }

                // Binds the contact's phone when one is found, otherwise the no-phone views; the
                // overlay is bound either way.
                public void onChatService(ChatService chatService) {
                  Optional<Phone> phone = findPhone(chatService, remoteJid);

                  if (phone.isPresent()) {
                    bindPhone(chatService, phone.get());
                  } else {
                    bindNoPhone(chatService);
                  }
                }
              });
    }
  }

  /**
   * Absent unless the JID is a phone JID whose name matches a phone known to the chat service; the
   * name is looked up once to test and again to fetch.
   */
  private Optional<Phone> findPhone(ChatService chatService, Jid remoteJid) {
    Optional<Phone> phone = Optional.absent();
    if (remoteJid.isPhoneJid()) {
      String name = remoteJid.getName();
      if (hasPhoneNamed(chatService, name)) {
        phone = chatService.findPhoneByName(name);
      }
    }
    return phone;
  }

  private void bindPhone(ChatService chatService, Phone phone) {
    callActionsPresenter.bindPhone(chatService, phone);
    callInfoPresenter.bindPhone(chatService, phone);
    callOverlayController.bindOverlay(chatService);
  }

  private void bindNoPhone(ChatService chatService) {
    callActionsPresenter.bindNoPhone(chatService);
    callInfoPresenter.bindNoPhone(chatService);
    callOverlayController.bindOverlay(chatService);
  }

  private boolean hasPhoneNamed(ChatService chatService, String name) {
    return chatService.findPhoneByName(name).isPresent();
  }

  /**
   * Compares the stored call type id against the two known ids; any other id leaves callType
   * unchanged.
   */
  private void resolveCallType() {
    if (LastCallInfoData.CallType.BRIDGING_CALL_TYPE_ID.equals(lastCallInfo.getCallType())) {
      callType = CallType.BRIDGING;
    } else if (LastCallInfoData.CallType.APP_TO_APP_CALL_TYPE_ID.equals(lastCallInfo.getCallType())) {
      callType = CallType.APP_TO_APP;
    }
  }

  private void notifyParticipant(Jid remoteJid) {
    callTimerController.setRemoteJid(remoteJid);
    callScreenPresenter.setRemoteJid(remoteJid);
  }

  /**
   * Keeps the field for the end policy and shows the same value on the actions presenter.
   */
  private void setCallDuration(long duration) {
    callDuration = duration;
    callActionsPresenter.setCallDuration(duration);
  }

  /**
   * The policy is asked first, then the end reason must be SUCCESS; an end reason of DECLINED
   * gives false whatever the policy says.
   */
  private boolean isCallEndable() {
    return callEndPolicy.shouldEndCall(callDuration) && callSucceeded();
  }

  private boolean callSucceeded() {
    return CallEndReason.SUCCESS.equals(lastCallInfo.getEndReason());
  }

  /**
   * Strictly greater is required: with 100 stored, a second 100 is ignored, while 101 is accepted
   * and becomes the stored value.
   */
  private boolean isNewerStateIntent(Intent intent) {
    long newTimestamp = intent.getLongExtra("com.elrefen.android.client.voip.VoipIntentExtra.TIMESTAMP", 0);
    boolean isNewerStateIntent = false;
    if (newTimestamp > lastStateTimestamp) {
      isNewerStateIntent = true;
      lastStateTimestamp = newTimestamp;
    } else {
      logger.v(TAG, "Ignoring state update intent after a newest one was previously received");
    }
    return isNewerStateIntent;
  }

  /**
   * The result decides what the busy and dropped info screens offer.
   */
  private boolean isCallPermitted(ChatService chatService) {
    return accountManager.isAllowed(chatService);
  }

  /**
   * Same as showRingingOutgoing, plus a chat status refresh.
   */
  private void showConnectingState() {
    callAudioController.resetAudio();
    callInfoPresenter.updateSpeaker(speakerEnabled);
    callScreenPresenter.updateCallState(deviceStateManager.getDeviceName(),
        deviceStateManager.getDeviceAddress(), audioSystem.isSpeakerOn(), callType, isCaller,
        speakerEnabled);
    callStatusPresenter.refreshChatStatus();
    callActionsPresenter.showCallActions(speakerEnabled, callType);
    callStatusPresenter.showStatus(speakerEnabled, callType);
  }

  private void showRingingOutgoing() {
    callAudioController.resetAudio();
    callInfoPresenter.updateSpeaker(speakerEnabled);
    callScreenPresenter.updateCallState(deviceStateManager.getDeviceName(),
        deviceStateManager.getDeviceAddress(), audioSystem.isSpeakerOn(), callType, isCaller,
        speakerEnabled);
    callActionsPresenter.showCallActions(speakerEnabled, callType);
    callStatusPresenter.showStatus(speakerEnabled, callType);
  }

  /**
   * Drawn only for the callee, so isCaller passed here is always false.
   */
  private void showEstablishingState() {
    callAudioController.resetAudio();
    callActionsPresenter.showEstablishingActions(speakerEnabled, callType, isCaller);
    callStatusPresenter.showStatus(speakerEnabled, callType);
    callInfoPresenter.updateSpeaker(speakerEnabled);
    callScreenPresenter.updateCallState(deviceStateManager.getDeviceName(),
        deviceStateManager.getDeviceAddress(), audioSystem.isSpeakerOn(), callType, isCaller,
        speakerEnabled);
  }

  /**
   * A non-empty filterImageUrl marks the call as filtered; with the empty default,
   * updateFilterState receives false.
   */
  private void showInProgress() {
    boolean isFilteredCall = !filterImageUrl.isEmpty();

    callActionsPresenter.hideCallActions();
    callStatusPresenter.showInProgressStatus(callType);
    callInfoPresenter.hideInfo();
    callScreenPresenter.updateAudioStateWithRoute(deviceStateManager.getDeviceName(),
        deviceStateManager.getDeviceAddress(), audioSystem.isSpeakerOn(), audioSystem.isMuted(), callType,
        isCaller);
    callTimerController.resetTimer();
    callActionsPresenter.updateFilterState(isFilteredCall, isCaller, callType);
  }

  /**
   * The busy and dropped screens differ only in which info the info presenter shows.
   */
  private void showBusyState(ChatService chatService) {
    callActionsPresenter.showEndingActions();
    callStatusPresenter.clearStatus();
    callInfoPresenter.showBusyInfo(isCallPermitted(chatService));
    callScreenPresenter.clearScreen();
    callPanelController.reset();
    callKeypadController.reset();
    callOverlayController.reset();
  }

  private void showDroppedState(ChatService chatService) {
    callActionsPresenter.showEndingActions();
    callStatusPresenter.clearStatus();
    callInfoPresenter.showDroppedInfo(isCallPermitted(chatService));
    callScreenPresenter.clearScreen();
    callPanelController.reset();
    callKeypadController.reset();
    callOverlayController.reset();
  }

  /**
   * Only a call that the policy accepts and that ended with SUCCESS stops audio and schedules the
   * idle check; for any other reason the screen stays until the next state.
   */
  private void showDeclinedState() {
    callActionsPresenter.clearActions();
    callPanelController.reset();
    callKeypadController.reset();
    callOverlayController.reset();
    callScreenPresenter.clearScreen();
    callStatusPresenter.clearStatus();
    if (isCallEndable()) {
      callAudioController.stopAudio();
      callInfoPresenter.clearInfo();
      scheduleCallEnd();
    } else {
      callInfoPresenter.clearInfo();
    }
  }

  /**
   * Leaves the panel, keypad and overlay as they are, unlike the end and error screens.
   */
  private void showRingingIncoming() {
    callAudioController.playRingtone();
    callActionsPresenter.showRingingActions();
    callInfoPresenter.showRingingInfo();
    callStatusPresenter.showRingingStatus(callType);
  }

  private void showChatConnecting() {
    callInfoPresenter.showConnectingInfo(speakerEnabled);
    callScreenPresenter.showConnectingScreen(deviceStateManager.getDeviceName(),
        deviceStateManager.getDeviceAddress(), audioSystem.isSpeakerOn(), callType, isCaller,
        speakerEnabled);
    callStatusPresenter.refreshChatStatus();
    callStatusPresenter.showConnectingStatus(speakerEnabled, callType);
    callActionsPresenter.showConnectedActions(speakerEnabled, callType);
  }

  /**
   * Identical to showNoConnectivityFallback; the presenters tell the two apart through
   * uiCallState.
   */
  private void showNoBonoFallback() {
    callActionsPresenter.showFallbackActions(uiCallState);
    callStatusPresenter.showErrorStatus(uiCallState);
    callInfoPresenter.showErrorInfo();
    callPanelController.reset();
    callKeypadController.reset();
    callOverlayController.reset();
    callScreenPresenter.clearScreen();
  }

  private void showNoConnectivityFallback() {
    callActionsPresenter.showFallbackActions(uiCallState);
    callStatusPresenter.showErrorStatus(uiCallState);
    callInfoPresenter.showErrorInfo();
    callPanelController.reset();
    callKeypadController.reset();
    callOverlayController.reset();
    callScreenPresenter.clearScreen();
  }

  /**
   * The activity finishes after ERROR_DISMISS_DELAY_MS whatever state arrives in between.
   */
  private void showErrorMessage(String message) {
    callActionsPresenter.showErrorText(message);
    callStatusPresenter.clearStatus();
    callInfoPresenter.showErrorMessageInfo();
    callPanelController.reset();
    callKeypadController.reset();
    callOverlayController.reset();
    callScreenPresenter.clearScreen();
    scheduleErrorDismiss();
  }

  /**
   * The listener's flag is set before the animation starts, so onAnimationStart makes the view
   * visible.
   */
  @Override public void showOverlay() {
    overlayVisible = true;
    Animation animation = animationLoader.loadAnimation(context, R.anim.slide_up_in);
    visibilityListener.setOverlayVisible(overlayVisible);
    animation.setAnimationListener(visibilityListener);
    animatedView.startAnimation(animation);
  }

  @Override public void showFilters() {
    callTimerController.showFilters();
  }

  @Override public void hideFilters() {
    callTimerController.hideFilters();
  }

  /**
   * Action filter state is updated here only during CALL_IN_PROGRESS; before that, showInProgress
   * reads filterImageUrl instead.
   */
  @Override public void showRemoteName(String filterUrl) {
    callScreenPresenter.showRemoteName(filterUrl);

    if (VoipState.CALL_IN_PROGRESS.equals(voipCallState)) {
      boolean isFilteredCall = !filterUrl.isEmpty();
      callActionsPresenter.updateFilterState(isFilteredCall, isCaller, callType);
    }
  }

  /**
   * Redraws the audio route on the screen before sliding the overlay out.
   */
  @Override public void hideOverlay() {
    overlayVisible = false;
    callScreenPresenter.updateAudioState(deviceStateManager.getDeviceName(),
        deviceStateManager.getDeviceAddress(), audioSystem.isSpeakerOn(), audioSystem.isMuted());
    Animation animation = animationLoader.loadAnimation(context, R.anim.slide_down_out);
    visibilityListener.setOverlayVisible(overlayVisible);
    animation.setAnimationListener(visibilityListener);
    animatedView.startAnimation(animation);
  }

  private void scheduleErrorDismiss() {
    handler.postDelayed(() -> finishActivity(), ERROR_DISMISS_DELAY_MS);
  }

  private void setVolumeStream(int volumeStream) {
    callActivityController.setVolumeControlStream(volumeStream);
  }

  private void finishActivity() {
    callActivityController.finish();
  }

  private void startProximityWakeLock() {
    logger.d(TAG, "startProximityWakeLock");
    proximityWakeLock.start();
  }

  private void stopProximityWakeLock() {
    logger.d(TAG, "stopProximityWakeLock");
    proximityWakeLock.stop();
  }

  private void showToast(final int msgId) {
    callActivityController.showToast(msgId);
  }

  private void notifyVoiceClientNotLoaded(final boolean isCallee) {
    chatServicePromise.done(new ChatServiceTask.Callback(context) {
      @Override public void onResult(Object o) {
        onChatService((ChatService) o);
      }

      public void onChatService(ChatService chatService) {
        callActivityController.updateSpeakerRoute(isCallee, chatService.getAudioRoute());
      }
    });
  }

  /**
   * Guards onCreate and onDestroy against repeated calls.
   */
  public enum VisualCallStateMachineState {
    CREATED, DESTROYED;
  }

  /**
   * CHAT_CONNECTING and the two WITH_FALLBACK values count as connecting for back press, HANG_UP
   * and INCOMING_CALL.
   */
  public enum UICallState {
    CHAT_CONNECTING, NO_BONO_WITH_FALLBACK, NO_BONO_WITHOUT_FALLBACK, NO_CONNECTIVITY_WITH_FALLBACK, NO_CONNECTIVITY_WITHOUT_FALLBACK, NOT_SUPPORTED_NUMBER
  }

  @Override public void onCallStarted() {
    // Do nothing
  }

  /**
   * A plus key is sent as 0 to both the panel and the keypad; the keypad also gets participantJid,
   * which stays null until setRemoteJid runs.
   */
  @Override public void onKeyEvent(int keyCode) {
    if (keyCode == KeyEvent.KEYCODE_PLUS) {
      keyCode = KeyEvent.KEYCODE_0;
    }
    callPanelController.onKeyEvent(keyCode);
    callKeypadController.sendKey(keyCode, participantJid);
  }

  @Override
  public String getCallTitle() {
    return callPanelController.getCallTitle();
  }

  @Override
  public void onCallPaused() {
    // Intentionally empty
  }

  @Override
  public void onCallResumed() {
    // Intentionally empty
  }

  /**
   * Headset and SCO changes all redraw the same audio state from the current device, speaker and
   * mute values.
   */
  @Override public void onHeadsetConnected() {
    showAudioState();
  }

  @Override public void onHeadsetDisconnected() {
    showAudioState();
  }

  @Override public void onScoOn() {
    showAudioState();
  }

  @Override public void onScoOff() {
    showAudioState();
  }

  /**
   * Reads the Bluetooth device and audio flags at call time, so the screen shows the route as it
   * is now.
   */
  private void showAudioState() {
    callScreenPresenter.updateAudioState(deviceStateManager.getDeviceName(),
        deviceStateManager.getDeviceAddress(), audioSystem.isSpeakerOn(), audioSystem.isMuted());
  }
}
