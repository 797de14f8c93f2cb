package com.elrefen.messenger.shareinchat.chatbar.eventsbar.views.actionsbar.model;

import unnamed.ChatBarActionsResourceProvider;
import unnamed.Provider2;

/**
 * Stateless factory: the single enum constant is shared, and each get() builds a new resource
 * provider.
 */
public enum ChatBarActionsResourceProvider_Factory implements Provider2<ChatBarActionsResourceProvider> {
    INSTANCE;

    @Override
    public ChatBarActionsResourceProvider get() {
        return new ChatBarActionsResourceProvider();
    }

    public static Provider2<ChatBarActionsResourceProvider> create() {
        return INSTANCE;
    }
}
