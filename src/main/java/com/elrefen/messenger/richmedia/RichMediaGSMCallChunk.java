/*
 * Call message part tagged gsmcall. With only the no-argument constructor, every base field starts
 * at the base defaults until filled from JSON.
 */
package com.elrefen.messenger.richmedia;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RichMediaGSMCallChunk extends RichMediaBaseCallChunk implements Serializable
{
    @SerializedName("t")
    public final String type;

    public RichMediaGSMCallChunk()
    {
        type = "gsmcall";
    }

    @Override
    public String getType()
    {
        return "gsmcall";
    }
}
