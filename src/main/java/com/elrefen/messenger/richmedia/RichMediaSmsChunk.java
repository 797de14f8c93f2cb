/*
 * SMS message part holding a body and the origin and target numbers. The type tag is fixed to sms,
 * and the body serves as the display text.
 */
package com.elrefen.messenger.richmedia;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import unnamed.MessagePart;

public class RichMediaSmsChunk extends MessagePart implements Serializable
{
	@SerializedName("t")
	private final String type;
	@SerializedName("p")
	private String body;
	@SerializedName("mo")
	private String originNumber;
	@SerializedName("mt")
	private String targetNumber;

	/**
	 * Gson can build the object through this constructor. Body and both numbers stay null until
	 * read from JSON.
	 */
	public RichMediaSmsChunk()
	{
		type = "sms";
	}

	public RichMediaSmsChunk(String body, String originNumber, String targetNumber)
	{
		this.type = "sms";
		this.body = body;
		this.originNumber = originNumber;
		this.targetNumber = targetNumber;
	}

	@Override
	public String getType()
	{
		return "sms";
	}

	public String getOriginNumber()
	{
		return originNumber;
	}

	public String getTargetNumber()
	{
		return targetNumber;
	}
	
	@Override
	public String getDisplayText()
	{
		return body;
	}

}
