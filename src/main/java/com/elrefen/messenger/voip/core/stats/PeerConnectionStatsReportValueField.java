/*
 * Lists the value keys read from WebRTC stats reports: round-trip time, byte and packet counters,
 * receive jitter, codec name, audio levels, and the candidate pair's active flag, addresses,
 * candidate types and transport type. Each constant keeps its raw report key, and toString returns
 * that key for direct lookup.
 */
package com.elrefen.messenger.voip.core.stats;

public enum PeerConnectionStatsReportValueField {
    REPORT_VALUE_NAME_RTT("googRtt"),
    REPORT_VALUE_NAME_BYTES_RECV("bytesReceived"),
    REPORT_VALUE_NAME_BYTES_SENT("bytesSent"),
    REPORT_VALUE_NAME_PACKETS_LOST("packetsLost"),
    REPORT_VALUE_NAME_PACKETS_RECV("packetsReceived"),
    REPORT_VALUE_NAME_JITTER_RECV("googJitterReceived"),
    REPORT_VALUE_NAME_AUDIO_CODEC("googCodecName"),
    REPORT_VALUE_NAME_AUDIO_OUTPUT_LEVEL("audioOutputLevel"),
    REPORT_VALUE_NAME_AUDIO_INPUT_LEVEL("audioInputLevel"),
    REPORT_VALUE_NAME_ACTIVE_CONNECTION("googActiveConnection"),
    REPORT_VALUE_NAME_LOCAL_ADDRESS("googLocalAddress"),
    REPORT_VALUE_NAME_REMOTE_ADDRESS("googRemoteAddress"),
    REPORT_VALUE_NAME_LOCAL_CANDIDATE_TYPE("googLocalCandidateType"),
    REPORT_VALUE_NAME_REMOTE_CANDIDATE_TYPE("googRemoteCandidateType"),
    REPORT_VALUE_NAME_TRANSPORT_TYPE("googTransportType");

    private final String valueName;

    PeerConnectionStatsReportValueField(String valueName) {
        this.valueName = valueName;
    }

    @Override
    public String toString() {
        return valueName;
    }
}
