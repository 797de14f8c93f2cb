/*
 * Keeps in-memory lookups of conversations by id string and by sanitized jid, plus their previews
 * by id string, each in its own LRU cache. addConversation writes to all three caches, and
 * removeConversation and clear empty all three. Other writes touch only some:
 * setConversationMessages writes only the conversation cache, and putConversationPreviews writes
 * only the preview cache. Because each cache evicts on its own, an entry can still be in one cache
 * after it has been evicted from another.
 */
package com.elrefen.chat.data

import android.util.LruCache

import com.elrefen.chat.conversation.Conversation
import com.elrefen.chat.conversation.ConversationId
import com.elrefen.chat.data.api.mapper.ConversationToConversationPreviewMapper
import com.elrefen.chat.data.domain.ConversationPreview
import com.elrefen.chat.data.message.ChatMessage
import com.elrefen.chat.util.ChatMessageCollection

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
open class ConversationsCache @Inject constructor(private val conversationPreviewMapper: ConversationToConversationPreviewMapper) {
    /**
     * Each LruCache holds 100 entries, since its default sizeOf counts every entry as 1. Once it
     * is full, the least recently used entry is evicted.
     */
    private var conversationPreviews: LruCache<String, ConversationPreview> =
        LruCache(MAX_CONVERSATION_CACHE_SIZE)
    private var conversations: LruCache<String, Conversation> = LruCache(MAX_CONVERSATION_CACHE_SIZE)
    private var conversationsByJid: LruCache<String, Conversation> = LruCache(MAX_CONVERSATION_CACHE_SIZE)

    /**
     * snapshot copies the entries, ordered from least to most recently used, so the returned list
     * does not follow later changes.
     */
    open val conversationPreviewsList: List<ConversationPreview>
        get() = conversationPreviews.snapshot().values.toList()

    open fun getConversations(): List<Conversation> {
        return conversations.snapshot().values.toList()
    }

    open fun getConversationById(conversationId: String): Conversation? {
        return conversations.get(conversationId)
    }

    open fun getConversationByJid(sanitizedJid: String): Conversation? {
        return conversationsByJid.get(sanitizedJid)
    }

    open fun hasConversationPreviews(): Boolean {
        return conversationPreviews.size() > 0
    }

    open fun hasUnreadConversations(): Boolean {
        // Only checks full conversations in the cache, not previews added through
        // putConversationPreviews.
        return conversations.snapshot().values.any { it.unreadCount > 0 }
    }

    open fun addConversation(conversation: Conversation) {
        conversations.put(conversation.id.toString(), conversation)
        val jid = conversation.destination
        // A conversation is indexed by jid only when its destination has a node part, so
        // getConversationByJid and containsJid cannot find the others.
        if (jid != null && jid.node() != null) {
            conversationsByJid.put(jid.toSanitizedString(), conversation)
        }
        // The preview is rebuilt from the conversation, replacing any preview stored earlier for
        // the same id.
        conversationPreviews.put(
            conversation.id.toString(),
            conversationPreviewMapper.map(conversation)
        )
    }

    open fun putConversationPreviews(previews: Collection<ConversationPreview>) {
        previews.forEach { conversationPreviews.put(it.id.toString(), it) }
    }

    open fun setConversationMessages(
        conversation: Conversation,
        conversationMessages: List<ChatMessage>
    ) {
        val chatMessageCollection =
            ChatMessageCollection().also { it.addAll(conversationMessages) }
        conversation.setMessages(chatMessageCollection)
        // Putting it back marks it as most recently used; the jid cache and the preview cache are
        // left unchanged.
        conversations.put(conversation.id.toString(), conversation)
    }

    open fun clear() {
        conversationPreviews.evictAll()
        conversations.evictAll()
        conversationsByJid.evictAll()
    }

    open fun removeConversation(conversation: Conversation) {
        conversations.remove(conversation.id.toString())
        conversationsByJid.remove(conversation.destination.toSanitizedString())
        conversationPreviews.remove(conversation.id.toString())
    }

    open fun containsConversation(conversationId: ConversationId?): Boolean {
        // A null id returns false. The lookup itself counts as an access, so it moves the entry
        // toward most recently used.
        return conversationId != null && conversations.get(conversationId.toString()) != null
    }

    open fun containsJid(sanitizedJid: String): Boolean {
        return conversationsByJid.get(sanitizedJid) != null
    }

    open fun removeByJid(bareJid: String) {
        getConversationByJid(bareJid)?.let {
            removeConversation(it)
        }
    }

    companion object {
        const val MAX_CONVERSATION_CACHE_SIZE = 100
    }
}
