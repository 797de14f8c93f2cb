package com.elrefen.messenger.notifications.interactivenotifications.messenger.model;

/**
 * A chat notification's message. Only its type is named, as the extra a call started from the
 * notification carries; no type of it is named anywhere, so none is listed.
 */
public class ChatNotificationMessage {

    /**
     * Has no constants, so only null can stand for a type.
     */
    public enum Type {
    }
}
