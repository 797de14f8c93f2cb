/*
 * Computes a duration for a key by joining "00" with the participant and own leg codes that
 * subclasses supply, reading the result as a binary number and adding 50.
 */
package com.elrefen.messenger.voip.feature.voicecallfilters.usecase;

public abstract class VoiceCallSoundsAndFiltersDtmfDurationCalculator {
  public enum Leg {
    NONE("00"),
    OWN_VOICE("01"),
    PARTICIPANT_VOICE("10"),
    BOTH("11");

    private final String value;

    Leg(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }
  }

  public abstract String getParticipantLegCode(int key);

  public abstract String getOwnLegCode(int key);

  public int getDuration(int key) {
    // If both legs return "01", the string "000101" parses to 5, giving 55; a code containing
    // anything but 0 and 1 makes parseInt throw NumberFormatException.
    String code = "00" + getParticipantLegCode(key) + getOwnLegCode(key);
    return parseDurationBits(code);
  }

  private int parseDurationBits(String bits) {
    return Integer.parseInt(bits, 2) + 50;
  }
}
