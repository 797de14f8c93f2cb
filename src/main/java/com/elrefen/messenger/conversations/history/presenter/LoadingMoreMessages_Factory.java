/*
 * Enum-singleton Provider: each get() call constructs a new LoadingMoreMessages, and create()
 * returns the shared INSTANCE.
 */
package com.elrefen.messenger.conversations.history.presenter;

import javax.inject.Provider;
import unnamed.LoadingMoreMessages;

public enum LoadingMoreMessages_Factory implements Provider<LoadingMoreMessages> {
    INSTANCE;

    @Override
    public LoadingMoreMessages get() {
        return new LoadingMoreMessages();
    }

    public static Provider<LoadingMoreMessages> create() {
        return INSTANCE;
    }
}
