/*
 * Message part for an album, carrying owner, title and album id under single-letter JSON keys
 * through Gson. The type tag is fixed to Album. Both toString and the display text return the
 * title.
 */
package com.elrefen.messenger.richmedia;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import unnamed.MessagePart;

public class RichMediaAlbumChunk extends MessagePart implements Serializable
{

    public RichMediaAlbumChunk()
    {
        type = "Album";
    }

    @SerializedName("o")
    public String owner;
    @SerializedName("p")
    public String title;
    @SerializedName("k")
    public String albumId;
    /**
     * Being a serialized final field, the type tag is written into the JSON under key t.
     */
    @SerializedName("t")
    public final String type;

    @Override
    public String getType()
    {
        return "Album";
    }

    @Override
    public String toString()
    {
        return title;
    }

    @Override
    public String getDisplayText()
    {
        return title;
    }

    public String getAlbumId()
    {
        return albumId;
    }

    public String getOwner()
    {
        return owner;
    }
}
