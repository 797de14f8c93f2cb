/*
 * Read-only view of one conversation for list display: avatar, title, subtitle, snippet, display
 * time, identifiers, optional last message, unread count and status flags, plus a comparison token
 * for ordering and one of three header types.
 */
package com.elrefen.chat.conversation;

import com.elrefen.chat.data.ChatAvatar;
import com.elrefen.commons.base.Optional;
import com.elrefen.xmpp.data.Jid;

import unnamed.MessagePreview;

public interface ConversationSummary {
	enum HeaderType {
		FREQUENT_CONTACTS, CONTACTS, RECENT_CONTACTS_AND_GROUPS
	}

	ChatAvatar getAvatar();

	String getSubtitle();

	String getSnippet();

	CharSequence getDisplayTime();

	ConversationId getConversationId();

	Jid getJid();

	Optional<MessagePreview> getLastMessage();

	int getUnreadCount();

	boolean isOnline();

	boolean isBlocked();

	boolean isFavorite();

	boolean isRead();

	ConversationListComparable.ConversationComparisonToken getComparisonToken();

	boolean isArchived();

	HeaderType getHeaderType();

	String getTitle();

	boolean isMuted();
}
