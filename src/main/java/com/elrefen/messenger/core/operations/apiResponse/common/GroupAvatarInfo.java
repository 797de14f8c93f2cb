/*
 * Gson-mapped, read-only avatar data for a group: an image url, a key and a cover url.
 */
package com.elrefen.messenger.core.operations.apiResponse.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GroupAvatarInfo implements Serializable {

    @SerializedName("url")
    private String url;

    @SerializedName("key")
    private String key;

    @SerializedName("coverUrl")
    private String coverUrl;

    public String getUrl() {
        return url;
    }

    public String getKey() {
        return key;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    /**
     * Only url and key are printed, under the label AvatarInfoGroup; coverUrl is left out of the
     * text.
     */
    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("AvatarInfoGroup [url=").append(url).append(", key=").append(key).append("]");
        return builder.toString();
    }
}
