/*
 * Runs VoIP calls as an Android service: it takes start intents and in-process broadcasts, hands
 * call work to the VoipController, and keeps ringing, audio routing, the foreground notification
 * and call reporting in step with the call state. onCreate wires the listeners, receivers and call
 * session, then initialises the controller. onStartCommand sends each intent either to a
 * start-reason switch or to an integer command switch. Controller broadcasts reach
 * handleLocalBroadcast, and state updates there change the audio mode and the call UI. onDestroy
 * undoes the registrations and nulls voipController, which is why the broadcast handlers check it
 * for null. The fields pendingOutgoingCallerJid, currentVoipState, ringManager and
 * foregroundStarted carry state between these paths.
 */
package com.elrefen.messenger.service.voip;

import com.elrefen.messenger.R;
import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.elrefen.commons.log.Logger;
import com.elrefen.messenger.audio.AudioSystem;
import com.elrefen.messenger.audio.AudioSystem.AudioMode;
import com.elrefen.messenger.audio.RingManager;
import com.elrefen.messenger.service.voip.wrapper.VoipControllerState;
import com.elrefen.messenger.service.voip.wrapper.VoipControllerState.VoipState;
import com.elrefen.messenger.service.wear.WearCallBroadcastReceiver;
import com.elrefen.messenger.voip.constants.CallEndReason;
import com.elrefen.messenger.voip.core.managers.SignalingManager.TerminateReason;
import com.elrefen.xmpp.data.Jid;
import com.squareup.otto.Bus;

import unnamed.ActivityComponent;
import unnamed.AudioEstablishedReporter;
import unnamed.BluetoothSystem;
import unnamed.CallEventReporter;
import unnamed.CallSession;
import unnamed.CallUiFactory;
import unnamed.CallUiListener;
import unnamed.ComponentBuilder;
import unnamed.ConnectivityMonitor;
import unnamed.HangUpReporter;
import unnamed.InjectableService;
import unnamed.IntentDispatcher;
import unnamed.LoggerFactory;
import unnamed.NetworkMonitor;
import unnamed.ObjectUtils;
import unnamed.OsIntegrationSettings;
import javax.inject.Provider;
import unnamed.RingManagerFactory;
import unnamed.SessionStarter;
import unnamed.SilentRingManager;
import unnamed.StartupTracker;
import com.elrefen.messenger.util.TimeProvider;
import unnamed.TrackerIdGenerator;
import unnamed.VoipActionReceiver;
import unnamed.VoipController;
import unnamed.VoipNotificationManager;
import unnamed.VoipPermissionManager;
import unnamed.VoipPhoneStateListener;

/**
 * As a ConnectivityMonitor.Listener it is added in onCreate and removed in onDestroy. As the
 * AudioSystem callback it answers isMuted and onShutdownRequested through the controller.
 */
public class VoipService extends InjectableService implements ConnectivityMonitor.Listener, AudioSystem.Callback {
    /**
     * onCreate dereferences these public dependencies at once, so they must be set before it runs.
     * voipController is set to null in onDestroy.
     */
    public ConnectivityMonitor      connectivityMonitor;
    public VoipController           voipController;
    public VoipNotificationManager  notificationManager;
    public Bus                      eventBus;
    public OsIntegrationSettings    featureFlags;
    public LocalBroadcastManager    localBroadcastManager;
    public VoipActionReceiver       voipActionReceiver;
    public Provider<CallSession>    callSessionProvider;
    public StartupTracker           startupTracker;

    public AudioSystem      audioSystem;
    public IntentDispatcher intentDispatcher;

    public VoipPermissionManager     permissionManager;
    public TrackerIdGenerator        trackerIdProvider;
    public CallEventReporter         callEventReporter;
    public AudioEstablishedReporter  audioEstablishedReporter;
    public HangUpReporter            hangUpReporter;
    public RingManagerFactory        ringManagerFactory;
    public SessionStarter            sessionStarter;
    public CallUiFactory             uiFactory;
    public VoipPhoneStateListener    phoneStateListener;
    public BluetoothSystem           bluetoothController;
    public WearCallBroadcastReceiver wearCallReceiver;
    public NetworkMonitor networkMonitor;
    public TimeProvider timeProvider;

    private final Logger logger = LoggerFactory.getLogger();
    /**
     * onBind hands out this same binder to every client, and each client gets this service
     * instance back from it.
     */
    private final LocalBinder binder = new LocalBinder();

    /**
     * Created in initializeComponents and cleared in onDestroy. updateCallUi does nothing while it
     * is null.
     */
    private CallUiListener callUiListener;

    /**
     * Last state acted on by handleStateUpdate, used to drop repeated updates. It starts as null,
     * so the first state that arrives is always handled.
     */
    private VoipControllerState.VoipState currentVoipState;
    private CallSession callSession;
    private RingManager ringManager;

    /**
     * Remote JID of the outgoing call being placed. openVoiceActivity compares against it to
     * decide on the failure toast, and it is cleared on init, on hang-up and on call end.
     */
    private String pendingOutgoingCallerJid;
    private BroadcastReceiver localReceiver;
    private BroadcastReceiver uiReceiver;
    private BroadcastReceiver ringingReceiver;
    private BroadcastReceiver ringerModeReceiver;

