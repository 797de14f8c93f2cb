/*
 * Gson-mapped destination holding a region code and a one-letter type code, which
 * getDestinationType parses into the Type enum on each read.
 */
package com.elrefen.messenger.voip.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InternationalDestination implements Serializable {

  @SerializedName("toRegionCode") private String regionCode;
  @SerializedName("destinationType") private String destinationType;

  public enum Type {
    MOBILE_ONLY("M"),
    FIXED_ONLY("F"),
    MOBILE_AND_FIXED("B");

    private final String type;

    Type(String type) {
      this.type = type;
    }

    /**
     * Scans every constant and keeps the last match; the codes differ, so at most one matches, and
     * null or an unknown code yields null.
     */
    static Type fromString(String text) {
      Type matched = null;
      if (text != null) {
        for (Type t : Type.values()) {
          if (t.type.equals(text)) {
            matched = t;
          }
        }
      }
      return matched;
    }

    @Override
    public String toString() {
      return type;
    }
  }

  public Type getDestinationType() {
    return Type.fromString(destinationType);
  }

  @Override public String toString() {
    // Prints the type's code letter through Type.toString, or null when the stored code is missing
    // or unknown.
    return "{toRegionCode=" + regionCode +
            ",destinationType=" + getDestinationType() + "}";
  }
}
