/*
 * Gson-mapped SMS config read from the JSON keys enabled and freeSmsReplySuffix, each exposed by a
 * getter.
 */
package com.elrefen.messenger.sms.disabling;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChatSmsConfigInfo implements Serializable {

    @SerializedName("enabled")
    private boolean enabled = false;

    @SerializedName("freeSmsReplySuffix")
    String freeSmsReplySuffix;

    public boolean getEnabled() {
        return enabled;
    }

    public String getFreeSmsReplySuffix() {
        return freeSmsReplySuffix;
    }

}
