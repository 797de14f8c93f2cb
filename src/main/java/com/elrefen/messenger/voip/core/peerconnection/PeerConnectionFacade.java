/*
 * Builds and owns one WebRTC peer connection for a call, with its ICE server list, one local audio
 * stream and the observers that handle SDP and connection events. The constructor runs init at
 * once, so every dependency must be ready before construction. For outgoing calls init creates an
 * offer, or applies a supplied local SDP, through an offer observer. For incoming calls it applies
 * the filtered remote offer through an answer observer. Later calls feed candidates, remote
 * descriptions and the local answer into the same connection, and setSessionId passes a new id to
 * each observer that exists.
 */
package com.elrefen.messenger.voip.core.peerconnection;

import com.elrefen.messenger.util.SdpUtils;
import com.elrefen.messenger.voip.core.constants.AudioOption;
import com.elrefen.messenger.voip.core.constants.IceCandidateMediaType;
import com.elrefen.messenger.voip.core.managers.SignalingManager;
import com.elrefen.messenger.voip.domain.TurnServer;
import com.elrefen.messenger.voip.domain.VoipQualityConfigInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.webrtc.AudioTrack;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;
import org.webrtc.StatsObserver;

import unnamed.CallConfig;
import unnamed.ConfigProvider;
import unnamed.ConnectionFactory;
import unnamed.LocalObserver;
import unnamed.LocalObserverFactory;
import unnamed.MediaControl;
import unnamed.MediaControlFactory;
import unnamed.ObserverConfig;
import unnamed.PeerConnectionFactoryWrapper;
import unnamed.PeerConnectionWrapper;
import unnamed.SdpObserverFactory;
import unnamed.SessionTracker;
import unnamed.AnswerObserver;
import unnamed.OfferObserver;
import unnamed.Channel;
import unnamed.Transport;
import unnamed.VoipComponent;
import unnamed.VoipSettings;

public class PeerConnectionFacade {

    /**
     * String forms of the flag written into the DtlsSrtpKeyAgreement peer constraint.
     */
    private static final String FALSE = "false";
    private static final String TRUE = "true";

    /**
     * Maps each description kind to the native SessionDescription.Type, which
     * setRemoteDescriptionWithCandidates reads when it builds the description.
     */
    public enum DescriptionType {
        ANSWER(SessionDescription.Type.ANSWER),
        PRANSWER(SessionDescription.Type.PRANSWER),
        OFFER(SessionDescription.Type.OFFER);

        private final SessionDescription.Type nativeType;

        DescriptionType(SessionDescription.Type nativeType) {
            this.nativeType = nativeType;
        }

        public SessionDescription.Type getNativeType() {
            return nativeType;
        }
    }

    private final VoipComponent component;
    private final PeerConnectionFactoryWrapper peerConnectionFactory;
    private final LocalObserverFactory localObserverFactory;
    private final SdpObserverFactory sdpObserverFactory;
    private final Transport transport;
    private final Channel channel;
    private final ConnectionFactory connectionFactory;
    private final SignalingManager signalingManager;
    private final SdpUtils sdpUtils;
    private final ObserverConfig observerConfig;
    private final MediaControlFactory mediaControlFactory;
    private final String label;
    private final boolean audioOnly;
    private final boolean outgoing;
    /**
     * Offer SDP received for incoming calls; isDtlsEnabled also checks it for a crypto attribute.
     */
    private final String remoteSdp;
    /**
     * Candidates queued on the answer observer during init for incoming calls.
     */
    private final Collection<String> remoteCandidates;
    /**
     * Used as the TURN list only for incoming calls, when configured TURN is enabled, no custom
     * TURN server applies, and the list is non-empty.
     */
    private final List<TurnServer> configuredTurnServers;
    /**
     * When non-null for an outgoing call, init applies this SDP as the local offer instead of
     * creating one.
     */
    private final String localSdp;
    private final ConfigProvider configProvider;
    private final SessionTracker sessionTracker;

