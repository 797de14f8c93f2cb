/*
 * Base class for the states of a call state machine driven by a VoipSession, which enters and
 * exits each state in turn. enterState records the entry time and arms an optional expiration
 * timer, whose task calls onExpired on the timer's own thread; it then notifies the session, and
 * exitState cancels the timer. handleCallEvent first does bookkeeping shared by every state for
 * signalling and media events, then routes the event to hooks for the current call, another call
 * or a remote termination. endCall ends the session with a reason and installs an idle or ended
 * state, chosen by configuration.
 */
package com.elrefen.messenger.service.voip.wrapper;

import android.content.Intent;

import com.elrefen.commons.log.Logger;
import com.elrefen.messenger.voip.constants.CallEndReason;
import com.elrefen.messenger.voip.constants.CallEndSubreason;
import com.elrefen.statistics.clients.constants.VoIpClientConstants;
import com.elrefen.voice.core.CallEvent;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.CallEndedState;
import unnamed.CallEventHandler;
import unnamed.IdleState;
import unnamed.LoggerFactory;
import unnamed.MediaController;
import unnamed.VoipDependencies;
import unnamed.VoipSession;
import unnamed.VoipStatistics;

public abstract class VoipControllerState implements CallEventHandler {
    public final VoipSession session;
    /**
     * Read by handleCallEvent to skip the session callback and statistic for a repeated initiate
     * ack; changed only through setInitiateAckReceived.
     */
    private boolean initiateAckReceived;
    /**
     * Created lazily and set back to null on cancel; both methods that touch it are synchronized
     * on this state.
     */
    protected Timer expirationTimer;
    public boolean active;
    public final Logger logger = LoggerFactory.getLogger();
    /**
     * True after handleCallEvent when the switch recognised the event, false for events that fell
     * to its default branch.
     */
    public boolean eventHandled;
    public final VoipDependencies dependencies;
    /**
     * Taken from System.nanoTime, so it only serves for elapsed-time differences such as the
     * ring-out duration.
     */
    public long enteredAtNanos;

    public VoipControllerState(VoipSession session, VoipDependencies dependencies) {
        this.session = session;
        this.dependencies = dependencies;
    }

    /**
     * The timestamp is taken before the timer is armed so both measure from the same moment; the
     * session hears of the entry last.
     */
    public void enterState() {
        this.logger.v("VoipControllerState", "enterState()");
        this.enteredAtNanos = System.nanoTime();
        startExpirationTimer();
        this.session.onEnterState();
    }

    /**
     * Cancelling here keeps a state that has been left from receiving onExpired later.
     */
    public void exitState() {
        this.logger.v("VoipControllerState", "exitState()");
        cancelExpirationTimer();
    }

