/*
 * Collects one call's metadata and running quality statistics through setters and add methods,
 * then exposes them through the CallInfo getters. Jitter, round-trip time and packet loss are
 * summed with a sample count as samples arrive and averaged only when read, so samples may be
 * added at any point before reading. Several getters are derived rather than stored: the call id,
 * display URI, codec name, relay flag and OS-integration flag combine fields, while device details
 * come live from SystemUtils, BuildVersion and the SdkProvider's voip config. isValid reports
 * whether the core identifying fields have been set.
 */
package com.elrefen.messenger.voip.domain;

import com.elrefen.messenger.ui.component.view.actions.ActionCommand;
import com.elrefen.messenger.util.SystemUtils;
import com.elrefen.messenger.voip.constants.CallEndReason;
import com.elrefen.messenger.voip.constants.CallEndSubreason;

import unnamed.BuildVersion;
import unnamed.CallInfo;
import unnamed.RoundingUtils;
import unnamed.SdkProvider;

public class LastCallInfoData implements CallInfo {
  /**
   * Entry point a call was started from; each constant carries the id returned by getOriginId and
   * whether it counts as OS integration. Ids come from the stored value, not ordinal(), and are
   * not contiguous (13 and 17 to 19 are absent), so reordering constants leaves ids unchanged.
   */
  public enum OriginCall {
    CONVERSATION_LIST(1, false),
    CONTACTS_LIST(2, false),
    CHAT_CONVERSATION(3, false),
    /**
     * Only the two OS_ origins set the integration flag that isOsIntegration reports.
     */
    OS_WITH_POPUP_CALL(4, true),
    OS_DIRECT_CALL(5, true),
    CALL_NOTIFICATION(6, false),
    PROFILE(7, false),
    DIALER(8, false),
    WEB_VIEW_URL(9, false),
    CHAT_BUBBLES(10, false),
    SMS_BUBBLE_PHONE_DETAIL(11, false),
    CHAT_NOTIFICATION(12, false),
    FREQUENT_CONTACT(14, false),
    PHONE_AGENDA(15, false),
    WEAR_CONTACT_LIST(16, false),
    RETRY_BUTTON(20, false);
    private final int value;
    private final boolean originIsOsIntegration;

    OriginCall(int value, boolean originIsOsIntegration) {
      this.value = value;
      this.originIsOsIntegration = originIsOsIntegration;
    }

    public int toInt() {
      return value;
    }

    public boolean originIsOsIntegration() {
      return originIsOsIntegration;
    }
  }

  /**
   * Numeric call type reported by getCallTypeId; UNKNOWN is the constructor default and keeps
   * isValid false.
   */
  public enum CallType {
    UNKNOWN_CALL_TYPE_ID(0),
    BRIDGING_CALL_TYPE_ID(1),
    APP_TO_APP_CALL_TYPE_ID(2);
    private final int value;

    CallType(int value) {
      this.value = value;
    }

    public int toInt() {
      return value;
    }
  }