    /**
     * Assigned in init, so every public method that uses it depends on the constructor having
     * finished.
     */
    private PeerConnectionWrapper peerConnection;
    /**
     * Created only for outgoing connections; answerObserver is created only for incoming ones, so
     * one of the two stays null.
     */
    private OfferObserver offerObserver;
    private AnswerObserver answerObserver;
    /**
     * Constraint sets built on first use by their getters and then reused.
     */
    private MediaConstraints peerConstraints;
    private MediaConstraints offerConstraints;
    private MediaConstraints audioConstraints;
    private LocalObserver localObserver;
    private MediaStream localStream;
    private MediaControl mediaControl;
    /**
     * Not final: setSessionId replaces it after construction.
     */
    private String sessionId;
    /**
     * Filled by createIceServers with the TURN list it chose.
     */
    private List<TurnServer> turnServers;

    public PeerConnectionFacade(
            VoipComponent component,
            PeerConnectionFactoryWrapper peerConnectionFactory,
            LocalObserverFactory localObserverFactory,
            SdpObserverFactory sdpObserverFactory,
            Transport transport,
            Channel channel,
            ConnectionFactory connectionFactory,
            SignalingManager signalingManager,
            SdpUtils sdpUtils,
            ObserverConfig observerConfig,
            MediaControlFactory mediaControlFactory,
            String sessionId,
            String label,
            boolean audioOnly,
            boolean outgoing,
            String remoteSdp,
            Collection<String> remoteCandidates,
            List<TurnServer> configuredTurnServers,
            String localSdp,
            ConfigProvider configProvider,
            SessionTracker sessionTracker) {
        this.component = component;
        this.peerConnectionFactory = peerConnectionFactory;
        this.localObserverFactory = localObserverFactory;
        this.sdpObserverFactory = sdpObserverFactory;
        this.transport = transport;
        this.channel = channel;
        this.connectionFactory = connectionFactory;
        this.signalingManager = signalingManager;
        this.sdpUtils = sdpUtils;
        this.observerConfig = observerConfig;
        this.mediaControlFactory = mediaControlFactory;
        this.sessionId = sessionId;
        this.label = label;
        this.audioOnly = audioOnly;
        this.outgoing = outgoing;
        this.remoteSdp = remoteSdp;
        this.remoteCandidates = remoteCandidates;
        this.configuredTurnServers = configuredTurnServers;
        this.localSdp = localSdp;
        this.configProvider = configProvider;
        this.sessionTracker = sessionTracker;
        // Runs last, after every field above has been assigned, because init and the factory
        // methods it calls read those fields.
        init();
    }

    /**
     * Outgoing calls add each candidate that sdpUtils accepts for this session id and audio mode
     * straight to the connection, with audio media type and m-line index 0, and skip the others.
     * Incoming calls hand the whole collection to the answer observer.
     */
    public void addIceCandidates(Collection<String> candidates) {
        if (outgoing) {
            for (String candidate : candidates) {
                if (sdpUtils.hasCandidateForJid(candidate, audioOnly, sessionId)) {
                    IceCandidate webrtcCandidate =
                            new IceCandidate(IceCandidateMediaType.AUDIO.toString(), 0, candidate);
                    peerConnection.addIceCandidate(webrtcCandidate);
                }
            }
        } else if (answerObserver != null) {
            answerObserver.addCandidates(candidates);
        }
    }

    /**
     * The field is set first, then each existing observer gets the same id, so later SDP and
     * signalling work uses the new session.
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
        updateLocalObserver(sessionId);
        updateOfferObserver(sessionId);
        updateAnswerObserver(sessionId);
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Reads the current local description, rewrites its SDP with enableSendRecv, and applies the
     * result as an ANSWER through the answer observer. A local description must already exist,
     * because its description field is read directly.
     */
    public void applyLocalAnswer() {
        SessionDescription answerDesc = peerConnection.getLocalDescription();
        answerDesc = new SessionDescription(SessionDescription.Type.ANSWER,
                sdpUtils.enableSendRecv(answerDesc.description));
        peerConnection.setLocalDescription(answerObserver, answerDesc);
    }

