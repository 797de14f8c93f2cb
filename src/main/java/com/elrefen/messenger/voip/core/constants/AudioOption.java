/*
 * Maps each audio processing option, such as echo cancellation or noise suppression, to the WebRTC
 * option key read through getWebRtcOptionName.
 */
package com.elrefen.messenger.voip.core.constants;

public enum AudioOption {
    ECHO_CANCELLATION("echoCancellation"),
    AUTO_GAIN_CONTROL("googAutoGainControl"),
    NOISE_SUPRESSION("googNoiseSuppression"),
    HIGHPASS_FILTER("googHighpassFilter"),
    EXPERIMENTAL_AGC("googAutoGainControl2"),
    EXPERIMENTAL_EC("googEchoCancellation2"),
    EXPERIMENTAL_NS("googNoiseSuppression2");

    private String webRtcOptionName;

    AudioOption(String webRtcOptionName) {
        this.webRtcOptionName = webRtcOptionName;
    }

    public String getWebRtcOptionName() {
        return this.webRtcOptionName;
    }
}
