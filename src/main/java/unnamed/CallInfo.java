/*
 * A read-only report of one finished call: how it ended, its endpoints and timing, network
 * quality, traffic, the devices and media in use, and frame counters. It declares only getters, so
 * nothing here sets or changes a value.
 */
package unnamed;

import com.elrefen.messenger.voip.constants.CallEndReason;
import com.elrefen.messenger.voip.constants.CallEndSubreason;

/**
 * One call's stats as reported after the call (see {@link com.elrefen.messenger.voip.domain.LastCallInfoData}).
 */
public interface CallInfo {

    CallEndReason getEndReason();

    CallEndSubreason getEndSubreason();

    /**
     * Like most getters here it returns a boxed type, so an implementation may hand back null for
     * a value it lacks. The primitive getters, such as isOsIntegration, getAttemptCount and the
     * frame counts, cannot be null.
     */
    Integer getEndCode();

    String getLocalUri();

    Boolean getIncoming();

    Long getStartTime();

    String getTransport();

    String getDataChannel();

    Integer getAverageJitter();

    Integer getAverageRtt();

    Double getQualityScore();

    Boolean getConference();

    Long getConnectTime();

    Double getPacketLoss();

    Double getAudioScore();

    String getLocalDeviceInfo();

    String getRemoteDeviceInfo();

    Long getBytesSent();

    Long getBytesReceived();

    boolean isOsIntegration();

    int getAttemptCount();

    String getCallId();

    String getDisplayUri();

    String getSystemInfo();

    String getDeviceModel();

    String getDeviceName();

    String getDeviceId();

    int getCallTypeId();

    Integer getOriginId();

    String getSessionId();

    String getCodecName();

    /**
     * Despite the is prefix this returns a Boolean, so callers must allow for null before unboxing
     * it.
     */
    Boolean isRelay();

    Integer getRttMs();

    String getAudioDevice();

    Integer getVideoDevice();

    String getCameraName();

    String getMicrophoneName();

    String getSpeakerName();

    String getDeviceOs();

    int getDroppedFrames();

    int getRenderedFrames();

    int getDecodedFrames();

    Boolean getWasMuted();

    Boolean getWasSpeakerOn();

    String getIceCandidatePair();

    String getIceServer();

}
