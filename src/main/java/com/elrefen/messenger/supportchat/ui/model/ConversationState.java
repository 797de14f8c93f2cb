/*
 * Six conversation states as plain constants, with no transitions or data attached.
 */
package com.elrefen.messenger.supportchat.ui.model;

public enum ConversationState {
    UNKNOWN,
    REQUESTING_STATE,
    NOT_STARTED,
    WAITING_IN_QUEUE,
    CHATTING,
    FINISHED
}
