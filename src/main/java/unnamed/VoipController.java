package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;

import com.elrefen.commons.log.Logger;
import com.elrefen.interactivenotifications.mapper.AndroidNotificationMapper;
import com.elrefen.ioc.ForApplication;
import com.elrefen.messenger.R;
import com.elrefen.messenger.service.voip.ServiceCommand;
import com.elrefen.messenger.service.voip.VoipService;
import com.elrefen.messenger.service.voip.wrapper.VoipControllerState.VoipState;
import com.elrefen.messenger.voip.constants.CallEndReason;
import com.elrefen.messenger.voip.constants.CallEndSubreason;
import com.elrefen.messenger.voip.core.managers.SignalingManager.TerminateReason;
import com.elrefen.messenger.voip.domain.LastCallInfoData;
import com.elrefen.messenger.voip.ui.VoiceCallActivity;
import com.elrefen.stubs.voip.VoipServer;
import com.elrefen.voice.core.CallEvent;
import com.elrefen.xmpp.data.Jid;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The VoIP calls as the VoIP service drives them: the call's state, its other side and tracker id,
 * and the local broadcasts that tell the service, the call screen and the watch of each change
 * (NOTIFY_VOIP_STATE_UPDATE, each second with its duration while the call is in progress), the
 * ring actions and the call's foreground notification, and the audio of the UI's requests. The
 * media and signalling engine (WebRTC and the VoIP server) is not in this build: its stand-in,
 * com.elrefen.stubs.voip.VoipServer, takes the calls placed here and tells what the other phone
 * does. The caller sets the call's state on it before the call goes out; the reason a call ended
 * goes to the last call's info.
 */
@Singleton
public class VoipController implements VoipManager, CallStateManager {

    /**
     * Each action, notification and extra name is one of these prefixes plus a suffix. Receivers
     * match on the full string.
     */
    private static final String ACTION = "com.elrefen.android.client.voip.VoipActionIntent.";
    private static final String NOTIFY = "com.elrefen.android.client.voip.VoipNotificationIntent.NOTIFY_";
    private static final String EXTRA = "com.elrefen.android.client.voip.VoipIntentExtra.";

    private final Logger logger = LoggerFactory.getLogger();
    private final Context context;
    private final LocalBroadcastManager broadcasts;
    private final LastCallInfoData lastCallInfo;
    private final TrackerIdGenerator trackerIdGenerator;
    private final ContactsService contactsService;
    /**
     * Server events and duration ticks all run on the main thread through this handler.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself each second until terminateSession removes it. Each startCall adds its own
     * chain, and removeCallbacks stops them all.
     */
    private final Runnable durationTick = new Runnable() {
        @Override public void run() {
            broadcastClientStatus();
            handler.postDelayed(this, 1000);
        }
    };

    private VoipState voipState = VoipState.IDLE;
    private String remoteJid;
    private String dummyCallJid;
    /**
     * -1 while no tracker id is known, the same as the TRACKER_ID extra's default.
     */
    private int trackerId = -1;
    private boolean pendingCall;
    private boolean muted;
    private boolean caller;
    /**
     * Last stamp sent, kept so that stamps only grow.
     */
    private long stateTimestamp;
    private CallEndReason callEndReason = CallEndReason.NO_REASON;
    private CallEndSubreason callEndSubreason = CallEndSubreason.NO_SUBREASON;
    private Participant participant;
    /**
     * Taken from elapsedRealtime, so the duration ignores changes to the wall clock.
     */
    private long inProgressSince;

    @Inject
    public VoipController(@ForApplication Context context, LastCallInfoData lastCallInfo,
            TrackerIdGenerator trackerIdGenerator, ContactsService contactsService) {
        this.context = context;
        this.broadcasts = LocalBroadcastManager.getInstance(context);
        this.lastCallInfo = lastCallInfo;
        this.trackerIdGenerator = trackerIdGenerator;
        this.contactsService = contactsService;
        // Each server event is posted to the main thread. An event name CallEvent does not have
        // makes valueOf throw there.
        VoipServer.connect((event, jid) -> handler.post(() -> onCallEvent(CallEvent.valueOf(event), jid)));
    }

    /** Tells the listeners the state the controller starts in. */
    public void init() {
        broadcastClientStatus();
    }

    /**
     * Clears the call without announcing it.
     */
    public void destroy() {
        remoteJid = null;
        voipState = VoipState.IDLE;
    }

    public VoipState getVoipState() {
        return voipState;
    }

    /** Null while no call is on, else the call's state. */
    public VoipState getCallingStatus() {
        return isCallInProgress() ? voipState : null;
    }

