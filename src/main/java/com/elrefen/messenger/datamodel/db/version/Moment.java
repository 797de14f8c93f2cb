/*
 * Gson fills the fields from the JSON keys named in the annotations. The argument constructor
 * builds a moment directly.
 */
package com.elrefen.messenger.datamodel.db.version;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One photo of an album: its share id, its place in the album (0 is the newest) and when it was
 * taken.
 */
public class Moment implements Serializable {

    @SerializedName("shareId")
    private String shareId;

    @SerializedName("position")
    private int position;

    @SerializedName("timestamp")
    private long timestamp;

    @SerializedName("url")
    private String url;

    /**
     * The JSON key "isTagged" fills the field tagged, so the field can be renamed without changing
     * the format.
     */
    @SerializedName("isTagged")
    private boolean tagged;

    /**
     * Likewise, the JSON key "isOwn" fills the field own.
     */
    @SerializedName("isOwn")
    private boolean own;

    /**
     * An empty constructor Gson can use before it sets fields. A key missing from the JSON keeps
     * its default: null, 0 or false.
     */
    public Moment() {
    }

    public Moment(String shareId, int position, long timestamp, String url, boolean tagged, boolean own) {
        this.shareId = shareId;
        this.position = position;
        this.timestamp = timestamp;
        this.url = url;
        this.tagged = tagged;
        this.own = own;
    }

    public String getShareId() {
        return shareId;
    }

    public int getPosition() {
        return position;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getUrl() {
        return url;
    }

    public boolean isTagged() {
        return tagged;
    }

    public boolean isOwn() {
        return own;
    }
}
