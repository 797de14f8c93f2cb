package com.elrefen.messenger.conversations.groupchat.creatorpreview.view.participants.model;

/**
 * A member shown in the group profile, by id (its name comes from the participants' source).
 */
public class GroupDetailParticipant {

    /**
     * equals is not overridden, so two participants with the same id are still different objects.
     */
    private final String id;

    public GroupDetailParticipant(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
