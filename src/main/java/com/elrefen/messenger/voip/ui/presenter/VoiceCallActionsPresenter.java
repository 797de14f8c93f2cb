/*
 * Maps call state events to the state of the action buttons shown to a Listener, and sends accept
 * and hang-up requests as broadcast intents through ReceiverRegistry. The visual call state
 * machine calls the methods at the end, and each of them forwards to one of the named state
 * callbacks. When a call ends, the reason from LastCallInfoData decides between a plain completion
 * and a dropped call. After a dropped or failed call, a redial button appears only if a phone
 * number was stored and PhoneChecker allows it; otherwise a close button appears. The state
 * callbacks dereference listener without a check, so setListener must be called before any of
 * them.
 */
package com.elrefen.messenger.voip.ui.presenter;

import android.content.Intent;

import com.elrefen.commons.base.Optional;
import com.elrefen.commons.log.Logger;
import com.elrefen.messenger.cloudcontacts.domain.phone.Phone;
import com.elrefen.messenger.voip.VisualCallStateMachine.CallType;
import com.elrefen.messenger.voip.VisualCallStateMachineImpl.UICallState;
import com.elrefen.messenger.voip.constants.CallEndReason;
import com.elrefen.messenger.voip.domain.LastCallInfoData;

import javax.inject.Inject;

import unnamed.CallActionsPresenter;
import unnamed.CallStateCallbacks;
import unnamed.ChatService;
import unnamed.ChatUser;
import unnamed.LoggerFactory;
import unnamed.PhoneChecker;
import unnamed.ReceiverRegistry;

public class VoiceCallActionsPresenter implements CallStateCallbacks, CallActionsPresenter {

    /**
     * Button layouts the listener is told to show; ENDED_STATE can be followed at once by
     * DROPPED_STATE when the end reason is an error.
     */
    public enum CallActionButtonsUiState {
        RINGING_STATE, IN_PROGRESS_STATE, BUSY_STATE, INCOMING_STATE, DROPPED_STATE, ENDED_STATE, NATIVE_CALL_FALLBACK
    }

    private Listener listener;
    private ChatUser chatUser;
    /**
     * Stays absent until setChatUserAndPhone runs while a listener is set, and then decides
     * whether redial is offered.
     */
    private Optional<Phone> phone = Optional.absent();

    protected final Logger logger = LoggerFactory.getLogger();

    private final LastCallInfoData reasonProvider;
    private final PhoneChecker phoneChecker;
    private final ReceiverRegistry broadcaster;

