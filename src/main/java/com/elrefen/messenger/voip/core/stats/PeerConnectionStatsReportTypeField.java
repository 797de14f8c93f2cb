/*
 * Names the two report types picked out of WebRTC legacy stats reports, and toString returns the
 * raw type string to match against.
 */
package com.elrefen.messenger.voip.core.stats;

public enum PeerConnectionStatsReportTypeField {
    REPORT_TYPE_CANDIDATE_PAIR("googCandidatePair"),
    REPORT_TYPE_SSRC("ssrc");

    private final String fieldName;

    PeerConnectionStatsReportTypeField(String fieldName) {
        this.fieldName = fieldName;
    }

    @Override
    public String toString() {
        return fieldName;
    }
}