    /**
     * Records whether startForeground has already run. The first notification promotes the service
     * and later ones only update it.
     */
    private boolean foregroundStarted;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With START_STICKY the system recreates the service after killing it and passes a null
        // intent, which analyzeIntent handles.
        logger.v("VoipService", "onStartCommand()");
        analyzeIntent(intent);
        return Service.START_STICKY;
    }

    @Override
    public IBinder onBind(final Intent intent) {
        return binder;
    }

    private void registerPhoneStateListener() {
        final TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE
                | PhoneStateListener.LISTEN_DATA_CONNECTION_STATE);
    }

    private void unregisterPhoneStateListener() {
        final TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
    }

    private void analyzeIntent(final Intent intent) {
        logger.v("VoipService", "analyzeIntent()");

        // A null intent means the system restarted this sticky service. Listeners are told by
        // broadcast, and nothing else is done.
        if (intent == null) {
            logger.v("VoipService", "analyzeIntent(): returning early because intent is null");
            sendBroadcast(new Intent(
                    "com.elrefen.android.client.voip.VoipNotificationIntent.NOTIFY_SERVICE_RESTARTED_BY_ANDROID"
            ));
            return;
        }

        startupTracker.onIntentReceived();
        // The start-reason extra picks the path. Intents without it must carry an integer command
        // instead.
        if (intent.hasExtra("com.elrefen.android.client.voip.VoipIntentExtra.SERVICE_START_REASON")) {
            handleStartIntent(intent);
        } else {
            handleNonStartIntent(intent);
        }
    }

    private void handleStartIntent(final Intent intent) {
        final String startReason = intent.getStringExtra("com.elrefen.android.client.voip.VoipIntentExtra.SERVICE_START_REASON");
        logger.v("VoipService", "handleStartIntent(): startReason=" + startReason);
        // A missing reason, or one stored as a non-string, ends here without any action.
        if (startReason == null) {
            return;
        }

        switch (startReason) {
            case "com.elrefen.android.client.voip.VoipActionIntent.SEND_NOTIFICATION":
                startForegroundNotification(intent);
                break;
            case "com.elrefen.android.client.voip.VoipActionIntent.CANCEL_VOIP_NOTIFICATION":
                stopForegroundNotification();
                break;
            case "com.elrefen.android.client.voip.VoipActionIntent.PERMISSIONS_STATUS_CHECK":
                permissionManager.checkPermissionsStatus();
                break;
            case "com.elrefen.android.client.voip.VoipActionIntent.OUTGOING_CALL":
                placeOutgoingCall(intent);
                // onReady is signalled even when placeOutgoingCall aborts because a call is
                // already active.
                startupTracker.onReady();
                break;
            default:
                // do nothing
                break;
        }
    }

    private void handleNonStartIntent(final Intent intent) {
        // -1 marks a missing command extra. For example, the bare restart intent built in
        // scheduleServiceRestart has no extras and stops here.
        final int intCommand = intent.getIntExtra("com.elrefen.android.client.voip.VoipIntentExtra.COMMAND", -1);
        if (intCommand == -1) {
            logger.v("VoipService", "handleNonStartIntent(): returning early because 'command' extra is missing");
            return;
        }

        final ServiceCommand command = ServiceCommand.fromOrdinal(intCommand);
        logger.v("VoipService", "handleNonStartIntent(): command=" + command);
        switch (command) {
            case SYNC_VOIP_ACTIVITY:
                synchronizeVoipStateAndActivity(intent);
                break;
            // These commands are recognised but only logged.
            case LOGOUT:
            case SET_NUMBER_OF_REMAINING_FAILED_VOIP_CONNECTIONS:
            case ON_CONNECTIVITY_CHANGE:
            case NONE:
                logger.v("VoipService", "handleNonStartIntent(): unused command '" + command + "'");
                break;
            default:
                logger.w("VoipService", "handleNonStartIntent(): unknown command '" + command + "'");
                break;
        }
    }

    /**
     * Reopens the voice activity when the controller is ringing or in a call. In every other state
     * it does nothing.
     */
    private void synchronizeVoipStateAndActivity(final Intent intent) {
        final String localJid = intent.getStringExtra("com.elrefen.android.client.voip.VoipIntentExtra.BARE_JID");

        logger.v("VoipService", "synchronizeVoipStateAndActivity(): " + localJid);

        switch (voipController.getVoipState()) {
            // The action is rewritten to INCOMING_CALL and the case falls through to the shared
            // branch, so the activity gets INCOMING_CALL as its INTENT_ACTION extra.
            case RINGING_INCOMING:
                intent.setAction("com.elrefen.android.client.voip.VoipActionIntent.INCOMING_CALL");
            case RINGING_OUTGOING:
            case CALL_CONNECTING:
            case CHECKING_CONNECTION_QUALITY:
            case CALL_ESTABLISHING:
            case CALL_IN_PROGRESS:
                // With no active session the activity counts as being in the background, and
                // openVoiceActivity then never adds the failure toast.
                final boolean fromBackground = !voipController.isSessionActive();
                openVoiceActivity(localJid, fromBackground, intent);
                break;
            default:
                // do nothing
                break;
        }
    }

    /**
     * Places an outgoing call, unless the current {@link VoipState} shows that another call
     * is still going on.
     */
    private void placeOutgoingCall(final Intent intent) {
        // The state is read before anything is changed, so the check below sees the state from
        // before this request.
        final VoipState voipState = voipController.getVoipState();
        final boolean isDummyCall = intent.getBooleanExtra("com.elrefen.android.client.voip.VoipIntentExtra.IS_DUMMY_CALL", false);
        String dummyCallJid = intent.getStringExtra("com.elrefen.android.client.voip.VoipIntentExtra.REMOTE_JID");
        // The dummy JID is cleared on every request, so a value from an earlier dummy call never
        // carries over to a real call.
        voipController.setDummyCallJid(null);
        if (isDummyCall) {
            voipController.setDummyCallJid(dummyCallJid);
        }
        // Calls start only from IDLE or from a finished state. For example, while in
        // RINGING_OUTGOING the request is logged as aborted and nothing else happens.
        if (VoipState.IDLE.equals(voipState) || VoipState.CALL_BUSY.equals(voipState) ||
                VoipState.CALL_REJECTED.equals(voipState) || VoipState.CALL_ENDED.equals(voipState)
                || VoipState.CALL_DROPPED.equals(voipState)) {

            logger.v("VoipService", "voipState is IDLE or CALL_BUSY or CALL_REJECTED or CALL_ENDED " +
                    "or CALL_DROPPED - triggering a call");

            // mark a call as pending before it is started
            voipController.preparePendingCall();

            if (isDummyCall) {
                // A dummy call takes its remote user from a serialized Jid extra and passes its
                // name. The REMOTE_JID string is only stored as the dummy JID.
                Jid remoteJid = (Jid) intent.getSerializableExtra("extra_chat_user_jid");
                voipController.startDummyCall(remoteJid.getName());
            } else {
                // The caller is remembered before the call starts, so openVoiceActivity below
                // finds remoteJid equal to pendingOutgoingCallerJid and skips the failure toast.
                rememberPendingOutgoingCaller(intent);
                startOutgoingCall(intent);
            }

            // The activity opens only if starting the call left the controller with a remote JID.
            // It is opened as foreground, which applies the toast check.
            if (this.voipController.getRemoteJid() != null) {
                openVoiceActivity(intent.getStringExtra("com.elrefen.android.client.voip.VoipIntentExtra.REMOTE_JID"), false, intent);
            } else {
                logger.w("VoipService", "maybePlaceOutgoingCall with null remote JID");
            }

        } else {
            logger.e("VoipService", "ABORT outgoing call state not in [IDLE, CALL_BUSY,  CALL_REJECTED, CALL_ENDED, CALL_DROPPED");
        }
    }

    private void openVoiceActivity(final String remoteJid,
                                   final boolean activityIsInBackground,
                                   final Intent receivedIntent) {
        // The failure-toast variant needs all three conditions: foreground, a JID other than the
        // pending outgoing caller, and no call available. Example: for an outgoing call to X, the
        // pending caller is X, so the result is false and a plain NEW_TASK launch follows.
        final boolean openVoiceActivityAndShowFailureToast =
                !activityIsInBackground &&
                        !remoteJid.equals(pendingOutgoingCallerJid) &&
                        !voipController.isCallAvailable();

        // The controller builds the base intent. The action that triggered the request is kept in
        // the INTENT_ACTION extra.
        final Intent i = voipController.createIntent();
        i.setAction("com.elrefen.android.client.voip.VoipActionIntent.OPEN_VOICE_ACTIVITY");
        i.putExtra("com.elrefen.android.client.voip.VoipIntentExtra.INTENT_ACTION", receivedIntent.getAction());
        if (openVoiceActivityAndShowFailureToast) {
            // CLEAR_TASK with NEW_TASK starts the activity in a fresh task, and the toast message
            // id travels as an int extra.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i.putExtra("com.elrefen.android.client.voip.VoipIntentExtra.TOAST_MSG", 2131231556);
        } else {
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Sent as a global broadcast. The permission-guarded voipActionReceiver listens for
        // OPEN_VOICE_ACTIVITY.
        sendBroadcast(i);
    }

    private void startOutgoingCall(final Intent intent) {
        logger.v("VoipService", "startOutgoingCall()");

        // add a tracker id if the intent has none yet
        int trackerId = intent.getIntExtra("com.elrefen.android.client.voip.VoipIntentExtra.TRACKER_ID", trackerIdProvider.nextId());

        // The id is written back so the controller reads the same tracker id from the intent.
        if (!intent.hasExtra("com.elrefen.android.client.voip.VoipIntentExtra.TRACKER_ID")) {
            intent.putExtra("com.elrefen.android.client.voip.VoipIntentExtra.TRACKER_ID", trackerId);
        }
        voipController.startOutgoingCall(intent);
    }

    private void rememberPendingOutgoingCaller(final Intent intent) {
        pendingOutgoingCallerJid = intent.getStringExtra("com.elrefen.android.client.voip.VoipIntentExtra.REMOTE_JID");
    }

    private void resetPendingOutgoingCallerJid() {
        logger.v("VoipService", "resetPendingOutgoingCallerJid()");
        pendingOutgoingCallerJid = null;
    }

    /**
     * A few actions get a side effect here first. Then every action, including those, goes to the
     * controller. Nothing happens after onDestroy, when voipController is null.
     */
    protected void passUIRequest(final Intent intent) {
        if (voipController != null) {
            final String action = intent.getAction();

            logger.v("VoipService", "passUIRequest(): " + intent);

            // a hang-up with a calling status and a tracker id clears the pending caller
            if ("com.elrefen.android.client.voip.VoipActionIntent.HANG_UP".equals(action) && (voipController.getCallingStatus() != null)
                    && voipController.getTrackerId() != -1) {
                resetPendingOutgoingCallerJid();
            } else if ("com.elrefen.android.client.voip.VoipActionIntent.ACCEPT_CALL".equals(action)) {
                // Accepting a call tells the permission manager which remote JID was accepted.
                handlePickUp();
            } else if ("com.elrefen.android.client.voip.VoipActionIntent.REQUEST_BROADCAST_VOIP_CLIENT_STATUS".equals(action)) {
                voipController.broadcastClientStatus();
            }
            // Forwarding comes after the side effects above, so the pending caller is already
            // cleared before the controller handles HANG_UP.
            voipController.handleUiRequest(intent);
        }
    }

    /**
     * Notification for outgoing call.
     */
    private void notifyNewOutgoingCall(final String jid, int trackerId) {
        // The controller derives the reporting id and details from the JID. trackerId is -1 when
        // the broadcast lacked the extra.
        callEventReporter.reportOutgoingCall(
                voipController.getReportingId(jid),
                trackerId,
                voipController.getReportingDetails(jid));
    }

    /**
     * Notification for successful call attempt and audio establishment.
     */
    private void registerAudioEstablished() {
        // Audio establishment is reported only while a remote JID is known. Otherwise it is just
        // logged.
        if (voipController.getRemoteJid() != null) {
            final String sender = voipController.getRegistrationSenderId();
            logger.v("VoipService", "registerAudioEstablished(), sender: " + sender
                    + ", trackerId: " + voipController.getTrackerId());
            audioEstablishedReporter.report(sender, voipController.getTrackerId());
        } else {
            logger.v("VoipService", "registerAudioEstablished() without remote JID");
        }
    }

    /**
     * Notification for pick up action.
     */
    private void handlePickUp() {
        if (voipController.getRemoteJid() != null) {
            permissionManager.onCallAccepted(voipController.getRemoteJid());
        } else {
            logger.v("VoipService", "handlePickUp() without remote JID");
        }
    }

    /**
     * Notification for hang up action.
     */
    private void registerHangUp(final String registrationSenderUid, int trackerId, final CallEndReason endReason) {
        logger.v("VoipService", "registerHangUp(), sender: " + registrationSenderUid + ", trackerId: " + trackerId);
        // -1 is the default used when the tracker id extra is missing, so such broadcasts are
        // logged as errors instead of reported.
        if (registrationSenderUid != null && trackerId != -1) {
            hangUpReporter.report(registrationSenderUid, trackerId, endReason);
        } else {
            logger.e("VoipService", "Trying to notify a hang-up operation with invalid parameters"
                    + " (registrationSenderUid: " + registrationSenderUid
                    + ", trackerId: " + trackerId + ")");
        }
    }

    private void initLocalBroadcastReceiver() {
        logger.v("VoipService", "initBroadcastReceiver()");

        // Hands off to handleLocalBroadcast, which is synchronized with the other state handlers.
        localReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                final String action = intent.getAction();
                logger.v("VoipService", "localBroadcastReceiver.onReceive(): " + action);
                handleLocalBroadcast(intent);
            }
        };

        // Each action here needs a matching case in handleLocalBroadcast, and an unmatched action
        // falls into its empty default.
        final IntentFilter filter = new IntentFilter();
        filter.addAction("com.elrefen.android.client.voip.VoipNotificationIntent.NOTIFY_TELEPHONY_CALL_INITIATED");
        filter.addAction("com.elrefen.android.client.voip.VoipNotificationIntent.NOTIFY_VOICE_CLIENT_NOT_LOADED");
        filter.addAction("com.elrefen.android.client.voip.VoipNotificationIntent.NOTIFY_VOIP_STATE_UPDATE");
        filter.addAction("com.elrefen.android.client.voip.VoipNotificationIntent.NOTIFY_AUDIO_ESTABLISHED");
        filter.addAction("com.elrefen.android.client.voip.VoipNotificationIntent.NOTIFY_NEW_OUTGOING_CALL");
        filter.addAction("com.elrefen.android.client.voip.VoipNotificationIntent.NOTIFY_CALL_ENDED");
        filter.addAction("com.elrefen.messenger.action.session_data_renewed");

        // LocalBroadcastManager delivers only broadcasts sent inside this app's process.
        localBroadcastManager.registerReceiver(localReceiver, filter);
    }

    private void initUiBroadcastReceiver() {
        logger.v("VoipService", "initUiBroadcastReceiver()");

        // UI requests go through passUIRequest, which ignores them once the controller is gone.
        uiReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                final String action = intent.getAction();
                logger.v("VoipService", "uiBroadcastReceiver.onReceive(): " + action);
                passUIRequest(intent);
            }
        };

        final IntentFilter filter = new IntentFilter();
        filter.addAction("com.elrefen.android.client.voip.VoipActionIntent.CHANGE_VOIP_STATE_TO_IDLE");
        filter.addAction("com.elrefen.android.client.voip.VoipActionIntent.HANG_UP");
        filter.addAction("com.elrefen.android.client.voip.VoipActionIntent.SET_BLUETOOTH_ON");
        filter.addAction("com.elrefen.android.client.voip.VoipActionIntent.SET_BLUETOOTH_OFF");
        filter.addAction("com.elrefen.android.client.voip.VoipActionIntent.TOGGLE_MUTE");
        filter.addAction("com.elrefen.android.client.voip.VoipActionIntent.TOGGLE_SPEAKER");
        filter.addAction("com.elrefen.android.client.voip.VoipActionIntent.SET_SPEAKER_OM");
        filter.addAction("com.elrefen.android.client.voip.VoipActionIntent.SET_SPEAKER_OFF");
        filter.addAction("com.elrefen.android.client.voip.VoipActionIntent.ACCEPT_CALL");
        filter.addAction("com.elrefen.android.client.voip.VoipActionIntent.REQUEST_BROADCAST_VOIP_CLIENT_STATUS");
        filter.addAction("com.elrefen.android.client.voip.intent.VoipDebugIntent.Action.GET_DEBUG_INFO");
        filter.addAction("com.elrefen.android.client.voip.VoipActionIntent.SEND_FILTER_DTMF");
        filter.addAction("com.elrefen.android.client.voip.VoipActionIntent.SEND_DTMF");

        localBroadcastManager.registerReceiver(uiReceiver, filter);
    }

    private void initRingingBroadcastReceiver() {
        ringingReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                final String action = intent.getAction();

                logger.v("VoipService", "ringingBroadcastReceiver.onReceive(): " + action);

                // The action cannot be null here, since only intents matching the filter below are
                // delivered.
                switch (action) {
                    case "com.elrefen.android.client.voip.VoipActionIntent.RING_CONNECTING":
                        getRingManager().ringConnecting();
                        break;
                    case "com.elrefen.android.client.voip.VoipActionIntent.RING_INCOMING":
                        // The ringer mode listener starts before the incoming ring, so ringer mode
                        // changes during ringing replay the ring.
                        startRingerModeListener();
                        getRingManager().ringIncoming();
                        break;
                    case "com.elrefen.android.client.voip.VoipActionIntent.RING_OUTGOING":
                        getRingManager().ringOutgoing();
                        break;
                    case "com.elrefen.android.client.voip.VoipActionIntent.RING_COMPLETED":
                        // The completion tone is played first, then all ringing is silenced.
                        getRingManager().ringCompleted();
                        getRingManager().silence();
                        break;
                    case "com.elrefen.android.client.voip.VoipActionIntent.BLUETOOTH_ON":
                        bluetoothController.enableBluetoothSco();
                        break;
                    case "com.elrefen.android.client.voip.VoipActionIntent.BLUETOOTH_OFF":
                        bluetoothController.disableBluetoothSco();
                        break;
                    case "com.elrefen.android.client.voip.VoipActionIntent.SPEAKER_OM":
                        audioSystem.setSpeakerOn();
                        break;
                    case "com.elrefen.android.client.voip.VoipActionIntent.SPEAKER_OFF":
                        audioSystem.setSpeakerOff();
                        break;
                    case "com.elrefen.android.client.voip.VoipActionIntent.SPEAKER_TOGGLED":
                        if (audioSystem.isSpeakerOn()) {
                            audioSystem.setSpeakerOff();
                        } else {
                            audioSystem.setSpeakerOn();
                        }
                        break;
                    case "com.elrefen.android.client.voip.VoipActionIntent.MUTE_TOGGLED":
                        // Mute and speaker toggles read the current audio state and apply the
                        // opposite.
                        if (audioSystem.isMicrophoneMuted()) {
                            audioSystem.unmute();
                        } else {
                            audioSystem.mute();
                        }
                        break;
                    case "com.elrefen.android.client.voip.VoipActionIntent.STOP_RINGING":
                        // The ringer listener is removed before silencing, so a ringer mode change
                        // cannot restart the ring afterwards.
                        stopRingerModeListener();
                        getRingManager().silence();
                        break;
                    case "com.elrefen.android.client.voip.VoipActionIntent.RING_BUSY":
                        getRingManager().ringBusy();
                        break;
                    case "com.elrefen.android.client.voip.VoipActionIntent.RING_ENDED":
                        getRingManager().ringEnded();
                        break;
                    case "com.elrefen.android.client.voip.VoipActionIntent.RING_REJECTED":
                        getRingManager().ringRejected();
                        break;
                    default:
                        break;
                }
            }
        };

        // Must stay in step with the switch above. An action listed here without a case is
        // silently ignored.
        final IntentFilter filter = new IntentFilter();
        filter.addAction("com.elrefen.android.client.voip.VoipActionIntent.RING_CONNECTING");
        filter.addAction("com.elrefen.android.client.voip.VoipActionIntent.RING_INCOMING");
        filter.addAction("com.elrefen.android.client.voip.VoipActionIntent.RING_OUTGOING");
        filter.addAction("com.elrefen.android.client.voip.VoipActionIntent.RING_COMPLETED");
        filter.addAction("com.elrefen.android.client.voip.VoipActionIntent.SPEAKER_TOGGLED");
        filter.addAction("com.elrefen.android.client.voip.VoipActionIntent.MUTE_TOGGLED");
        filter.addAction("com.elrefen.android.client.voip.VoipActionIntent.SPEAKER_OM");
        filter.addAction("com.elrefen.android.client.voip.VoipActionIntent.SPEAKER_OFF");
        filter.addAction("com.elrefen.android.client.voip.VoipActionIntent.BLUETOOTH_ON");
        filter.addAction("com.elrefen.android.client.voip.VoipActionIntent.BLUETOOTH_OFF");
        filter.addAction("com.elrefen.android.client.voip.VoipActionIntent.STOP_RINGING");
        filter.addAction("com.elrefen.android.client.voip.VoipActionIntent.RING_BUSY");
        filter.addAction("com.elrefen.android.client.voip.VoipActionIntent.RING_ENDED");
        filter.addAction("com.elrefen.android.client.voip.VoipActionIntent.RING_REJECTED");

        localBroadcastManager.registerReceiver(ringingReceiver, filter);
    }

    private synchronized void startRingerModeListener() {
        // Stopping first ensures at most one ringer mode receiver is ever registered.
        stopRingerModeListener();

        ringerModeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                // Every ringer mode change replays the incoming ring, which picks up the new mode.
                getRingManager().playIncomingRing();
            }
        };

        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AudioManager.RINGER_MODE_CHANGED_ACTION);
        // Registered on the service context, not LocalBroadcastManager, because
        // RINGER_MODE_CHANGED_ACTION is a system broadcast.
        registerReceiver(ringerModeReceiver, intentFilter);
    }

    private synchronized void stopRingerModeListener() {
        // The null check makes this safe to call repeatedly, from STOP_RINGING and from onDestroy.
        if (ringerModeReceiver != null) {
            unregisterReceiver(ringerModeReceiver);
            ringerModeReceiver = null;
        }
    }

    protected synchronized void handleLocalBroadcast(final Intent intent) {
        logger.v("VoipService", "handleLocalBroadcast(): " + intent.getAction());

        final String action = intent.getAction();

        // After onDestroy nulls the controller, late broadcasts are dropped here.
        if (voipController != null) {
            switch (action) {
                case "com.elrefen.android.client.voip.VoipNotificationIntent.NOTIFY_NEW_OUTGOING_CALL":
                    notifyNewOutgoingCall(
                            intent.getStringExtra("com.elrefen.android.client.voip.VoipIntentExtra.REMOTE_JID"),
                            intent.getIntExtra("com.elrefen.android.client.voip.VoipIntentExtra.TRACKER_ID", -1));
                    break;

                case "com.elrefen.android.client.voip.VoipNotificationIntent.NOTIFY_TELEPHONY_CALL_INITIATED":
                    voipController.onTelephonyCallInitiated();
                    break;

                case "com.elrefen.android.client.voip.VoipNotificationIntent.NOTIFY_VOIP_STATE_UPDATE": {
                    final Bundle extras = intent.getExtras();
                    // The state arrives as a serialized VoipState extra. A missing value is logged
                    // in handleStateUpdate.
                    handleStateUpdate((VoipState) extras.get("com.elrefen.android.client.voip.VoipIntentExtra.VOIP_CALL_STATE"));
                    break;
                }

                case "com.elrefen.android.client.voip.VoipNotificationIntent.NOTIFY_AUDIO_ESTABLISHED":
                    registerAudioEstablished();
                    break;

                case "com.elrefen.android.client.voip.VoipNotificationIntent.NOTIFY_VOICE_CLIENT_NOT_LOADED":
                    // If the voice client did not load, the service asks to shut down.
                    requestShutdown();
                    break;

                case "com.elrefen.android.client.voip.VoipNotificationIntent.NOTIFY_CALL_ENDED":
                    registerHangUp(
                            intent.getStringExtra("com.elrefen.android.client.voip.VoipIntentExtra.REGISTRATION_SENDER_ID"),
                            intent.getIntExtra("com.elrefen.android.client.voip.VoipIntentExtra.TRACKER_ID", -1),
                            (CallEndReason) intent.getSerializableExtra("com.elrefen.android.client.voip.VoipIntentExtra.END_REASON")
                    );
                    break;

                case "com.elrefen.messenger.action.session_data_renewed":
                    startupTracker.onReady();
                    break;

                default:
                    // do nothing
                    break;
            }
        }
    }

    private void handleStateUpdate(final VoipState state) {
        if (state == null) {
            logger.w("VoipService", "handleStateUpdate(): state missing!");
            return;
        }

        // A state equal to the last one handled is ignored. For example, a second CALL_CONNECTING
        // does not switch the speaker off again.
        if (ObjectUtils.equals(currentVoipState, state)) {
            return;
        }
        currentVoipState = state;

        logger.v("VoipService", "handleStateUpdate(state: " + state + ")");

        switch (state) {
            case RINGING_INCOMING:
                // The UI binds while ringing and is told to finish when the call terminates.
                setRingingAudioMode();
                updateCallUi(true, /* finishOnCallTermination */ true);
                break;
            case CALL_CONNECTING:
                // The speaker is forced off when connecting, so the call starts on the earpiece
                // unless changed later.
                turnOffSpeakerIfOn();
                setInCallAudioMode();
                updateCallUi(true, /* finishOnCallTermination */ true);
                break;
            // Every terminal state, and IDLE, goes through endCall.
            case CALL_BUSY:
            case CALL_DROPPED:
            case CALL_ENDED:
            case CALL_REJECTED:
            case IDLE:
                endCall();
                break;
            case CALL_IN_PROGRESS:
                // Only the audio mode is set here. The UI was already bound on CALL_CONNECTING or
                // RINGING_INCOMING.
                setInCallAudioMode();
                break;
            default:
                break;
        }
    }

    private void endCall() {
        // Audio stops before the UI is unbound, and the pending caller is cleared so the next call
        // starts fresh.
        stopAudioAndRinging();
        resetPendingOutgoingCallerJid();
        updateCallUi(false, true);
    }

    private void updateCallUi(final boolean bound, final boolean finishOnCallTermination) {
        // Does nothing before initializeComponents or after onDestroy.
        if (callUiListener != null) {
            callUiListener.update(bound, finishOnCallTermination);
        }
    }

    private void setRingingAudioMode() {
        audioSystem.setAudioMode(AudioMode.MODE_RINGING);
    }

    private void setInCallAudioMode() {
        // Any ring override is ended before entering in-call mode.
        getRingManager().endRingOverride();
        audioSystem.setAudioMode(AudioMode.MODE_IN_CALL);
    }

    private void turnOffSpeakerIfOn() {
        if (audioSystem.isSpeakerOn()) {
            audioSystem.setSpeakerOff();
        }
    }

    private void stopAudioAndRinging() {
        audioSystem.stopAudio();
        getRingManager().silence();
        // Silencing and ending the override together leave the ring manager quiet after a call.
        getRingManager().endRingOverride();
    }

    private void requestShutdown() {
        logger.v("VoipService", "requestShutdown()");
        // The stop runs through intentDispatcher rather than directly inside the current handler.
        intentDispatcher.dispatch(this::stopServiceWithBroadcast);
    }

    private void stopServiceWithBroadcast() {
        getRingManager().silence();
        // voipActionReceiver's filter includes STOP_SERVICE.
        sendBroadcast(new Intent(
                "com.elrefen.android.client.voip.VoipActionIntent.STOP_SERVICE"
        ));
    }

    @Override
    public void onCreate() {
        logger.v("VoipService", "onCreate");
        // super.onCreate runs first. The controller is initialised last, after the receivers and
        // session that handle its broadcasts are in place.
        super.onCreate();

        eventBus.register(this);

        audioSystem.setCallback(this);

        registerPhoneStateListener();
        sessionStarter.start();
        networkMonitor.start();
        connectivityMonitor.addListener(this);
        initializeComponents();
        voipController.init();
    }

    private void initializeComponents() {
        // If VoIP is disabled, all receivers are still registered and onReady is still signalled
        // after the shutdown request.
        resetPendingOutgoingCallerJid();
        permissionManager.initialize();
        callUiListener = uiFactory.create(this);
        initCallSession();
        initLocalBroadcastReceiver();
        initUiBroadcastReceiver();
        initRingingBroadcastReceiver();
        registerActionReceiver();
        registerStateUpdateReceiver();
        if (!featureFlags.isVoipEnabled()) {
            requestShutdown();
        }
        startupTracker.onReady();
    }

    private synchronized void initCallSession() {
        // Each service instance gets a new session from the provider. It is attached to the
        // session starter and detached in onDestroy.
        callSession = callSessionProvider.get();
        callSession.attach(sessionStarter);
    }

    private void registerStateUpdateReceiver() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction("com.elrefen.android.client.voip.VoipNotificationIntent.NOTIFY_VOIP_STATE_UPDATE");
        // The wear receiver also receives state updates and is unregistered in onDestroy.
        localBroadcastManager.registerReceiver(wearCallReceiver, filter);
    }

    /**
     * Registers the receiver for external VoIP actions, guarded by a permission.
     */
    private void registerActionReceiver() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction("com.elrefen.android.client.voip.VoipActionIntent.INCOMING_CALL");
        filter.addAction("com.elrefen.android.client.voip.VoipActionIntent.STOP_SERVICE");
        filter.addAction("com.elrefen.android.client.voip.VoipActionIntent.HANG_UP");
        filter.addAction("com.elrefen.android.client.voip.VoipActionIntent.OPEN_VOICE_ACTIVITY");

        // Registered on the application context with a permission, so only holders of that
        // permission can deliver these actions. onDestroy must unregister it on the same context.
        getApplicationContext().registerReceiver(voipActionReceiver, filter,
                getString(R.string.voip_actions_permission), null);
    }

    @Override
    public synchronized void onDestroy() {
        // Receivers are unregistered first, so no broadcast reaches the half-torn-down state. The
        // session is detached before it is destroyed.
        super.onDestroy();

        logger.v("VoipService", "onDestroy()");
        localBroadcastManager.unregisterReceiver(localReceiver);
        localBroadcastManager.unregisterReceiver(uiReceiver);
        localBroadcastManager.unregisterReceiver(ringingReceiver);
        localBroadcastManager.unregisterReceiver(wearCallReceiver);
        getApplicationContext().unregisterReceiver(voipActionReceiver);

        stopRingerModeListener();

        destroyRingManager();
        callSession.detach(sessionStarter);
        connectivityMonitor.removeListener(this);
        sessionStarter.stop();
        networkMonitor.stop();
        callSession.destroy();
        callSession = null;
        updateCallUi(false, true);
        callUiListener = null;

        // A running call is cancelled before the controller is destroyed and nulled.
        if (voipController.isCallInProgress()) {
            voipController.terminate(TerminateReason.CANCEL);
        }
        voipController.destroy();
        voipController = null;

        audioSystem.setCallback(null);

        eventBus.unregister(this);

        unregisterPhoneStateListener();
    }

    private RingManager getRingManager() {
        // Created lazily on first use. onDestroy calls destroyRingManager, and any later call
        // would create a fresh instance.
        if (ringManager == null) {
            ToneGenerator tg = null;
            try {
                // Volume 80 on ToneGenerator's 0–100 scale, on the voice call stream. The
                // constructor can throw RuntimeException.
                tg = new ToneGenerator(AudioManager.STREAM_VOICE_CALL, 80);
            } catch (RuntimeException ex) {
                logger.d("VoipService", "ToneGenerator constructor failed with RuntimeException: " + ex);
            }
            // If the tone generator cannot be built, a SilentRingManager stands in, so ringing
            // calls never need null checks.
            ringManager = tg == null ? new SilentRingManager() : ringManagerFactory.create(tg);
        }
        return ringManager;
    }

    private void destroyRingManager() {
        if (ringManager != null) {
            ringManager.destroy();
            ringManager = null;
        }
    }

    @Override
    @TargetApi(14)
    public void onTaskRemoved(final Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        performTaskRemovalCleanup();
    }

    private void performTaskRemovalCleanup() {
        terminateCallAndCleanup();
        scheduleServiceRestart();
    }

    private void terminateCallAndCleanup() {
        // The call is ended and cleaned up synchronously, before the restart alarm is set.
        markCallEnded();
        hangUpAndReset();
    }

    private void terminateCallAndStop() {
        // Unlike terminateCallAndCleanup, the cleanup here is dispatched through intentDispatcher
        // instead of run inline.
        markCallEnded();
        requestStopService();
    }

    private void markCallEnded() {
        // The end reason is set before the session is terminated.
        voipController.setCallEndReason(CallEndReason.NO_REASON);
        voipController.terminateSession(TerminateReason.SUCCESS);
    }

    private void hangUpAndReset() {
        // Ends the call state first, then drops foreground mode and the notification.
        endCall();
        stopForegroundNotification();
    }

    private void requestStopService() {
        intentDispatcher.dispatch(this::hangUpAndReset);
    }

    /**
     * Starts a foreground VoIP notification which sets this service into foreground
     * mode ({@link android.app.Service#startForeground}).
     *
     * @param intent intent containing VoIP notification type and information.
     */
    public void startForegroundNotification(final Intent intent) {
        // A missing notification extra leaves the foreground state unchanged.
        final Notification notification = intent.getParcelableExtra("com.elrefen.android.client.voip.VoipIntentExtra.NOTIFICATION");
        if (notification != null) {
            // Only the first notification calls startForeground. Later ones go through
            // notificationManager.update.
            if (!foregroundStarted) {
                startForeground(notificationManager.getNotificationId(), notification);
                foregroundStarted = true;
            } else {
                notificationManager.update(notification);
            }
        }
    }

    /**
     * Stops the foreground VoIP notification and removes the service from foreground mode.
     */
    public void stopForegroundNotification() {
        // stopForeground(true) also removes the notification. Resetting the flag lets the next
        // notification call startForeground again.
        stopForeground(true);
        foregroundStarted = false;
    }

    private void scheduleServiceRestart() {
        logger.d("VoipService", "scheduling VoipService restart");
        // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier restart intent for this
        // service. The intent has no extras, so the restarted service gets past the null check and
        // stops at the missing command.
        final PendingIntent operation = PendingIntent.getService(this,
                0 /* requestCode */,
                new Intent(this, VoipService.class),
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        final AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP fires 10000 ms (10 seconds) after the current time and wakes the device if
        // needed.
        alarmManager.set(AlarmManager.RTC_WAKEUP, timeProvider.currentTimeMillis() + 10000, operation);
    }

    @Override
    public boolean isMuted() {
        return voipController.isMuted();
    }

    @Override
    public void onShutdownRequested() {
        // The call is ended with the cleanup dispatched, then a separate dispatch stops the
        // service.
        terminateCallAndStop();
        requestShutdown();
    }

    @Override
    protected ActivityComponent<VoipService> createComponent(
            ComponentBuilder componentBuilder) {
        // Adds VoipModule to the supplied builder to form this service's component.
        return componentBuilder.plus(new VoipModule());
    }

    public interface VoipComponent extends ActivityComponent<VoipService> {
    }

    public class LocalBinder extends Binder {
        /**
         * Lets bound clients in the same process call this service directly.
         */
        public VoipService getService() {
            return VoipService.this;
        }
    }
}