    public boolean isCallInProgress() {
        // Every other state counts as a call on, including CALL_CONNECTING and both ringing
        // states.
        return voipState != VoipState.IDLE && voipState != VoipState.CALL_BUSY && voipState != VoipState.CALL_DROPPED
                && voipState != VoipState.CALL_ENDED && voipState != VoipState.CALL_REJECTED;
    }

    public boolean isSessionActive() {
        return isCallInProgress();
    }

    /** A call the screen can show: placed, and no longer only pending. */
    public boolean isCallAvailable() {
        return remoteJid != null && !pendingCall;
    }

    public void setDummyCallJid(String dummyCallJid) {
        this.dummyCallJid = dummyCallJid;
    }

    public void preparePendingCall() {
        pendingCall = true;
    }

    /** An outgoing call to the intent's REMOTE_JID, counted under its TRACKER_ID. */
    public void startOutgoingCall(Intent intent) {
        // Read before placeCall so that the NEW_OUTGOING_CALL broadcast carries it. It is -1 when
        // the extra is absent.
        trackerId = intent.getIntExtra(EXTRA + "TRACKER_ID", -1);
        placeCall(intent.getStringExtra(EXTRA + "REMOTE_JID"));
        // Sent after placeCall, so CALL_CONNECTING has already been announced and remoteJid is
        // null if the extra was missing.
        broadcasts.sendBroadcast(new Intent(NOTIFY + "NEW_OUTGOING_CALL")
                .putExtra(EXTRA + "REMOTE_JID", remoteJid)
                .putExtra(EXTRA + "TRACKER_ID", trackerId));
    }

    /** A test call to the dummy-call jid set before; it is not reported as an outgoing call. */
    public void startDummyCall(String name) {
        logger.v("VoipController", "startDummyCall(" + name + ")");
        // With no dummy jid set, nothing is placed and the state goes to IDLE.
        placeCall(dummyCallJid);
    }

    private void placeCall(String jid) {
        remoteJid = jid;
        // Only a real jid makes this side the caller. caller picks the tone when the call goes in
        // progress.
        caller = jid != null;
        pendingCall = false;
        muted = false;
        if (jid != null) {
            // A null jid sends nothing to the server.
            VoipServer.initiate(jid);
        }
        setState(jid == null ? VoipState.IDLE : VoipState.CALL_CONNECTING);
    }

    /** What the other phone does, as the VoIP server tells it; a call that comes during a call gets busy. */
    private void onCallEvent(CallEvent event, String jid) {
        logger.v("VoipController", "onCallEvent(" + event + ", " + jid + ")");
        switch (event) {
            case RECEIVED_INITIATE:
                // A second incoming call gets busy. The current call's state is left alone.
                if (isCallInProgress()) {
                    VoipServer.busy(jid);
                    break;
                }
                remoteJid = jid;
                // Incoming calls get a fresh tracker id here. Outgoing ones take the intent's.
                trackerId = trackerIdGenerator.nextId();
                caller = false;
                muted = false;
                setState(VoipState.RINGING_INCOMING);
                // The command goes as its ordinal, so the enum's order must be the same where the
                // service reads it.
                context.startService(new Intent(context, VoipService.class)
                        .putExtra(EXTRA + "COMMAND", ServiceCommand.SYNC_VOIP_ACTIVITY.ordinal())
                        .putExtra(EXTRA + "BARE_JID", jid));
                break;
            case RECEIVED_RINGING:
                setState(VoipState.RINGING_OUTGOING);
                break;
            case RECEIVED_ACCEPT:
                startCall();
                break;
            case RECEIVED_REJECT:
                // Set before terminateSession, which saves it to the last call's info and then
                // resets it.
                callEndReason = CallEndReason.DECLINED;
                terminateSession(TerminateReason.DECLINE);
                break;
            case RECEIVED_TERMINATE:
                // SUCCESS marks the end as succeeded only for a call in progress. Otherwise the
                // reason set before stays.
                terminateSession(TerminateReason.SUCCESS);
                break;
            default:
                break;
        }
    }

    /** The call is answered, on either side: in progress, its duration announced each second. */
    private void startCall() {
        // Set before setState, so the broadcast it sends reports a duration of 0.
        inProgressSince = SystemClock.elapsedRealtime();
        setState(VoipState.CALL_IN_PROGRESS);
        // The first tick comes a second later. For example, at 61.5 s in progress DURATION is 61.
        handler.postDelayed(durationTick, 1000);
    }

    public String getRemoteJid() {
        return remoteJid;
    }

    public int getTrackerId() {
        return trackerId;
    }

    /** The call's other side, under which its reports are filed. */
    public String getRegistrationSenderId() {
        return remoteJid;
    }

    public String getReportingId(String jid) {
        // The jid's name part. A null jid gives null.
        return jid == null ? null : new Jid(jid).getName();
    }

    public String getReportingDetails(String jid) {
        return jid == null ? null : new Jid(jid).getDomain();
    }

