package com.elrefen.messenger.conversations.groupchat.ui.presenter;

import unnamed.GroupCreatorPresenter;
import unnamed.InstanceProvider;

/**
 * Enum singleton provider. The shared INSTANCE builds a new GroupCreatorPresenter on every get()
 * call.
 */
public enum GroupCreatorPresenter_Factory implements InstanceProvider<GroupCreatorPresenter> {
    INSTANCE;

    @Override
    public GroupCreatorPresenter get() {
        return new GroupCreatorPresenter();
    }

    public static InstanceProvider<GroupCreatorPresenter> create() {
        return INSTANCE;
    }
}
