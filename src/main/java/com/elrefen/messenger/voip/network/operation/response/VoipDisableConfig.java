/*
 * Holds one Gson-mapped flag, dtmfEnabled, which stays false unless the JSON sets it to true.
 */
package com.elrefen.messenger.voip.network.operation.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VoipDisableConfig implements Serializable {
  @SerializedName("dtmfEnabled")
  private boolean dtmfEnabled = false;

  public boolean getDtmfEnabled() {
    return dtmfEnabled;
  }
}
