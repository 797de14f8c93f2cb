/*
 * Enumerates three conversation presentation kinds: individual, group and support chat.
 */
package com.elrefen.messenger.conversations.conversationscreen.ui.adapter;

public enum ConversationPresentationAdapterType {
    INDIVIDUAL, GROUP, SUPPORT_CHAT
}