    /**
     * Passes null candidates, so nothing is queued on the offer observer.
     */
    public void setRemoteDescription(DescriptionType description, String sdp) {
        setRemoteDescriptionWithCandidates(description, sdp, null);
    }

    /**
     * Goes through the offer observer, which init creates only for outgoing connections. Any
     * candidates are queued on it before the remote description is applied.
     */
    public void setRemoteDescriptionWithCandidates(DescriptionType descriptionType, String sdp, Collection<String>
            candidates) {
        if (candidates != null) {
            offerObserver.addCandidates(candidates);
        }

        SessionDescription sessionDescription = new SessionDescription(
                descriptionType.getNativeType(),
                sdp);
        peerConnection.setRemoteDescription(offerObserver, sessionDescription);
    }

    /**
     * Returns the raw SDP text, so a local description must already be set.
     */
    public String getLocalDescription() {
        SessionDescription localDescription = peerConnection.getLocalDescription();
        return localDescription.description;
    }

    /**
     * These setters and start() forward straight to the MediaControl that init creates first.
     */
    public void setMicrophoneMuted(boolean muted) {
        mediaControl.setMicrophoneMuted(muted);
    }

    public void setSpeakerphoneOn(boolean on) {
        mediaControl.setSpeakerphoneOn(on);
    }

    public void setEchoCancellation(boolean enable) {
        mediaControl.setEchoCancellation(enable);
    }

    public void setNoiseSuppression(boolean enable) {
        mediaControl.setNoiseSuppression(enable);
    }

    public void setHold(boolean hold) {
        mediaControl.setHold(hold);
    }

    public void start() {
        mediaControl.start();
    }

    /**
     * Returns the list chosen by createIceServers. This is either the settings list, a one-entry
     * custom list or configuredTurnServers, and it can be null if the settings return null.
     */
    public List<TurnServer> getTurnServers() {
        return turnServers;
    }

    /**
     * A null track asks for stats that cover the whole connection, not one track.
     */
    public void getStats(StatsObserver observer) {
        peerConnection.getStats(observer, null);
    }

    /**
     * Mutes by disabling each local audio track, without removing it. A stream with no tracks
     * leaves nothing to change.
     */
    public void setLocalAudioMuted(boolean muted) {
        if (!localStream.audioTracks.isEmpty()) {
            for (AudioTrack audioTrack : localStream.audioTracks) {
                audioTrack.setEnabled(!muted);
            }
        }
    }

    /**
     * Releases only the peer connection. The media control and local stream are not touched here.
     */
    public void dispose() {
        peerConnection.dispose();
    }

    private void init() {
        // Created before the local observer because createLocalObserver passes mediaControl and a
        // config built from it.
        mediaControl = mediaControlFactory.createMediaControl(signalingManager, sessionId, outgoing);

        // The observer must exist before the native connection, because the factory registers it
        // when it creates the connection.
        localObserver = createLocalObserver(sessionId, audioOnly);
        PeerConnection nativePeerConnection = peerConnectionFactory.createPeerConnection(
            createIceServers(),
            getPeerConstraints(),
            localObserver
        );

        peerConnection = new PeerConnectionWrapper(nativePeerConnection);
        // The local audio stream is added before any offer or remote description is applied, so
        // audio is part of the first negotiation.
        peerConnection.addStream(createLocalStream());
        if (outgoing) {
            offerObserver = createOfferObserver(peerConnection);

            // If no local SDP is given, an offer is generated with the audio-only offer
            // constraints. Otherwise the given SDP is applied as the local OFFER.
            if (localSdp == null) {
                peerConnection.createOffer(offerObserver, getOfferConstraints());
            } else {
                peerConnection.setLocalDescription(offerObserver, new SessionDescription(SessionDescription.Type.OFFER, localSdp));
            }
        } else {
            answerObserver = createAnswerObserver(peerConnection);
            // Remote candidates are queued before the remote offer is applied. The offer is
            // filtered by sdpUtils for the audio mode first.
            answerObserver.addCandidates(remoteCandidates);
            String sdp = sdpUtils.filterCandidates(remoteSdp, this.audioOnly);
            peerConnection.setRemoteDescription(
                    answerObserver,
                    new SessionDescription(SessionDescription.Type.OFFER, sdp));
        }
    }

