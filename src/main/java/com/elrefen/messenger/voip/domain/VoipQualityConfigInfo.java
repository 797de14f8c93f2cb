/*
 * Holds audio quality thresholds, codec choices and audio processing switches, starting from
 * built-in defaults that callers override through setters. The two ByName setters resolve a name
 * with AudioCodec.fromCodecName and keep the current codec when the lookup returns null or the
 * forced flag is set. To protect a chosen codec, setPreferredAudioCodecForced(true) must therefore
 * be called before them; the plain codec setters ignore that flag.
 */
package com.elrefen.messenger.voip.domain;

import com.elrefen.messenger.voip.core.constants.AudioCodec;
import com.elrefen.messenger.voip.core.constants.AudioOption;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings({ "FieldCanBeLocal", "checkstyle:magicnumber" }) public class VoipQualityConfigInfo {
  // The preferred and fallback codecs both start as this one codec.
  private static final AudioCodec defaultAudioCodec = AudioCodec.OPUS_8000_CBR_NOFEC;
  private int minRecvPacketsToStart = 3;
  private int maxJitter = 35;
  private double maxPacketLoss = 0.05;
  private int maxRtt = 350;
  private int timePeriodMs = 1000;
  private int statsWindowSize = 5;
  private AudioCodec preferredAudioCodec = defaultAudioCodec;
  private AudioCodec fallbackAudioCodec = defaultAudioCodec;
  private Map<AudioOption, Boolean> audioOptions = new HashMap<>();
  private boolean isPreferredAudioCodecForced = false;
  private boolean enabled;
  // Read back only through getTimePeriodMicros, which multiplies it by 1000; the default 2000
  // gives 2,000,000.
  private int timePeriodSeconds = 2000;

  {
    // Instance initializer that seeds every option before any setter runs: the four standard
    // processing steps on, the three experimental ones off.
    audioOptions.put(AudioOption.ECHO_CANCELLATION, true);
    audioOptions.put(AudioOption.AUTO_GAIN_CONTROL, true);
    audioOptions.put(AudioOption.NOISE_SUPRESSION, true);
    audioOptions.put(AudioOption.HIGHPASS_FILTER, true);
    audioOptions.put(AudioOption.EXPERIMENTAL_AGC, false);
    audioOptions.put(AudioOption.EXPERIMENTAL_EC, false);
    audioOptions.put(AudioOption.EXPERIMENTAL_NS, false);
  }

  public int getMinRecvPacketsToStart() {
    return minRecvPacketsToStart;
  }

  public int getMaxJitter() {
    return maxJitter;
  }

  public double getMaxPacketLoss() {
    return maxPacketLoss;
  }

  public int getMaxRtt() {
    return maxRtt;
  }

  public AudioCodec getPreferredAudioCodec() {
    return preferredAudioCodec;
  }

  public AudioCodec getFallbackAudioCodec() {
    return fallbackAudioCodec;
  }

  public boolean isAudioOptionEnabled(AudioOption option) {
    // The map value is unboxed, so querying an option never put in the map throws
    // NullPointerException; only the seven seeded options and any added through setAudioOption can
    // be read.
    return audioOptions.get(option);
  }

  public void setAudioOption(AudioOption option, boolean isEnabled) {
    audioOptions.put(option, isEnabled);
  }

  public void setPreferredAudioCodec(AudioCodec preferredAudioCodec) {
    this.preferredAudioCodec = preferredAudioCodec;
  }

  public void setFallbackAudioCodec(AudioCodec fallbackAudioCodec) {
    this.fallbackAudioCodec = fallbackAudioCodec;
  }

  public void setPreferredAudioCodecByName(String preferredAudioCodecName) {
    AudioCodec audioCodec = AudioCodec.fromCodecName(preferredAudioCodecName);
    if (!isPreferredAudioCodecForced && audioCodec != null) {
      this.preferredAudioCodec = audioCodec;
    }
  }

  public void setFallbackAudioCodecByName(String fallbackAudioCodecName) {
    AudioCodec audioCodec = AudioCodec.fromCodecName(fallbackAudioCodecName);
    // The fallback setter also checks the preferred-codec forced flag, so forcing blocks both
    // name-based updates.
    if (!isPreferredAudioCodecForced && audioCodec != null) {
      this.fallbackAudioCodec = audioCodec;
    }
  }

  public boolean isPreferredAudioCodecForced() {
    return isPreferredAudioCodecForced;
  }

  public void setPreferredAudioCodecForced(boolean preferredAudioCodecForced) {
    isPreferredAudioCodecForced = preferredAudioCodecForced;
  }

  public int getTimePeriodMs() {
    return timePeriodMs;
  }

  public int getStatsWindowSize() {
    return statsWindowSize;
  }

  public void setMinRecvPacketsToStart(int minRecvPacketsToStart) {
    this.minRecvPacketsToStart = minRecvPacketsToStart;
  }

  public void setMaxJitter(int maxJitter) {
    this.maxJitter = maxJitter;
  }

  public void setMaxPacketLoss(double maxPacketLoss) {
    this.maxPacketLoss = maxPacketLoss;
  }

  public void setMaxRtt(int maxRtt) {
    this.maxRtt = maxRtt;
  }

  public void setTimePeriodMs(int timePeriodMs) {
    this.timePeriodMs = timePeriodMs;
  }

  public void setStatsWindowSize(int statsWindowSize) {
    this.statsWindowSize = statsWindowSize;
  }

  // Leaves out the fallback codec, audio options, enabled flag and timePeriodSeconds.
  @Override public String toString() {
    return "VoipQualityConfigInfo: {"
        + "minRecvPacketsToStart="
        + minRecvPacketsToStart
        + ", maxJitter="
        + maxJitter
        + ", maxPacketLoss="
        + maxPacketLoss
        + ", maxRtt="
        + maxRtt
        + ", timePeriodMs="
        + timePeriodMs
        + ", statsWindowSize="
        + statsWindowSize
        + ", preferredAudioCodec="
        + preferredAudioCodec
        + ", isPreferredAudioCodecForced="
        + isPreferredAudioCodecForced
        + "}";
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public void setTimePeriodSeconds(int timePeriodSeconds) {
    this.timePeriodSeconds = timePeriodSeconds;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public int getTimePeriodMicros() {
    // Uses int multiplication, so inputs above 2,147,483 wrap around.
    return timePeriodSeconds * 1000;
  }
}
