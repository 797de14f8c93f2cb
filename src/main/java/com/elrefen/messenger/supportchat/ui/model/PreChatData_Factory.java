/*
 * Singleton Provider whose get() returns a newly constructed PreChatData on each call, while
 * create() returns the one INSTANCE.
 */
package com.elrefen.messenger.supportchat.ui.model;

import unnamed.PreChatData;
import javax.inject.Provider;

public enum PreChatData_Factory implements Provider<PreChatData> {
    INSTANCE;

    @Override
    public PreChatData get() {
        return new PreChatData();
    }

    public static Provider<PreChatData> create() {
        return INSTANCE;
    }
}
