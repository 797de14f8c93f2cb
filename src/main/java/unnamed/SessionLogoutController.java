/*
 * Removes the four stored session values from the global preferences, using the same keys that
 * SessionInvalidator writes.
 */
package unnamed;

import android.content.SharedPreferences;

import com.elrefen.commons.storage.Global;

import javax.inject.Inject;

/**
 * Clears the session the app keeps (session, auth token, credential, secret) on logout.
 */
public class SessionLogoutController {

    private final SharedPreferences preferences;

    @Inject
    public SessionLogoutController(@Global SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public void clearSession() {
        // One editor removes all four in a single change; apply updates memory at once and writes
        // to disk in the background.
        preferences.edit()
                .remove(SessionInvalidator.SESSION)
                .remove(SessionInvalidator.AUTH)
                .remove(SessionInvalidator.CREDENTIAL)
                .remove(SessionInvalidator.SECRET)
                .apply();
    }
}