    /**
     * The STUN entry from the settings always comes first. The TURN list is then chosen in this
     * order: a custom server, if enabled and present, becomes a one-entry list; otherwise, for
     * incoming calls with configured TURN enabled, a non-empty configuredTurnServers is used;
     * otherwise the settings list is kept. Example: two servers, one with a TCP port, and both UDP
     * and TCP enabled give 1 STUN + 2 UDP + 1 TCP = 4 entries.
     */
    private List<PeerConnection.IceServer> createIceServers() {
        List<PeerConnection.IceServer> servers = new ArrayList<>();

        VoipSettings voipSettings = component.getSettings().getIceSettings();
        servers.add(new PeerConnection.IceServer("stun:" + voipSettings.getStunHost()));

        // Also stored in the field read by getTurnServers, and it can be replaced by the branches
        // below.
        turnServers = voipSettings.getTurnServers();

        CallConfig callConfig = configProvider.getCallConfig();
        if (callConfig.hasCustomTurn() &&
            callConfig.getCustomTurnServer().isPresent()) {
                turnServers = new ArrayList<>();
                turnServers.add(callConfig.getCustomTurnServer().get());
        }
        else if (callConfig.isConfiguredTurnEnabled() && !outgoing) {
            if (configuredTurnServers != null && !configuredTurnServers.isEmpty()) {
                turnServers = configuredTurnServers;
            }
        }

        // A null or empty list adds no TURN entries, which leaves only the STUN server.
        if (turnServers != null && !turnServers.isEmpty()) {
            if (callConfig.isUdpTurnEnabled()) {
                for (TurnServer turnServer : turnServers) {
                    // Each UDP and TCP entry uses the same username and credential from the
                    // settings.
                    String udpUrl = "turn:" + turnServer.getUdpAddress() + "?transport=udp";
                    servers.add(new PeerConnection.IceServer(udpUrl, voipSettings.getTurnUsername(), voipSettings.getTurnCredential()));
                }
            }
            if (callConfig.isTcpTurnEnabled()) {
                for (TurnServer turnServer : turnServers) {
                    // Servers without a TCP port get no TCP entry.
                    if (turnServer.hasTcpPort()) {
                        String tcpUrl = "turn:" + turnServer.getTcpAddress() + "?transport=tcp";
                        servers.add(new PeerConnection.IceServer(tcpUrl, voipSettings.getTurnUsername(), voipSettings.getTurnCredential()));
                    }
                }
            }
        }

        return servers;
    }

    /**
     * Reads the mediaControl field, so it must run after mediaControl is assigned in init.
     */
    private LocalObserver createLocalObserver(String sessionId, boolean audioOnly) {
        return localObserverFactory.create(transport,
                                            channel,
                                            sessionId,
                                            audioOnly,
                                            connectionFactory.createTransportConfig(transport),
                                            connectionFactory.createSignalingConfig(signalingManager, sessionId),
                                            connectionFactory.createMediaControlConfig(mediaControl),
                                            mediaControl,
                                            sdpUtils,
                                            sessionTracker);
    }

    /**
     * This getter and the two below build their constraint set once and return the cached instance
     * afterwards.
     */
    private MediaConstraints getPeerConstraints() {
        if (peerConstraints == null) {
            peerConstraints = createPeerConstraints();
        }

        return peerConstraints;
    }

    private MediaConstraints getOfferConstraints() {
        if (offerConstraints == null) {
            offerConstraints = createOfferConstraints();
        }

        return offerConstraints;
    }

