/*
 * Picks a conversation title: support conversations always get the title from
 * GetSupportConversationTitle, and all others get the caller's fallback.
 */
package com.elrefen.chat.conversation.mapper

import com.elrefen.chat.conversation.ConversationId

import javax.inject.Inject

open class ConversationTitleExtractor @Inject constructor(private val getSupportConversationTitle: GetSupportConversationTitle) {
    open fun resolveTitle(conversationId: ConversationId, fallbackTitle: String?): String? {
        return when {
            // The fallback is ignored here, so the one-argument overload returns null for every
            // non-support conversation.
            conversationId.isSupport -> getSupportConversationTitle.execute()
            else -> fallbackTitle
        }
    }

    open fun resolveTitle(conversationId: ConversationId): String? {
        return resolveTitle(conversationId, null)
    }

}