  /**
   * Null until setOrigin, in which case getOriginId returns null and isOsIntegration returns
   * false.
   */
  private OriginCall origin;
  private CallType callType;
  private String sessionId;
  private Integer endCode;
  private Integer callSequence;
  private String localUri;
  private String remoteUri;
  private Boolean incoming;
  private String localCandidateType;
  private String remoteCandidateType;
  private String iceCandidatePair;
  private String iceServer;
  private String deviceOs;
  /**
   * Frame counters are plain ints replaced wholesale by their setters, so they read 0 until set,
   * unlike the boxed fields, which read null.
   */
  private int droppedFrames;
  private int renderedFrames;
  private int decodedFrames;
  private Long startTime;
  private String transport;
  private String dataChannel;
  /**
   * Reason and subreason start at the NO_ constants, so a call that ends without a recorded reason
   * still reports one.
   */
  private CallEndReason endReason = CallEndReason.NO_REASON;
  private CallEndSubreason endSubreason = CallEndSubreason.NO_SUBREASON;
  /**
   * Running sums and sample counts for the three averaged metrics; sums are long so many int
   * samples fit, and a count of 0 makes the matching average getter return null.
   */
  private long totalJitter = 0;
  private int jitterCount = 0;
  private long totalRtt = 0;
  private int rttCount = 0;
  private long totalPacketLoss = 0;
  private int packetLossCount = 0;
  private Integer qualityScore;
  private Long connectTime;
  private Boolean conference;
  private Double audioScore;
  private String localDeviceInfo;
  private String remoteDeviceInfo;
  private Long bytesSent;
  private Long bytesReceived;
  private boolean video = false;
  private int attemptCount = 0;
  private Integer rttMs;
  private String audioDevice;
  private Integer videoDevice;
  private String cameraName;
  private String microphoneName;
  private String speakerName;
  private Boolean wasMuted;
  private Boolean wasSpeakerOn;
  private ActionCommand actionCommand;

  private final SystemUtils systemUtils;
  private final SdkProvider sdkProvider;

  public LastCallInfoData(SystemUtils systemUtils, SdkProvider sdkProvider) {
    this.systemUtils = systemUtils;
    this.sdkProvider = sdkProvider;
    // Starting as UNKNOWN keeps the record invalid until a real type is set.
    this.callType = CallType.UNKNOWN_CALL_TYPE_ID;
  }

  public void setEndReason(CallEndReason endReason) {
    this.endReason = endReason;
  }

  public void setEndSubreason(CallEndSubreason endSubreason) {
    this.endSubreason = endSubreason;
  }

  public void setCallType(CallType callType) {
    this.callType = callType;
  }

  public void setOrigin(OriginCall origin) {
    this.origin = origin;
  }

  public void setSessionId(String sessionId) {
    this.sessionId = sessionId;
  }

  public void setEndCode(Integer endCode) {
    this.endCode = endCode;
  }

  public void setCallSequence(Integer callSequence) {
    this.callSequence = callSequence;
  }

  public void setLocalUri(String localUri) {
    this.localUri = localUri;
  }

  public void setRemoteUri(String remoteUri) {
    this.remoteUri = remoteUri;
  }

  public void setIncoming(Boolean incoming) {
    this.incoming = incoming;
  }

  public void setVideo(boolean video) {
    this.video = video;
  }

  public void setStartTime(Long startTime) {
    this.startTime = startTime;
  }

  public void setTransport(String transport) {
    this.transport = transport;
  }

  public void setDataChannel(String dataChannel) {
    this.dataChannel = dataChannel;
  }

  public void setLocalCandidateType(String localCandidateType) {
    this.localCandidateType = localCandidateType;
  }

  public void setRemoteCandidateType(String remoteCandidateType) {
    this.remoteCandidateType = remoteCandidateType;
  }

  /**
   * Each sample only adds to the sum and bumps the count by one; no per-sample values are kept, so
   * a sample cannot be taken back.
   */
  public void addJitter(int jitter) {
    totalJitter += jitter;
    jitterCount += 1;
  }

  public void addRtt(int rtt) {
    totalRtt += rtt;
    rttCount += 1;
  }

  public void setQualityScore(int qualityScore) {
    this.qualityScore = qualityScore;
  }

  public void setConference(Boolean conference) {
    this.conference = conference;
  }

  public void setConnectTime(Long connectTime) {
    this.connectTime = connectTime;
  }

  public void addPacketLoss(int packetLoss) {
    totalPacketLoss += packetLoss;
    packetLossCount += 1;
  }

  public void setAudioScore(double audioScore) {
    this.audioScore = audioScore;
  }

  public void setLocalDeviceInfo(String localDeviceInfo) {
    this.localDeviceInfo = localDeviceInfo;
  }

  public void setRemoteDeviceInfo(String remoteDeviceInfo) {
    this.remoteDeviceInfo = remoteDeviceInfo;
  }

