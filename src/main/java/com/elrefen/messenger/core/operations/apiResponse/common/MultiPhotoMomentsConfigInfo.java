/*
 * Holds one Gson-mapped flag, creationEnabled, which stays false when the JSON omits it.
 */
package com.elrefen.messenger.core.operations.apiResponse.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MultiPhotoMomentsConfigInfo implements Serializable {

    @SerializedName("creationEnabled")
    private boolean creationEnabled = false;
}
