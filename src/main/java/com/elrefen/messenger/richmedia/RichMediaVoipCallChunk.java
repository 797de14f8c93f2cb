/*
 * VoIP call message part that adds a key index and a connection result to the shared call fields.
 * The type tag is fixed to voipcall.
 */
package com.elrefen.messenger.richmedia;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RichMediaVoipCallChunk extends RichMediaBaseCallChunk implements Serializable
{
    @SerializedName("k")
    public int keyIndex;
    @SerializedName("t")
    public final String type;
    /**
     * No constructor or setter assigns this, so it only gets a value through deserialization.
     */
    @SerializedName("cr")
    private String connectionResult;

    public RichMediaVoipCallChunk()
    {
        this.type = "voipcall";
    }

    public RichMediaVoipCallChunk(int duration, int count, 
            boolean missed, String originNumber, String targetNumber, 
            int keyIndex, int endReason)
    {
        // The base constructor leaves peer empty. Only keyIndex is added here.
        super(duration, count,  missed, originNumber, targetNumber, endReason);
        this.type = "voipcall";
        this.keyIndex = keyIndex;
    }

    @Override
    public String getType()
    {
        return "voipcall";
    }

    public int getKeyIndex()
    {
        return keyIndex;
    }

    public String getConnectionResult()
    {
        return this.connectionResult;
    }
}