  public void setBytesSent(Long bytesSent) {
    this.bytesSent = bytesSent;
  }

  public void setBytesReceived(Long bytesReceived) {
    this.bytesReceived = bytesReceived;
  }

  public void setAttemptCount(int attemptCount) {
    this.attemptCount = attemptCount;
  }

  /**
   * True only once the type has left UNKNOWN and direction, local URI and remote URI are all
   * non-null; sessionId, callSequence and the statistics play no part.
   */
  public boolean isValid() {
    return CallType.UNKNOWN_CALL_TYPE_ID != callType
        && incoming != null
        && localUri != null
        && remoteUri != null;
  }

  public void setWasMuted(Boolean wasMuted) {
    this.wasMuted = wasMuted;
  }

  public void setWasSpeakerOn(Boolean wasSpeakerOn) {
    this.wasSpeakerOn = wasSpeakerOn;
  }

  public void setIceCandidatePair(String iceCandidatePair) {
    this.iceCandidatePair = iceCandidatePair;
  }

  public void setIceServer(String iceServer) {
    this.iceServer = iceServer;
  }

  @Override public CallEndReason getEndReason() {
    return endReason;
  }

  @Override public CallEndSubreason getEndSubreason() {
    return endSubreason;
  }

  @Override public Integer getEndCode() {
    return endCode;
  }

  public Integer getCallSequence() {
    return callSequence;
  }

  @Override public String getLocalUri() {
    return localUri;
  }

  public String getRemoteUri() {
    return remoteUri;
  }

  @Override public Boolean getIncoming() {
    return incoming;
  }

  @Override public Long getStartTime() {
    return startTime;
  }

  @Override public String getTransport() {
    return transport;
  }

  @Override public String getDataChannel() {
    return dataChannel;
  }

  public boolean isVideo() {
    return video;
  }

  @Override public Integer getAverageJitter() {
    // Integer division truncates: samples 10 and 11 give 21 / 2 = 10.
    return jitterCount == 0 ? null : (int) (totalJitter / jitterCount);
  }

  @Override public Integer getAverageRtt() {
    // Same truncating average as jitter; with no samples the result is null, not 0.
    return rttCount == 0 ? null : (int) (totalRtt / rttCount);
  }

  @Override public Double getQualityScore() {
    // Stored as an Integer from the int setter but reported as a Double, null until set.
    return qualityScore == null ? null : qualityScore.doubleValue();
  }

  @Override public Boolean getConference() {
    return conference;
  }

  @Override public Long getConnectTime() {
    return connectTime;
  }

  @Override public Double getPacketLoss() {
    // Unlike jitter and RTT this divides as doubles, so samples 1 and 2 give 1.5, and the result
    // goes through RoundingUtils.round with precision argument 2.
    return packetLossCount == 0 ? null
        : RoundingUtils.round((double) totalPacketLoss / packetLossCount, 2);
  }

  @Override public Double getAudioScore() {
    // Rounded through the same RoundingUtils.round call on each read; the stored value keeps full
    // precision.
    return audioScore == null ? null : RoundingUtils.round(audioScore, 2);
  }

  @Override public String getLocalDeviceInfo() {
    return localDeviceInfo;
  }

  @Override public String getRemoteDeviceInfo() {
    return remoteDeviceInfo;
  }

  @Override public Long getBytesSent() {
    return bytesSent;
  }

  @Override public Long getBytesReceived() {
    return bytesReceived;
  }

  @Override public boolean isOsIntegration() {
    return origin != null && origin.originIsOsIntegration();
  }

  @Override public int getAttemptCount() {
    return attemptCount;
  }

  @Override public String getCallId() {
    // Joins local URI, remote URI and call sequence with underscores, so "a", "b" and 7 give
    // a_b_7; String.format writes any null part as the text null.
    return String.format("%s_%s_%s", getLocalUri(), getRemoteUri(), callSequence);
  }

