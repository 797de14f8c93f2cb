package com.elrefen.messenger.settings.domain;

/**
 * The settings sections whose data the server keeps, each at its own path.
 */
public enum SettingSection {
    NOTIFICATIONS("notifications"),
    CALL_SAVING("callSaving"),
    PERSONAL_DATA("account");

    /**
     * Keys are data names, not constant names, so renaming a constant keeps its key.
     */
    private final String key;

    SettingSection(String key) {
        this.key = key;
    }

    /** The section's key in the settings data. */
    public String getKey() {
        return key;
    }
}
