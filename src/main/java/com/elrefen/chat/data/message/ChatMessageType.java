package com.elrefen.chat.data.message;

/**
 * What a chat message is, and on which side of the conversation it stands.
 */
public enum ChatMessageType {
    /**
     * Most kinds pair a _ME constant, this user's side, with an _OTHER constant for the other
     * side.
     */
    CHAT_MESSAGE_ME,
    CHAT_MESSAGE_OTHER,
    CHAT_MESSAGE_MUC_EVENT,
    CHAT_MESSAGE_GSM_CALL_ME,
    CHAT_MESSAGE_GSM_CALL_OTHER,
    CHAT_MESSAGE_VOIP_CALL_ME,
    CHAT_MESSAGE_VOIP_CALL_OTHER,
    CHAT_MESSAGE_VOIP_CALL_RECORDED_ME,
    CHAT_MESSAGE_VOIP_CALL_RECORDED_OTHER,
    CHAT_MESSAGE_SMS_ME,
    CHAT_MESSAGE_SMS_OTHER,
    CHAT_MESSAGE_ME_VIDEO
}