  @Override public String getDisplayUri() {
    // Remote URI when incoming is true, local URI when false, and null while the direction is
    // unset.
    return incoming != null ? incoming ? getRemoteUri() : getLocalUri() : null;
  }

  /**
   * Device details are fetched from SystemUtils and BuildVersion on every call, not captured into
   * this record.
   */
  @Override public String getSystemInfo() {
    return systemUtils.getSystemInfo();
  }

  @Override public String getDeviceModel() {
    return BuildVersion.getDeviceModel();
  }

  @Override public String getDeviceName() {
    return systemUtils.getDeviceName();
  }

  @Override public String getDeviceId() {
    return systemUtils.getInstallId();
  }

  @Override public int getCallTypeId() {
    return callType.toInt();
  }

  public CallType getCallType() {
    return callType;
  }

  @Override public Integer getOriginId() {
    return origin != null ? origin.toInt() : null;
  }

  @Override public String getSessionId() {
    return sessionId;
  }

  @Override public String getCodecName() {
    // Bridging calls report the voip config's fallback codec and every other type, UNKNOWN
    // included, the preferred one; the config is read from SdkProvider at each call.
    return CallType.BRIDGING_CALL_TYPE_ID == callType
        ? sdkProvider.getVoipConfig().getQualityConfigInfo().getFallbackAudioCodec().toString()
        : sdkProvider.getVoipConfig().getQualityConfigInfo().getPreferredAudioCodec().toString();
  }

  @Override public Boolean isRelay() {
    // Relayed when either side's ICE candidate type is exactly relay; equals is called on the
    // literal, so null types just yield false.
    return "relay".equals(localCandidateType) || "relay".equals(remoteCandidateType);
  }

  @Override public Integer getRttMs() {
    return rttMs;
  }

  public void setRttMs(Integer rttMs) {
    this.rttMs = rttMs;
  }

  @Override public String getAudioDevice() {
    return audioDevice;
  }

  public void setAudioDevice(String audioDevice) {
    this.audioDevice = audioDevice;
  }

  @Override public Integer getVideoDevice() {
    return videoDevice;
  }

  public void setVideoDevice(Integer videoDevice) {
    this.videoDevice = videoDevice;
  }

  @Override public String getCameraName() {
    return cameraName;
  }

  public void setCameraName(String cameraName) {
    this.cameraName = cameraName;
  }

  @Override public String getMicrophoneName() {
    return microphoneName;
  }

  public void setMicrophoneName(String microphoneName) {
    this.microphoneName = microphoneName;
  }

  @Override public String getSpeakerName() {
    return speakerName;
  }

  public void setSpeakerName(String speakerName) {
    this.speakerName = speakerName;
  }

  @Override public String getDeviceOs() {
    return deviceOs;
  }

  public void setDeviceOs(String deviceOs) {
    this.deviceOs = deviceOs;
  }

  @Override public int getDroppedFrames() {
    return droppedFrames;
  }

  public void setDroppedFrames(int droppedFrames) {
    this.droppedFrames = droppedFrames;
  }

  @Override public int getRenderedFrames() {
    return renderedFrames;
  }

  public void setRenderedFrames(int renderedFrames) {
    this.renderedFrames = renderedFrames;
  }

  @Override public int getDecodedFrames() {
    return decodedFrames;
  }

  @Override public Boolean getWasMuted() {
    return wasMuted;
  }

  @Override public Boolean getWasSpeakerOn() {
    return wasSpeakerOn;
  }

  @Override public String getIceCandidatePair() {
    return iceCandidatePair;
  }

  @Override public String getIceServer() {
    return iceServer;
  }

  public void setDecodedFrames(int decodedFrames) {
    this.decodedFrames = decodedFrames;
  }

  /** The command that places this call again, run by the call screen's retry; nothing records one, so it stays null. */
  public ActionCommand getActionCommand() {
    return actionCommand;
  }
}
