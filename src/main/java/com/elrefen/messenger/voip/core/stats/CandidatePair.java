/*
 * Holds the local and remote candidate and address strings of one ICE candidate pair as a
 * serializable value. Equality and hashing cover all four fields, and any field may be null.
 */
package com.elrefen.messenger.voip.core.stats;

import java.io.Serializable;

public class CandidatePair implements Serializable {
    private String localCandidate;
    private String remoteCandidate;
    private String localAddress;
    private String remoteAddress;

    public String getLocalCandidate() {
        return localCandidate;
    }

    public void setLocalCandidate(String localCandidate) {
        this.localCandidate = localCandidate;
    }

    public String getRemoteCandidate() {
        return remoteCandidate;
    }

    public void setRemoteCandidate(String remoteCandidate) {
        this.remoteCandidate = remoteCandidate;
    }

    public String getLocalAddress() {
        return localAddress;
    }

    public void setLocalAddress(String localAddress) {
        this.localAddress = localAddress;
    }

    public String getRemoteAddress() {
        return remoteAddress;
    }

    public void setRemoteAddress(String remoteAddress) {
        this.remoteAddress = remoteAddress;
    }

    /**
     * Two pairs are equal only when all four fields match, with two nulls counting as a match.
     */
    @Override
    public boolean equals(Object other) {
        boolean result = false;
        if (other == null) {
            result = false;
        } else if (other == this) {
            result = true;
        } else if (other instanceof CandidatePair) {
            CandidatePair candidatePair = (CandidatePair)other;
            result = equalsNullSafe(localCandidate, candidatePair.localCandidate)
                    && equalsNullSafe(remoteCandidate, candidatePair.remoteCandidate)
                    && equalsNullSafe(localAddress, candidatePair.localAddress)
                    && equalsNullSafe(remoteAddress, candidatePair.remoteAddress);
        }
        return result;
    }

    /**
     * Starts at 17 and folds in each field times 31, with null hashing to 0. Example: all four
     * fields null give 17·31⁴ = 15699857.
     */
    @Override
    public int hashCode() {
        int hashCode = 17;
        hashCode = 31 * hashCode + hashOrZero(localCandidate);
        hashCode = 31 * hashCode + hashOrZero(remoteCandidate);
        hashCode = 31 * hashCode + hashOrZero(localAddress);
        hashCode = 31 * hashCode + hashOrZero(remoteAddress);
        return hashCode;
    }

    /**
     * Formats the pair as "local (localAddress) -> remote (remoteAddress)", and null fields print
     * as "null".
     */
    @Override
    public String toString() {
        return localCandidate + " (" + localAddress + ") -> "
               + remoteCandidate + " (" + remoteAddress + ")";
    }

    /**
     * Two nulls count as equal; a null and a non-null value never do.
     */
    private boolean equalsNullSafe(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }

    private int hashOrZero(String field) {
        return field == null ? 0 : field.hashCode();
    }
}
