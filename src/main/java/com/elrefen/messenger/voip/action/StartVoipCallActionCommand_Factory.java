package com.elrefen.messenger.voip.action;

import unnamed.Factory;
import unnamed.StartVoipCallActionCommand;

/**
 * Stateless factory held as a single enum constant, so every call to create returns the same
 * shared instance while get builds a fresh command each time.
 */
public enum StartVoipCallActionCommand_Factory implements Factory<StartVoipCallActionCommand> {
    INSTANCE;

    @Override
    public StartVoipCallActionCommand get() {
        return new StartVoipCallActionCommand();
    }

    public static Factory<StartVoipCallActionCommand> create() {
        return INSTANCE;
    }
}
