package com.elrefen.chat.conversation;

import java.io.Serializable;

/**
 * Names a conversation. The id's kind is the part before its first ':': "group" (a group chat,
 * by room), "broadcast", "support" (the support chat) and "name" (a one-to-one chat known by its
 * participant's name); an id without one of these kinds is a one-to-one chat by JID.
 */
public final class ConversationId implements Serializable {

    private static final String GROUP = "group";
    private static final String BROADCAST = "broadcast";
    private static final String SUPPORT = "support";
    private static final String NAME = "name";

    private final String id;

    public ConversationId(String id) {
        // Refusing null lets equals, hashCode and isKind use id without checks.
        if (id == null) {
            throw new IllegalArgumentException("id cannot be null");
        }
        this.id = id;
    }

    private boolean isKind(String kind) {
        // "group" and "group:r1" are groups, but "groupie" is not: the kind must stand alone or be
        // followed by ':'.
        return id.equals(kind) || id.startsWith(kind + ":");
    }

    public boolean isGroup() {
        return isKind(GROUP);
    }

    public boolean isBroadcast() {
        return isKind(BROADCAST);
    }

    public boolean isSupport() {
        return isKind(SUPPORT);
    }

    /**
     * Broadcasts and the support chat have no single participant.
     */
    public boolean isWithoutParticipant() {
        return isBroadcast() || isSupport();
    }

    public boolean hasParticipantName() {
        // "name:" alone has no participant. "name:Ana" gives "Ana", since its length must be above
        // 5.
        return id.startsWith(NAME + ":") && id.length() > NAME.length() + 1;
    }

    public String getParticipantName() {
        // Null when the id carries no participant name.
        return hasParticipantName() ? id.substring(NAME.length() + 1) : null;
    }

    @Override
    public boolean equals(Object o) {
        // Ids are equal only by their exact, case-sensitive string.
        return o instanceof ConversationId && ((ConversationId) o).id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return id;
    }
}
