/*
 * Declares the signalling operations for a call: starting signalling and calls, sending SDP offers
 * and ICE candidates, creating answers, handling a remote answer or rejection, and telling an
 * endpoint about ringing, answer, drop, busy or no answer. Most operations name the endpoint or
 * call id they act on. TerminateReason lists the reasons terminateCall can give for ending a
 * session.
 */
package com.elrefen.messenger.voip.core.managers;

import com.elrefen.messenger.voip.domain.TurnServer;

import java.util.List;

public interface SignalingManager {

    enum TerminateReason {
        SUCCESS,
        BUSY,
        CANCEL,
        ALREADY_ANSWERED,
        DECLINE,
        ERROR,
        CONNECTIVITY_ERROR,
        REQUIREMENTS_NOT_MET
    }

    void notifyRinging(String endpoint);

    void notifyAnswer(String endpoint);

    void notifyDropped(String endpoint);

    void notifyBusy(String endpoint);

    void notifyNoAnswer(String endpoint);

    void terminateCall(TerminateReason reason, String endpoint);

    void sendOffer(String callId, int peerGroupId, int voipGroup, String offer);

    void startCall(
            String callId, String originalUsername, String phoneNumber, String pstnPrefixNumber,
            List<TurnServer> turnServers
    );

    boolean isSessionValid(String callId, String endpoint);

    void onCallAnswered(String remoteDescriptionAnswer, String endpoint);

    void onCallRejected(String remoteDescriptionAnswer, String endpoint);

    String createAnswer(String callId, final String remoteDescriptionOffer);

    void startSignaling();

    void sendCandidates(List<String> candidatesMessage, String callId);
}
