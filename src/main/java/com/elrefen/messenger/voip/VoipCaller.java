/*
 * Starts an outgoing VoIP call. call first checks whether VoIP is disabled in config; if not, it
 * picks a path by the client the participant has, takes a new tracker id, records call stats,
 * updates shared call state in CallStateManager and hands an outgoing-call intent to the intent
 * sender. A call executor is created and run only when the result is OK. With VoIP disabled
 * nothing is sent, and the result tells an outdated app from an unsupported device. All
 * collaborators are fixed at construction.
 */
package com.elrefen.messenger.voip;

import android.content.Context;
import android.content.Intent;

import com.elrefen.commons.log.Logger;
import com.elrefen.messenger.core.services.ConnectionMonitor;
import com.elrefen.messenger.voip.constants.CallEndReason;
import com.elrefen.messenger.voip.constants.CallEndSubreason;
import com.elrefen.statistics.clients.constants.VoIpClientConstants;
import com.elrefen.xmpp.data.Jid;

import unnamed.AppVersionChecker;
import unnamed.CallExecutorFactory;
import unnamed.CallIntentSender;
import unnamed.CallStateManager;
import unnamed.CallStatsTracker;
import unnamed.LoggerFactory;
import unnamed.Participant;
import unnamed.TrackerIdGenerator;
import unnamed.VoipConfig;

public class VoipCaller {

    private final Logger logger = LoggerFactory.getLogger();

    private final VoipConfig voipConfig;
    private final TrackerIdGenerator trackerIdGenerator;
    private final CallIntentSender callIntentSender;
    private final CallStatsTracker callStatsTracker;
    private final CallStateManager callStateManager;
    private final Context context;
    private final AppVersionChecker appVersionChecker;
    private final ConnectionMonitor connectionMonitor;
    private final CallExecutorFactory callExecutorFactory;

    public VoipCaller(VoipConfig voipConfig,
                      AppVersionChecker appVersionChecker,
                      TrackerIdGenerator trackerIdGenerator,
                      CallIntentSender callIntentSender,
                      CallStatsTracker callStatsTracker,
                      CallStateManager callStateManager,
                      Context context,
                      ConnectionMonitor connectionMonitor,
                      CallExecutorFactory callExecutorFactory) {
        this.appVersionChecker = appVersionChecker;
        this.voipConfig = voipConfig;
        this.trackerIdGenerator = trackerIdGenerator;
        this.callIntentSender = callIntentSender;
        this.callStatsTracker = callStatsTracker;
        this.callStateManager = callStateManager;
        this.context = context;
        this.connectionMonitor = connectionMonitor;
        this.callExecutorFactory = callExecutorFactory;

        validateDependencies();
    }

    /**
     * Throws IllegalArgumentException if any of the seven listed collaborators is null; the
     * connection monitor and executor factory are outside this check.
     */
    private void validateDependencies() {
        if(voipConfig == null ||
                appVersionChecker == null ||
                trackerIdGenerator == null ||
                callIntentSender == null ||
                callStatsTracker == null ||
                callStateManager == null ||
                context == null) {
            throw new IllegalArgumentException("All params must be not null");
        }
    }

