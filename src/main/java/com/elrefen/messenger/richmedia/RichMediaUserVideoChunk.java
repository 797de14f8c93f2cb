/*
 * Message part for a user video with title, url and an extra string, serialized with single-letter
 * keys. The type tag is fixed to uservideo.
 */
package com.elrefen.messenger.richmedia;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import unnamed.MessagePart;

public class RichMediaUserVideoChunk extends MessagePart implements Serializable
{

    @SerializedName("t")
    private final String type;

    public RichMediaUserVideoChunk()
    {
        type = "uservideo";
        // The title stays Video unless the JSON supplies key p. url and extra start null.
        title = "Video";
    }

    @SerializedName("p")
    private String title;

    @SerializedName("u")
    private String url;

    @SerializedName("x")
    private String extra;

    @Override
    public String getType()
    {
        return "uservideo";
    }

    @Override
    public String toString()
    {
        return title;
    }

    public String getTitle()
    {
        return title;
    }

    public String getUrl()
    {
        return url;
    }

    public String getExtra()
    {
        return extra;
    }
}
