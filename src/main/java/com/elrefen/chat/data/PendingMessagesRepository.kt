/*
 * Tracks photo and audio upload messages per conversation in nested concurrent maps. The outer map
 * is keyed by the conversation id string, and the inner map by the message's xmppTimestamp. Puts
 * create the inner map on first use. Lookups and removes wrap the result in Optional, so a missing
 * conversation and a missing timestamp both give empty. The "all" accessors flatten every inner
 * map into a new list.
 */
package com.elrefen.chat.data


import com.annimon.stream.Optional
import com.elrefen.chat.conversation.ConversationId
import com.elrefen.chat.data.message.ChatAudioUploadMessage
import com.elrefen.chat.data.message.ChatPhotoUploadMessage

import java.util.concurrent.ConcurrentHashMap

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
open class PendingMessagesRepository @Inject constructor() {
    private val photoUploadsByConversation = ConcurrentHashMap<String, ConcurrentHashMap<String, ChatPhotoUploadMessage>>()
    private val audioUploadsByConversation = ConcurrentHashMap<String, ConcurrentHashMap<String, ChatAudioUploadMessage>>()

    open fun putPhotoUpload(conversationId: ConversationId, xmppTimestamp: String, message: ChatPhotoUploadMessage) {
        // `it[xmppTimestamp] = message` makes let return Unit, which is non-null. So run executes
        // only when the conversation has no inner map yet, and a second photo for an existing
        // conversation goes into the same map.
        photoUploadsByConversation[conversationId.toString()]?.let {
            it[xmppTimestamp] = message
        } ?: run {
            val map = ConcurrentHashMap<String, ChatPhotoUploadMessage>().also { it[xmppTimestamp] = message }
            photoUploadsByConversation[conversationId.toString()] = map
        }
    }

    /**
     * Returns empty both when the conversation has never been seen and when that timestamp is not
     * stored for it.
     */
    open fun getPhotoUpload(conversationId: ConversationId, xmppTimestamp: String): Optional<ChatPhotoUploadMessage> =
        Optional.ofNullable(photoUploadsByConversation[conversationId.toString()]?.get(xmppTimestamp))

    open fun hasPhotoUpload(conversationId: ConversationId, messageId: String) =
        getPhotoUpload(conversationId, messageId).isPresent

    open fun getPhotoUploads(conversationId: ConversationId): List<ChatPhotoUploadMessage> =
        photoUploadsByConversation[conversationId.toString()]?.values?.toList() ?: emptyList()


    /**
     * The list is copied, so later puts and removes do not show up in it.
     */
    open fun getAllPhotoUploads(): Collection<ChatPhotoUploadMessage> =
        photoUploadsByConversation.entries
            .flatMap { it.value.values }
            .toList()

    /**
     * The result holds the removed message, or is empty if nothing matched. An inner map left
     * empty stays registered.
     */
    open fun removePhotoUpload(conversationId: ConversationId, xmppTimestamp: String): Optional<ChatPhotoUploadMessage> =
        Optional.ofNullable(photoUploadsByConversation[conversationId.toString()]?.remove(xmppTimestamp))

    /**
     * Audio is keyed by the message's own xmppTimestamp instead of a separate argument, so two
     * uploads with the same timestamp in one conversation overwrite each other.
     */
    open fun putAudioUpload(conversationId: ConversationId, message: ChatAudioUploadMessage) {
        audioUploadsByConversation[conversationId.toString()]?.let {
            it[message.xmppTimestamp] = message
        } ?: run {
            val map = ConcurrentHashMap<String, ChatAudioUploadMessage>().also { it[message.xmppTimestamp] = message }
            audioUploadsByConversation[conversationId.toString()] = map
        }
    }

    open fun getAudioUpload(conversationId: ConversationId, xmppTimestamp: String): Optional<ChatAudioUploadMessage> =
        Optional.ofNullable(audioUploadsByConversation[conversationId.toString()]?.get(xmppTimestamp))

    open fun hasAudioUpload(conversationId: ConversationId, messageId: String) =
        getAudioUpload(conversationId, messageId).isPresent

    open fun getAllAudioUploads(): Collection<ChatAudioUploadMessage> =
        audioUploadsByConversation.entries
            .flatMap { it.value.values }
            .toList()

    open fun removeAudioUpload(conversationId: ConversationId, xmppTimestamp: String): Optional<ChatAudioUploadMessage> =
        Optional.ofNullable(audioUploadsByConversation[conversationId.toString()]?.remove(xmppTimestamp))

    /**
     * Empties the inner maps but keeps them under the conversation id, so later puts reuse them
     * instead of creating new ones.
     */
    fun clearConversation(conversationId: ConversationId) {
        photoUploadsByConversation[conversationId.toString()]?.clear()
        audioUploadsByConversation[conversationId.toString()]?.clear()
    }

}
