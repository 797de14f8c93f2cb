package unnamed;

import java.util.Map;

/**
 * The server's settings data: each entry's availability by key, and whether the user may set
 * another user's id (impersonate).
 */
public class SettingsData {

    /**
     * Filled by Gson; it stays null when the response has no settings field.
     */
    private Map<String, SettingsAvailability.Entry> settings;
    /**
     * False when the response leaves it out.
     */
    private boolean canImpersonate;

    public Map<String, SettingsAvailability.Entry> getSettings() {
        return settings;
    }

    public boolean canImpersonate() {
        return canImpersonate;
    }
}
