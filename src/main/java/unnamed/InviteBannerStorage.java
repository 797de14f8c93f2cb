/*
 * Keeps one boolean per contact in the global shared preferences, under the prefix followed by the
 * contact id. A contact that was never dismissed reads as false.
 */
package unnamed;

import android.content.SharedPreferences;

import com.elrefen.commons.storage.Global;

import javax.inject.Inject;

/**
 * Remembers, per contact id, that the user dismissed the invite banner.
 */
public class InviteBannerStorage {

    private static final String KEY_PREFIX = "invite_banner_dismissed_";

    private final SharedPreferences preferences;

    @Inject
    public InviteBannerStorage(@Global SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public void setBannerDismissed(String contactId) {
        // apply writes to disk later, but the in-memory preferences hold the value at once, so an
        // immediate isBannerDismissed call returns true.
        preferences.edit().putBoolean(KEY_PREFIX + contactId, true).apply();
    }

    public boolean isBannerDismissed(String contactId) {
        return preferences.getBoolean(KEY_PREFIX + contactId, false);
    }
}