    public boolean isMuted() {
        return muted;
    }

    public void setCallEndReason(CallEndReason callEndReason) {
        this.callEndReason = callEndReason;
    }

    @Override public void setTrackerId(int trackerId) {
        this.trackerId = trackerId;
    }

    @Override public void setEndReason(CallEndReason endReason) {
        setCallEndReason(endReason);
    }

    @Override public void setEndSubreason(CallEndSubreason endSubreason) {
        this.callEndSubreason = endSubreason;
    }

    @Override public void setParticipant(Participant participant) {
        this.participant = participant;
    }

    /** The intent that opens the call screen on this call. */
    public Intent createIntent() {
        return new Intent().setPackage(context.getPackageName())
                .putExtra(EXTRA + "REMOTE_JID", remoteJid)
                .putExtra(EXTRA + "TRACKER_ID", trackerId)
                .putExtra(EXTRA + "VOIP_CALL_STATE", voipState);
    }

    /** Each announcement is stamped later than the one before: receivers drop any not newer. */
    public synchronized void broadcastClientStatus() {
        // Strictly increasing, even within one millisecond or if the clock steps back. For
        // example, previous 1000 and clock 1000 give 1001.
        stateTimestamp = Math.max(System.currentTimeMillis(), stateTimestamp + 1);
        broadcasts.sendBroadcast(new Intent(NOTIFY + "VOIP_STATE_UPDATE")
                .putExtra(EXTRA + "VOIP_CALL_STATE", voipState)
                .putExtra(EXTRA + "TIMESTAMP", stateTimestamp)
                .putExtra(EXTRA + "VOIP_IS_CALLER", caller)
                .putExtra(EXTRA + "REMOTE_JID", remoteJid)
                .putExtra(EXTRA + "DURATION", voipState == VoipState.CALL_IN_PROGRESS
                        ? (SystemClock.elapsedRealtime() - inProgressSince) / 1000 : 0)
                .putExtra("extra_chat_user_jid", remoteJid == null ? null : new Jid(remoteJid)));
    }

    /** Announces the state, then plays its ring action and shows or cancels the call's notification. */
    private void setState(VoipState state) {
        logger.v("VoipController", voipState + " -> " + state);
        // The new state is announced before its ring action and notification.
        voipState = state;
        broadcastClientStatus();
        switch (state) {
            case CALL_CONNECTING:
                sendAudioAction("RING_CONNECTING");
                sendNotification();
                break;
            case RINGING_OUTGOING:
                sendAudioAction("RING_OUTGOING");
                break;
            case RINGING_INCOMING:
                sendAudioAction("RING_INCOMING");
                sendNotification();
                break;
            case CALL_IN_PROGRESS:
                // The caller hears the completed tone, and the answering side's ringing stops.
                sendAudioAction(caller ? "RING_COMPLETED" : "STOP_RINGING");
                break;
            case CALL_ENDED:
                // Reads the reason terminateSession just saved to the last call's info, since its
                // own field is already reset.
                sendAudioAction(CallEndReason.DECLINED == lastCallInfo.getEndReason() ? "RING_REJECTED" : "RING_ENDED");
                // Only CALL_ENDED cancels the notification.
                requestService("CANCEL_VOIP_NOTIFICATION", null);
                break;
            default:
                break;
        }
    }