    @Inject
    public VoiceCallActionsPresenter(
            LastCallInfoData reasonProvider,
            PhoneChecker phoneChecker,
            ReceiverRegistry broadcaster) {
        this.reasonProvider = reasonProvider;
        this.phoneChecker = phoneChecker;
        this.broadcaster = broadcaster;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void acceptCall() {
        // This intent carries no chat user, unlike the chat variant sent by hangUpViaChat.
        Intent acceptIntent = new Intent("com.elrefen.android.client.voip.VoipActionIntent.ACCEPT_CALL");
        broadcaster.send(acceptIntent);
    }

    public void hangUp() {
        Intent hangUpIntent = new Intent("com.elrefen.android.client.voip.VoipActionIntent.HANG_UP");
        broadcaster.send(hangUpIntent);
    }

    public void hangUpViaChat() {
        // Sends nothing when no chat user has been set.
        sendChatIntent("com.elrefen.android.client.voip.VoipActionIntent.HANG_UP");
    }

   @Override
    public void onCalling(boolean canRefuse) {
        listener.setButtonState(CallActionButtonsUiState.RINGING_STATE);
        updateRingControls(canRefuse);
    }

    @Override
    public void onCallInProgress() {
        listener.setButtonState(CallActionButtonsUiState.IN_PROGRESS_STATE);
        updateRingControls(false);
    }

    @Override
    public void onBusy(boolean canRefuse) {
        listener.setButtonState(CallActionButtonsUiState.BUSY_STATE);
        // The canRefuse flag is passed on as the retry flag; showEndingActions always passes true
        // for a busy call.
        listener.setCanRetry(canRefuse);
    }

    @Override
    public void onCallDropped(boolean canRetry) {
        listener.setButtonState(CallActionButtonsUiState.DROPPED_STATE);
        listener.setCanRetry(canRetry);

        // A retryable drop shows the retry prompt; otherwise the close or redial control is chosen
        // by showPostCallControls.
        if (canRetry) {
            listener.showRetryPrompt();
        } else {
            showPostCallControls();
        }
    }

    @Override
    public void onCallEnded() {
        handleCallEnded();
    }

    @Override
    public void onIncomingCall() {
        // Buttons are reset before the incoming layout is set, so no control left from an earlier
        // call stays visible.
        listener.resetButtons();
        listener.setButtonState(CallActionButtonsUiState.INCOMING_STATE);
    }

    @Override
    public void onNativeCallFallback() {
        listener.setButtonState(CallActionButtonsUiState.NATIVE_CALL_FALLBACK);
        listener.showNativeFallback();
    }

    @Override
    public void onCallFailed() {
        listener.setButtonState(CallActionButtonsUiState.DROPPED_STATE);
        showPostCallControls();
    }

    @Override
    public void onRinging(boolean canRefuse) {
        listener.setButtonState(CallActionButtonsUiState.RINGING_STATE);
        updateRingControls(canRefuse);
    }

    @Override
    public void setChatUserAndPhone(ChatUser chatUser, Phone phone) {
        setChatUser(chatUser);
        // The phone is stored only when a listener exists. Example: if this runs before
        // setListener, phone stays absent, and a later failed call shows the close button instead
        // of redial.
        if (listener != null) {
            this.phone = Optional.of(phone);
            listener.setPhone(phone);
        }
    }

    @Override
    public void setChatUser(ChatUser chatUser) {
        this.chatUser = chatUser;
    }

    private void handleCallEnded() {
        // ENDED_STATE is set first, and the error reasons below replace it with DROPPED_STATE.
        listener.setButtonState(CallActionButtonsUiState.ENDED_STATE);

        switch (reasonProvider.getEndReason()) {
        case NO_REASON:
        case SUCCESS:
            listener.onCallCompleted();
            break;
        case MSISDN_NOT_ALLOWED:
        case CONTACT_IS_UNREACHABLE:
        case SERVICE_UNAVAILABLE:
        case NO_BALANCE:
        case UNKNOWN_NUMBER:
            listener.setButtonState(CallActionButtonsUiState.DROPPED_STATE);
            showPostCallControls();
            break;
        // Any other reason, such as BUSY, leaves ENDED_STATE with no further control shown.
        default:
        }
    }

    private void showPostCallControls() {
        // Redial needs a stored phone whose number PhoneChecker allows; either one missing gives
        // the close button.
        if (!phone.isPresent() || !isPhoneAllowed(phone.get().getNumber())) {
            listener.showCloseButton();
        } else {
            listener.showRedialButton();
        }
    }

    private boolean isPhoneAllowed(String phone) {
        return phoneChecker.isAllowed(phone);
    }

    private void updateRingControls(boolean canRefuse) {
        if (canRefuse) {
            listener.showChatControls();
        } else {
            listener.showNoChatControls();
        }
    }

    private void sendChatIntent(String action) {
        // With no chat user, no intent is sent and nothing is reported.
        if (chatUser != null) {
            Intent hangUpIntent = new Intent();
            hangUpIntent.setAction(action);
            hangUpIntent.putExtra("extra_chat_user_jid", chatUser.getJid());
            broadcaster.send(hangUpIntent);
        }
    }

    // The visual call state machine's calls, each shown as the call state it stands for.

    @Override public void bindPhone(ChatService chatService, Phone phone) {
        setChatUserAndPhone(chatService, phone);
    }

    @Override public void bindNoPhone(ChatService chatService) {
        setChatUser(chatService);
    }

    @Override public void setCallDuration(long duration) {
        // The action buttons show no duration.
    }

    /**
     * Outgoing call actions are shown as ringing without chat controls.
     */
    @Override public void showCallActions(boolean speakerEnabled, CallType callType) {
        onCalling(false);
    }

    @Override public void showEstablishingActions(boolean speakerEnabled, CallType callType, boolean isCaller) {
        onRinging(false);
    }

    @Override public void hideCallActions() {
        onCallInProgress();
    }

    @Override public void updateFilterState(boolean isFilteredCall, boolean isCaller, CallType callType) {
        // A filtered call keeps its End call button: the filter shows on the features' filter button.
    }

    @Override public void showEndingActions() {
        // Only BUSY is shown as busy; every other end reason is shown as a drop, and both cases
        // allow a retry.
        if (reasonProvider.getEndReason() == CallEndReason.BUSY) {
            onBusy(true);
        } else {
            onCallDropped(true);
        }
    }

    @Override public void clearActions() {
        onCallEnded();
    }

    @Override public void showRingingActions() {
        onIncomingCall();
    }

    @Override public void showConnectedActions(boolean speakerEnabled, CallType callType) {
        onCalling(false);
    }

    @Override public void showFallbackActions(UICallState uiCallState) {
        onNativeCallFallback();
    }

    @Override public void showErrorText(String message) {
        onCallFailed();
    }

    /**
     * Receives every button update this presenter produces.
     */
    public interface Listener {
        void setCanRetry(boolean canRetry);

        void showChatControls();

        void showNoChatControls();

        void showRedialButton();

        void showCloseButton();

        void showRetryPrompt();

        void setButtonState(CallActionButtonsUiState state);

        void onCallCompleted();

        void showNativeFallback();

        void resetButtons();

        void setPhone(Phone phone);
    }
}