    /**
     * A result of -1 means no timer; for example, an expiration of 30000 schedules onExpired 30000
     * ms later. An existing Timer is reused, so two calls without a cancel schedule two tasks.
     */
    public synchronized void startExpirationTimer() {
        this.logger.v("VoipControllerState", "startExpirationTimer()");
        int expirationMs = getExpirationMillis();
        if (this.session.useAlternateExpiration()) {
            expirationMs = getAlternateExpirationMillis();
        }
        if (expirationMs != -1) {
            if (this.expirationTimer == null) {
                this.expirationTimer = new Timer("VoipControllerState");
                this.logger.v("VoipControllerState", "new expirationTimer: " + this.expirationTimer);
            }
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    VoipControllerState.this.logger.v("VoipControllerState", "expirationTimer::run()");
                    // Runs on the Timer thread, not on the thread that entered the state, so
                    // overrides of onExpired must tolerate that.
                    VoipControllerState.this.onExpired();
                }
            };
            this.logger.v("VoipControllerState", "schedule expiration timer in " + expirationMs + " millis");
            this.expirationTimer.schedule(task, expirationMs);
        }
    }

    public synchronized void cancelExpirationTimer() {
        if (this.expirationTimer != null) {
            this.logger.v("VoipControllerState", "cancelExpirationTimer() for timer " + this.expirationTimer);
            this.expirationTimer.cancel();
            this.expirationTimer.purge();
            // A cancelled java.util.Timer rejects new tasks, so the field is cleared to make the
            // next start build a fresh Timer.
            this.expirationTimer = null;
        }
    }

    @Override
    public void handleCallEvent(CallEvent callEvent, String sessionId) {
        this.eventHandled = true;
        this.logger.v("VoipControllerState", toString() + "::handleCallEvent(" + callEvent + ", " + sessionId + ")");
        VoipStatistics statistics = this.dependencies.getStatistics();
        MediaController mediaController = this.dependencies.getMediaController();
        switch (callEvent) {
            case SENT_INITIATE:
                statistics.recordEvent(VoIpClientConstants.Events.SENT_INITIATE);
                this.session.sendInitiate();
                break;
            case RECEIVED_INITIATE_ACK:
                // Only the first ack, as tracked by the flag, notifies the session and records the
                // statistic; the initiate resend and the connected callback run on every ack.
                if (!getInitiateAckReceived()) {
                    this.session.onInitiateAckReceived();
                    statistics.recordEvent(VoIpClientConstants.Events.RECV_INITIATE_ACK);
                }
                this.session.sendInitiate();
                this.session.onCallConnected();
                break;
            case SENT_ACCEPT:
                statistics.recordEvent(VoIpClientConstants.Events.SENT_ACCEPT);
                mediaController.startMedia();
                break;
            case RECEIVED_ACCEPT:
                mediaController.startMedia();
                mediaController.configureMedia();
                statistics.recordEvent(VoIpClientConstants.Events.RECV_ACCEPT);
                break;
            case RECEIVED_ACCEPT_ACK:
            case MEDIA_CONNECTED:
                // Accept-ack and media-connected share this path: once media is ready the call id
                // is recorded and stored on the session and the controller is reset, otherwise
                // media is only marked pending.
                if (mediaController.isMediaReady()) {
                    statistics.recordEvent(mediaController.getConnectedEvent(), mediaController.getCallId());
                    this.session.setCallId(mediaController.getCallId());
                    mediaController.reset();
                    break;
                }
                mediaController.setMediaPending(true);
                break;
            default:
                this.eventHandled = false;
                break;
        }
        // A session termination received from the remote side is handled on its own.
        if (!callEvent.isSessionTerminate() || !callEvent.isEventReceived()) {
            // Every event except a received session termination takes this route and then
            // onCallEventProcessed; a received termination goes only to handleRemoteTermination,
            // which skips onCallEventProcessed.
            if (this.session.matchesCall(sessionId)) {
                handleCurrentCallEvent(callEvent, sessionId);
            } else {
                handleOtherCallEvent(callEvent, sessionId);
            }
            onCallEventProcessed(callEvent, sessionId);
            return;
        }
        handleRemoteTermination(callEvent, sessionId);
    }

    /**
     * Configuration picks the follow-up state: enabled returns to IdleState, otherwise
     * CallEndedState.
     */
    private void transitionToNextState() {
        if (this.dependencies.getConfig().isEnabled()) {
            this.session.setState(new IdleState(this.session, this.dependencies));
        } else {
            this.session.setState(new CallEndedState(this.session, this.dependencies));
        }
    }

    public boolean isSessionActive() {
        return this.session.isActive();
    }

    public void broadcastReceiveHandler(Intent intent) {
        this.logger.v("VoipControllerState", "broadcastReceiveHandler(): " + intent.getAction());
    }

    public void onPhoneCallInitiated() {
        this.logger.v("VoipControllerState", "handlePhoneCallInitiated()");
    }

    @Override
    public final void handleInitiate(String id, String from, String info, boolean incoming) {
        VoipStatistics statistics = this.dependencies.getStatistics();
        if (incoming) {
            statistics.recordEvent(VoIpClientConstants.Events.RECV_INITIATE);
        }
    }

    @Override
    public void onCallStatus(String id, int code) {
    }

    /**
     * The default of -1 disables the expiration timer; states override this to set a timeout.
     */
    public int getExpirationMillis() {
        return -1;
    }

    /**
     * Used instead of getExpirationMillis when the session asks for the alternate expiration; by
     * default both are equal.
     */
    public int getAlternateExpirationMillis() {
        return getExpirationMillis();
    }

    public void onExpired() {
        this.logger.v("VoipControllerState", "super.onExpired()");
    }

    public void stopRinging() {
        this.session.sendBroadcast("com.elrefen.android.client.voip.VoipActionIntent.STOP_RINGING");
    }

    /**
     * Nanoseconds since enterState are divided by 1000000 to give milliseconds, for example
     * 2500000000 ns becomes 2500 ms; the value is only meaningful after this state has been
     * entered.
     */
    public void reportRingOutDuration() {
        VoipStatistics statistics = this.dependencies.getStatistics();
        long durationNanos = System.nanoTime() - this.enteredAtNanos;
        statistics.recordEvent(VoIpClientConstants.Events.DURATION_RING_OUT, durationNanos / 1000000L);
    }

    public void sendRingCompleted() {
        this.session.sendBroadcast("com.elrefen.android.client.voip.VoipActionIntent.RING_COMPLETED");
    }

    public void sendRingIncoming() {
        this.session.sendBroadcast("com.elrefen.android.client.voip.VoipActionIntent.RING_INCOMING");
    }

    public void sendRingOutgoing() {
        this.session.sendBroadcast("com.elrefen.android.client.voip.VoipActionIntent.RING_OUTGOING");
    }

    public void sendRingConnecting() {
        this.session.sendBroadcast("com.elrefen.android.client.voip.VoipActionIntent.RING_CONNECTING");
    }

    public void sendRingBusy() {
        this.session.sendBroadcast("com.elrefen.android.client.voip.VoipActionIntent.RING_BUSY");
    }

    public void sendRingEnded() {
        this.session.sendBroadcast("com.elrefen.android.client.voip.VoipActionIntent.RING_ENDED");
    }

    public void sendRingRejected() {
        this.session.sendBroadcast("com.elrefen.android.client.voip.VoipActionIntent.RING_REJECTED");
    }

    @Override
    public String toString() {
        return "VoipControllerState";
    }

    public boolean getInitiateAckReceived() {
        return this.initiateAckReceived;
    }

    public void setInitiateAckReceived(boolean initiateAckReceived) {
        this.initiateAckReceived = initiateAckReceived;
    }

    public void endCall(CallEndReason callEndReason) {
        // The session ends the call before the state is replaced, so the reason is recorded by the
        // current state.
        this.session.endCallWithReason(callEndReason);
        transitionToNextState();
    }

    public void endCall(CallEndReason callEndReason, CallEndSubreason callEndSubreason) {
        this.session.endCallWithReason(callEndReason, callEndSubreason);
        transitionToNextState();
    }

    public abstract VoipState getVoipState();

    /**
     * States carried in call broadcasts and read back by receivers such as the wear receiver.
     */
    public enum VoipState {
        IDLE,
        CHECKING_CONNECTION_QUALITY,
        CALL_CONNECTING,
        RINGING_OUTGOING,
        RINGING_INCOMING,
        CALL_ESTABLISHING,
        CALL_IN_PROGRESS,
        CALL_DROPPED,
        CALL_ENDED,
        CALL_REJECTED,
        CALL_BUSY
    }
}