    private MediaConstraints getAudioConstraints() {
        if (audioConstraints == null) {
            audioConstraints = createAudioConstraints();
        }

        return audioConstraints;
    }

    /**
     * Reads the quality config from the settings and the current sessionId at creation time; later
     * id changes reach the observer through setSessionId.
     */
    private OfferObserver createOfferObserver(PeerConnectionWrapper peerConnection) {
        VoipQualityConfigInfo voipQualityConfigInfo = component.getSettings().getQualityConfig();
        return sdpObserverFactory.createOfferObserver(
                label,
                peerConnection,
                transport,
                signalingManager,
                voipQualityConfigInfo,
                sdpUtils,
                observerConfig,
                sessionId);
    }

    /**
     * Also receives the shared, cached offer constraints and the audioOnly flag.
     */
    private AnswerObserver createAnswerObserver(PeerConnectionWrapper peerConnection) {
        VoipQualityConfigInfo voipQualityConfigInfo = component.getSettings().getQualityConfig();
        return sdpObserverFactory.createAnswerObserver(
                label,
                audioOnly,
                peerConnection,
                transport,
                signalingManager,
                getOfferConstraints(),
                voipQualityConfigInfo,
                sdpUtils,
                observerConfig,
                sessionId);
    }

    /**
     * Keeps the stream in localStream for setLocalAudioMuted and adds one audio track whose source
     * is built with the audio constraints.
     */
    private MediaStream createLocalStream() {
        localStream = peerConnectionFactory.createLocalMediaStream("ELREFEN_MS");
        localStream.addTrack(peerConnectionFactory.createAudioTrack(
                "ELREFEN_MSa1",
                peerConnectionFactory.createAudioSource(getAudioConstraints())));
        return localStream;
    }

    /**
     * DtlsSrtpKeyAgreement follows isDtlsEnabled, while RtpDataChannels is always "true".
     */
    private MediaConstraints createPeerConstraints() {
        MediaConstraints constraints = new MediaConstraints();
        String dtlsSrtp = isDtlsEnabled() ? TRUE : FALSE;
        constraints.optional.add(new MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", dtlsSrtp));
        constraints.optional.add(new MediaConstraints.KeyValuePair("RtpDataChannels", "true"));
        return constraints;
    }

    /**
     * Requests audio and no video from the remote side.
     */
    private MediaConstraints createOfferConstraints() {
        MediaConstraints constraints = new MediaConstraints();
        constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "false"));
        return constraints;
    }

    /**
     * Adds one mandatory pair for each AudioOption, keyed by its WebRTC option name. The value is
     * "true" or "false", taken from the quality config.
     */
    private MediaConstraints createAudioConstraints() {
        MediaConstraints constraints = new MediaConstraints();
        VoipQualityConfigInfo voipQualityConfigInfo = component.getSettings().getQualityConfig();

        for (AudioOption audioOption : AudioOption.values()) {
            String state = voipQualityConfigInfo.isAudioOptionEnabled(audioOption) ? "true" : "false";

            constraints.mandatory.add(
                    new MediaConstraints.KeyValuePair(audioOption.getWebRtcOptionName(), state)
            );
        }

        return constraints;
    }

    /**
     * These three helpers skip a null observer, since only one of the offer and answer observers
     * exists for a connection.
     */
    private void updateOfferObserver(String sessionId) {
        if (offerObserver != null) {
            offerObserver.setSessionId(sessionId);
        }
    }

    private void updateLocalObserver(String sessionId) {
        if (localObserver != null) {
            localObserver.setSessionId(sessionId);
        }
    }

    private void updateAnswerObserver(String sessionId) {
        if (answerObserver != null) {
            answerObserver.setSessionId(sessionId);
        }
    }

    /**
     * True only for incoming calls whose remote SDP has no crypto attribute; outgoing calls always
     * give false.
     */
    private boolean isDtlsEnabled() {
        return !outgoing && !sdpUtils.hasCryptoAttribute(remoteSdp);
    }

}