    /**
     * The call's foreground notification, on the app's channel: the other side, named as the local
     * contacts store names its number (else the number); it opens the call screen.
     */
    private void sendNotification() {
        // Notification channels exist only from API 26. Creating the same id again does not add a
        // second channel.
        if (Build.VERSION.SDK_INT >= 26) {
            context.getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
                    AndroidNotificationMapper.CHANNEL_ID, context.getString(R.string.notifications_channel),
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Both states that reach here have remoteJid set. Its name part is the number looked up in
        // contacts.
        String number = new Jid(remoteJid).getName();
        // Either outcome sends the notification, with the contact's name or the bare number.
        contactsService.getCloudContactByMsisdn(number)
                .onSuccess(contact -> sendNotification(contact.getDisplayName()))
                .onFailure(e -> sendNotification(number));
    }

    private void sendNotification(String name) {
        requestService("SEND_NOTIFICATION", new NotificationCompat.Builder(context, AndroidNotificationMapper.CHANNEL_ID)
                .setSmallIcon(R.drawable.voip_call_icon)
                .setContentTitle(name)
                .setOngoing(true)
                .setContentIntent(PendingIntent.getActivity(context, 0,
                        createIntent().setClass(context, VoiceCallActivity.class),
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT))
                .build());
    }

    private void requestService(String startReason, Notification notification) {
        context.startService(new Intent(context, VoipService.class)
                .putExtra(EXTRA + "SERVICE_START_REASON", ACTION + startReason)
                .putExtra(EXTRA + "NOTIFICATION", notification));
    }

    public void terminate(TerminateReason reason) {
        terminateSession(reason);
    }

    /**
     * Ends the call on: the end is announced with its reason (a call in progress that is ended
     * succeeds), which the last call's info keeps, then the state is CALL_ENDED.
     */
    public void terminateSession(TerminateReason reason) {
        logger.v("VoipController", "terminateSession(" + reason + "): " + callEndReason + ", " + callEndSubreason
                + " with " + participant);
        // With no call on this does nothing. There is no broadcast and no CALL_ENDED, and the
        // reason set before is kept.
        if (!isCallInProgress()) {
            return;
        }
        // A reason set earlier, such as DECLINED, is overwritten only when a call in progress ends
        // normally.
        if (voipState == VoipState.CALL_IN_PROGRESS && reason == TerminateReason.SUCCESS) {
            callEndReason = CallEndReason.SUCCESS;
        }
        handler.removeCallbacks(durationTick);
        VoipServer.terminate();
        // Saved before CALL_ENDED is set, because setState reads it to pick the ring.
        lastCallInfo.setEndReason(callEndReason);
        broadcasts.sendBroadcast(new Intent(NOTIFY + "CALL_ENDED")
                .putExtra(EXTRA + "REGISTRATION_SENDER_ID", getRegistrationSenderId())
                .putExtra(EXTRA + "TRACKER_ID", trackerId)
                .putExtra(EXTRA + "END_REASON", callEndReason));
        // Reset after the broadcast, so the broadcast still carried the jid and reason. The next
        // call starts with NO_REASON.
        remoteJid = null;
        callEndReason = CallEndReason.NO_REASON;
        setState(VoipState.CALL_ENDED);
    }

    /** As the call states do, a cellular call that starts is only noted. */
    public void onTelephonyCallInitiated() {
        logger.v("VoipController", "onTelephonyCallInitiated()");
    }

    /**
     * The call screen's requests: hang-up and idle end the call (a ringing incoming call's hang-up
     * declines it), accepting puts a ringing call in progress, keys and voice filters go to the
     * call on the VoIP server; the others become audio actions.
     */
    public void handleUiRequest(Intent intent) {
        String action = String.valueOf(intent.getAction());
        switch (action) {
            case ACTION + "HANG_UP":
                // Hanging up a ringing incoming call counts as declining it. In any other state it
                // is an ordinary end.
                if (voipState == VoipState.RINGING_INCOMING) {
                    callEndReason = CallEndReason.DECLINED;
                    terminateSession(TerminateReason.DECLINE);
                } else {
                    terminateSession(TerminateReason.SUCCESS);
                }
                break;
            case ACTION + "ACCEPT_CALL":
                // Ignored unless ringing incoming, so a repeated accept does not restart the
                // duration.
                if (voipState == VoipState.RINGING_INCOMING) {
                    startCall();
                }
                break;
            case ACTION + "CHANGE_VOIP_STATE_TO_IDLE":
                // Ends any call first, announcing CALL_ENDED, then goes to IDLE even if no call
                // was on.
                terminateSession(TerminateReason.SUCCESS);
                remoteJid = null;
                setState(VoipState.IDLE);
                break;
            case ACTION + "TOGGLE_MUTE":
                // Only the flag flips here. The muting is left to whoever hears MUTE_TOGGLED.
                muted = !muted;
                sendAudioAction("MUTE_TOGGLED");
                break;
            case ACTION + "TOGGLE_SPEAKER":
                sendAudioAction("SPEAKER_TOGGLED");
                break;
            case ACTION + "SET_SPEAKER_OM":
                sendAudioAction("SPEAKER_OM");
                break;
            case ACTION + "SET_SPEAKER_OFF":
                sendAudioAction("SPEAKER_OFF");
                break;
            case ACTION + "SET_BLUETOOTH_ON":
                sendAudioAction("BLUETOOTH_ON");
                break;
            case ACTION + "SET_BLUETOOTH_OFF":
                sendAudioAction("BLUETOOTH_OFF");
                break;
            case DtmfSender.ACTION:
                VoipServer.sendDtmf(intent.getStringExtra(DtmfSender.EXTRA_DTMF));
                break;
            case ACTION + "SEND_FILTER_DTMF":
                // Filter 0 when the extra is missing.
                VoipServer.setFilter(intent.getIntExtra(EXTRA + "CALL_FILTER_ID", 0));
                break;
            default:
                logger.v("VoipController", "handleUiRequest(): nothing to do for " + action);
                break;
        }
    }

    private void sendAudioAction(String name) {
        // A local broadcast, so only receivers in this process hear it.
        broadcasts.sendBroadcast(new Intent(ACTION + name));
    }
}
