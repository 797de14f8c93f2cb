/*
 * Names the media types of ICE candidates; toString yields the lowercase media name, audio or
 * video.
 */
package com.elrefen.messenger.voip.core.constants;

public enum IceCandidateMediaType {

    AUDIO("audio"),
    VIDEO("video");

    private final String valueName;

    IceCandidateMediaType(String valueName) {
        this.valueName = valueName;
    }

    @Override
    public String toString() {
        return valueName;
    }
}
