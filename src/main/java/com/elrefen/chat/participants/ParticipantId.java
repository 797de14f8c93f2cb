/*
 * Wraps one id string as a value: equal, and hashed alike, exactly when the strings are equal.
 */
package com.elrefen.chat.participants;

/**
 * Names one participant of a conversation.
 */
public final class ParticipantId {

    private final String id;

    public ParticipantId(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ParticipantId && ((ParticipantId) o).id.equals(id);
    }

    @Override
    public int hashCode() {
        // Throws NullPointerException when the id is null.
        return id.hashCode();
    }

    @Override
    public String toString() {
        return id;
    }
}
