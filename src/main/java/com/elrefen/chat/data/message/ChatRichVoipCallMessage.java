/*
 * Represents a VoIP call entry as a rich message whose chunk is a VoIP call chunk, with getChunk
 * narrowed to that type. getMessageType picks one of four types from two questions: did the local
 * user send it, and does RecordingUtils judge the chunk's connection result as recorded.
 */
package com.elrefen.chat.data.message;

import com.elrefen.messenger.richmedia.RichMediaVoipCallChunk;

import unnamed.MessagePart;
import unnamed.RecordingUtils;

public class ChatRichVoipCallMessage extends ChatRichMessage {

    @Override
    public MessagePart getChunk() {
        return getVoipChunk();
    }

    public ChatRichVoipCallMessage(String from, boolean me, String to, RichMediaVoipCallChunk voipChunk,
                                   String email, String sendingId) {
        super(from, me, to, voipChunk, email, sendingId);
        deliveryState = 1;
    }

    @Override
    public ChatMessageType getMessageType() {
        // For example, a call from another user whose result counts as recorded maps to
        // CHAT_MESSAGE_VOIP_CALL_RECORDED_OTHER.
        return isFromMe() ? (isRecorded() ? ChatMessageType.CHAT_MESSAGE_VOIP_CALL_RECORDED_ME : ChatMessageType.CHAT_MESSAGE_VOIP_CALL_ME) :
                (isRecorded() ? ChatMessageType.CHAT_MESSAGE_VOIP_CALL_RECORDED_OTHER : ChatMessageType.CHAT_MESSAGE_VOIP_CALL_OTHER);
    }

    public RichMediaVoipCallChunk getVoipChunk() {
        return (RichMediaVoipCallChunk) super.getChunk();
    }

    public boolean isRecorded() {
        // Read from the chunk on every call, so the type follows any later change to the
        // connection result.
        String result = getVoipChunk().getConnectionResult();
        return RecordingUtils.isRecorded(result);
    }


    @Override
    public boolean hasThumbnail() {
        return false;
    }
}
