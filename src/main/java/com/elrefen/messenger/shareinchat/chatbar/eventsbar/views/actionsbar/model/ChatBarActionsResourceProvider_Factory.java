/*
 * Supplies ChatBarActionsResourceProvider objects through one enum constant that acts as the
 * Provider and builds a new object on each get() call.
 */
package com.elrefen.messenger.shareinchat.chatbar.eventsbar.views.actionsbar.model;

import unnamed.ChatBarActionsResourceProvider;
import javax.inject.Provider;

public enum ChatBarActionsResourceProvider_Factory implements Provider<ChatBarActionsResourceProvider> {
    INSTANCE;

    @Override
    public ChatBarActionsResourceProvider get() {
        return new ChatBarActionsResourceProvider();
    }

    public static Provider<ChatBarActionsResourceProvider> create() {
        return INSTANCE;
    }
}
