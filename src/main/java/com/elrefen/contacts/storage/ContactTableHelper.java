package com.elrefen.contacts.storage;

/**
 * Checks on the values written to the contacts table.
 */
public final class ContactTableHelper {

    private ContactTableHelper() {
    }

    /** A global channel id must be given and not blank. */
    public static void validate(String globalChannelId) {
        // trim() comes first, so an id of only whitespace counts as empty.
        if (globalChannelId == null || globalChannelId.trim().isEmpty()) {
            throw new IllegalArgumentException("global channel id is empty");
        }
    }
}
