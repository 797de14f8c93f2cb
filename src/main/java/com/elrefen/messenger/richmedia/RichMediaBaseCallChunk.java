package com.elrefen.messenger.richmedia;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import unnamed.MessagePart;
import unnamed.TextChecks;

/**
 * Shared state for call message parts, stored as fields with short Gson keys: duration, count, a
 * missed flag, both numbers, end reason and peer. The no-argument constructor sets -1 for an
 * unknown duration and end reason, and empty strings for the numbers and peer. count keeps Java's
 * default of 0 there.
 */
public abstract class RichMediaBaseCallChunk extends MessagePart implements Serializable
{
    @SerializedName("s")
    public int duration;
    @SerializedName("c")
    public int count;
    @SerializedName("m")
    public boolean missed;
    @SerializedName("mo")
    public String originNumber;
    @SerializedName("mt")
    public String targetNumber;
    @SerializedName("r")
    public int endReason;
    @SerializedName("p")
    public String peer;

    public RichMediaBaseCallChunk()
    {
        duration = -1;
        missed = false;
        originNumber = "";
        targetNumber = "";
        endReason = -1;
        peer = "";
    }

    public RichMediaBaseCallChunk (int duration, int count, 
            boolean missed, String originNumber, String targetNumber, 
            int endReason)
    {
        // The full constructor takes no peer, so peer always starts empty here.
        this.peer = "";
        this.duration = duration;
        this.count = count;
        this.missed = missed;
        this.originNumber = originNumber;
        this.targetNumber = targetNumber;
        this.endReason = endReason;
    }

    public String getOriginNumber()
    {
        return originNumber;
    }

    public String getTargetNumber()
    {
        return targetNumber;
    }

    public boolean isMissed()
    {
        return missed;
    }

    public int getCount()
    {
        return count;
    }

    public int getDuration()
    {
        return duration;
    }

    /**
     * Converts seconds to milliseconds. For example, 90 gives 90000, and the default -1 gives
     * -1000. Within int, this holds for durations up to 2147483 seconds.
     */
    public int getDurationMillis()
    {
        return this.getDuration() * 1000;
    }

    public int getEndReason()
    {
        return this.endReason;
    }

	public boolean hasOriginNumber()
	{
		return TextChecks.hasText(originNumber);
	}

	public boolean hasTargetNumber()
	{
		return TextChecks.hasText(targetNumber);
	}
}
