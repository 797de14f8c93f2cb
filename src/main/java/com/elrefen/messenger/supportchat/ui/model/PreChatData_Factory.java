package com.elrefen.messenger.supportchat.ui.model;

import unnamed.PreChatData;
import unnamed.Provider2;

/**
 * Enum singleton provider. Each get() returns a new PreChatData and never shares one.
 */
public enum PreChatData_Factory implements Provider2<PreChatData> {
    INSTANCE;

    @Override
    public PreChatData get() {
        return new PreChatData();
    }

    public static Provider2<PreChatData> create() {
        return INSTANCE;
    }
}
