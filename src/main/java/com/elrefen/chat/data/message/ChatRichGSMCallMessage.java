/*
 * Represents a GSM call entry as a rich message whose chunk is the call chunk; it starts at
 * deliveryState 1, never reports a thumbnail, and its message type depends only on whether the
 * local user sent it.
 */
package com.elrefen.chat.data.message;

import com.elrefen.messenger.richmedia.RichMediaGSMCallChunk;

public class ChatRichGSMCallMessage extends ChatRichMessage {

    /**
     * The same chunk is also handed to the parent; this field keeps the typed reference.
     */
    private final RichMediaGSMCallChunk callChunk;

    public ChatRichGSMCallMessage(String from, boolean me, String to, RichMediaGSMCallChunk callChunk,
                                  String email, String sendingId) {
        super(from, me, to, callChunk, email, sendingId);

        deliveryState = 1;
        this.callChunk = callChunk;
    }

    @Override
    public ChatMessageType getMessageType() {
        return isFromMe() ? ChatMessageType.CHAT_MESSAGE_GSM_CALL_ME : ChatMessageType.CHAT_MESSAGE_GSM_CALL_OTHER;
    }

    @Override
    public boolean hasThumbnail() {
        return false;
    }
}
