/*
 * Supplies StartVoipCallActionCommand through one shared enum provider: create() returns that
 * instance, and get() builds a new command on each call.
 */
package com.elrefen.messenger.voip.action;

import javax.inject.Provider;
import unnamed.StartVoipCallActionCommand;

public enum StartVoipCallActionCommand_Factory implements Provider<StartVoipCallActionCommand> {
    INSTANCE;

    @Override
    public StartVoipCallActionCommand get() {
        return new StartVoipCallActionCommand();
    }

    public static Provider<StartVoipCallActionCommand> create() {
        return INSTANCE;
    }
}
