/*
 * Enum singleton Provider: create() always returns INSTANCE, and each get() builds a new
 * TicketCreationData with its no-argument constructor.
 */
package com.elrefen.messenger.supportchat.ui.model;

import javax.inject.Provider;
import unnamed.TicketCreationData;

public enum TicketCreationData_Factory implements Provider<TicketCreationData> {
    INSTANCE;

    @Override
    public TicketCreationData get() {
        return new TicketCreationData();
    }

    public static Provider<TicketCreationData> create() {
        return INSTANCE;
    }
}
