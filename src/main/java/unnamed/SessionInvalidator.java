package unnamed;

import android.content.SharedPreferences;

import com.elrefen.commons.storage.Global;

import javax.inject.Inject;

/**
 * Developer tool: overwrites the stored session, auth token, credential or secret, so the next
 * request to the backend meets a bad one.
 */
public class SessionInvalidator {

    /**
     * These keys are shared with SessionLogoutController, which removes the same four entries.
     */
    static final String SESSION = "prefs.session";
    static final String AUTH = "prefs.session_auth";
    static final String CREDENTIAL = "prefs.session_credential";
    static final String SECRET = "prefs.session_secret";

    private final SharedPreferences preferences;

    @Inject
    public SessionInvalidator(@Global SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public void overrideSession(String value) {
        // apply writes to disk in the background, but the in-memory preferences change at once, so
        // the next read already sees the new value.
        preferences.edit().putString(SESSION, value).apply();
    }

    public void overrideAuth(String value) {
        preferences.edit().putString(AUTH, value).apply();
    }

    public void overrideCredential(String value) {
        preferences.edit().putString(CREDENTIAL, value).apply();
    }

    public void overrideSecret(String value) {
        preferences.edit().putString(SECRET, value).apply();
    }
}
