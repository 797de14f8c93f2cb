package com.elrefen.messenger.conversations.groupchat.domain;

import java.io.Serializable;

/**
 * What the group profile screen shows: a group being created or an existing one, by mode.
 */
public class GroupData implements Serializable {

    /**
     * Java serialization stores enum constants by name, so renaming one breaks stored objects.
     */
    public enum Mode {
        CREATION, INFO
    }

    private final Mode mode;

    public GroupData(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }
}
