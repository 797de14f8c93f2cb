/*
 * Enum-singleton javax.inject Provider whose get() builds a new GroupCreatorPresenter on every
 * call; create() returns the one INSTANCE.
 */
package com.elrefen.messenger.conversations.groupchat.ui.presenter;

import unnamed.GroupCreatorPresenter;
import javax.inject.Provider;

public enum GroupCreatorPresenter_Factory implements Provider<GroupCreatorPresenter> {
    INSTANCE;

    @Override
    public GroupCreatorPresenter get() {
        return new GroupCreatorPresenter();
    }

    public static Provider<GroupCreatorPresenter> create() {
        return INSTANCE;
    }
}
