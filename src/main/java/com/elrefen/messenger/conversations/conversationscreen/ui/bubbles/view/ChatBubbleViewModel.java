/*
 * Immutable value holder for one bubble: whether the message is the user's own, whether the chat
 * is a group, the message itself, and whether and what timestamp text to show. All five values are
 * fixed by the constructor, so a change means building a new instance.
 */
package com.elrefen.messenger.conversations.conversationscreen.ui.bubbles.view;

import com.elrefen.messenger.conversations.conversationscreen.ui.component.bubbles.model.ConversationMessage;

@Deprecated
public class ChatBubbleViewModel {
	private final boolean isFromMe;
	private final boolean isGroup;
	private final ConversationMessage message;
	private final boolean showTimestamp;
	private final String timestamp;
	
	public ChatBubbleViewModel(boolean isFromMe,
			boolean isGroup,
			ConversationMessage message,
			boolean showTimestamp,
			String timestamp) {
		this.isFromMe = isFromMe;
		this.isGroup = isGroup;
		this.message = message;
		this.showTimestamp = showTimestamp;
		this.timestamp = timestamp;
	}
	
	public boolean isFromMe() {
		return isFromMe;
	}
	
	public boolean isGroup() {
		return isGroup;
	}
	
	public ConversationMessage getMessage() {
		return message;
	}
	
	public String getTimestamp() {
		return timestamp;
	}

	public boolean isShowTimestamp() {
		return showTimestamp;
	}
}