    /**
     * Triggers the call.
     *
     * @return {@link com.elrefen.messenger.voip.VoipCaller.VoipCallerResult}
     */
    public VoipCallerResult call(Participant participant, Jid destination) {
        // destination is not checked here; trackCallStart and createOutgoingCallIntent both
        // dereference it on the two sending paths.
        if (participant == null) {
            throw new IllegalArgumentException("participant cannot be null");
        }

        VoipCallerResult result;
        if (!voipConfig.getFeatures().isVoipDisabled()) {
            // A current client takes priority: a participant with both kinds of client goes down
            // this path, not the old-client one.
            if(participant.hasCurrentVoipClient()) {
                int trackerId = trackerIdGenerator.nextId();

                // Only this path stores the tracker id in call state; the old-client path uses its
                // id for stats and the intent alone.
                callStateManager.setTrackerId(trackerId);

                boolean isClientConnected = connectionMonitor.isConnected();
                boolean hasVoipClient =
                        participant.hasCurrentVoipClient() ||
                        participant.hasOldVoipClient();
                // Stats are recorded before the end reason is chosen, so a start is tracked even
                // when the contact is marked unreachable.
                trackCallStart(trackerId, destination);
                if (isClientConnected && !hasVoipClient) {
                    callStateManager.setEndReason(CallEndReason.CONTACT_IS_UNREACHABLE);
                } else {
                    resetCallState();
                }

                callStateManager.setParticipant(participant);
                // The last argument is the negation of hasVoipClient, so it is true only in the
                // same case that sets CONTACT_IS_UNREACHABLE.
                callIntentSender.send(
                        context,
                        participant,
                        createOutgoingCallIntent(trackerId, destination),
                        !hasVoipClient
                );
                result = VoipCallerResult.OK;
            }
            else if(participant.hasOldVoipClient()) {
                // Old-client path skips the connection check and always resets the end reason,
                // then sends with the flag set to false.
                int trackerId = trackerIdGenerator.nextId();

                trackCallStart(trackerId, destination);
                resetCallState();

                callStateManager.setParticipant(participant);
                callIntentSender.send(
                        context,
                        participant,
                        createOutgoingCallIntent(trackerId, destination),
                        false
                );

                result = VoipCallerResult.OK;
            } else {
                // This isn't normal, we should always have either an old or a new client in our
                // participant.
                logger.e("VoipCaller", "A Client with neither Old nor Current VoipClient! This should never happen!!");
                // Nothing is tracked or sent and no executor runs for this result.
                result = VoipCallerResult.ERROR_UNKNOWN;
            }
        }
        else {
            // With VoIP disabled no tracker id is taken and no stats are recorded; only the app
            // version decides the error.
            if (appVersionChecker.isOutdated()) {
                result = VoipCallerResult.ERROR_CALLING_FROM_OUTDATED_APP;
            } else {
                result = VoipCallerResult.ERROR_CALLING_FROM_NOT_SUPPORTED_DEVICE;
            }
        }

        // Executor creation is gated on OK, so the disabled and unknown-client paths never start
        // it.
        if (result == VoipCallerResult.OK) {
            callExecutorFactory.create(participant, destination).execute();
        }

        return result;
    }

    private void resetCallState() {
        // Clearing both reason and subreason keeps a value left from an earlier call from carrying
        // into this one.
        callStateManager.setEndReason(CallEndReason.NO_REASON);
        callStateManager.setEndSubreason(CallEndSubreason.NO_SUBREASON);
    }

    private void trackCallStart(int trackerId, Jid jid) {
        // Sends the Jid's name and domain separately, then logs the button-press event, in that
        // order.
        callStatsTracker.trackCall(false, trackerId, jid.getName(), jid.getDomain());
        callStatsTracker.trackEvent(VoIpClientConstants.Events.BUTTON_PRESSED);
    }

    private Intent createOutgoingCallIntent(int trackerId, Jid destination) {
        // The destination goes in twice: as the Jid object under the key StartCallActivity also
        // uses, and as its string form with the tracker id.
        Intent intent = new Intent("com.elrefen.android.client.voip.VoipActionIntent.OUTGOING_CALL");
        intent.putExtra("extra_chat_user_jid", destination);
        intent.putExtra("com.elrefen.android.client.voip.VoipIntentExtra.REMOTE_JID", destination.asString());
        intent.putExtra("com.elrefen.android.client.voip.VoipIntentExtra.TRACKER_ID", trackerId);
        return intent;
    }

    /**
     * Indicates the result of an attempt to trigger a call.
     */
    public enum VoipCallerResult {
        /**
         * The only result after which call runs the call executor; any other value means no
         * executor was started.
         */
        OK,
        ERROR_CALLING_TO_OUTDATED_APP,
        ERROR_CALLING_FROM_OUTDATED_APP,
        ERROR_CALLING_FROM_NOT_SUPPORTED_DEVICE,
        ERROR_UNKNOWN,
        ERROR_CALLING_WITHOUT_PERMISSIONS
    }
}
