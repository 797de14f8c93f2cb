package com.elrefen.messenger.supportchat.ui.model;

import unnamed.Provider2;
import unnamed.TicketCreationData;

/**
 * Enum singleton provider. Every get() call creates a separate TicketCreationData instance.
 */
public enum TicketCreationData_Factory implements Provider2<TicketCreationData> {
    INSTANCE;

    @Override
    public TicketCreationData get() {
        return new TicketCreationData();
    }

    public static Provider2<TicketCreationData> create() {
        return INSTANCE;
    }
}
