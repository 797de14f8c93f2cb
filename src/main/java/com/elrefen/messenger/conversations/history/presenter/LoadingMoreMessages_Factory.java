package com.elrefen.messenger.conversations.history.presenter;

import unnamed.InstanceProvider;
import unnamed.LoadingMoreMessages;

/**
 * Enum singleton provider. The shared INSTANCE creates a new LoadingMoreMessages on every get()
 * call.
 */
public enum LoadingMoreMessages_Factory implements InstanceProvider<LoadingMoreMessages> {
    INSTANCE;

    @Override
    public LoadingMoreMessages get() {
        return new LoadingMoreMessages();
    }

    public static InstanceProvider<LoadingMoreMessages> create() {
        return INSTANCE;
    }
}
