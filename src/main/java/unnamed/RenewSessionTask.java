package unnamed;

import android.content.SharedPreferences;

import com.elrefen.commons.storage.Global;

import javax.inject.Inject;

/**
 * Developer tool: drops the stored session and auth token, so the next request to the backend
 * opens a new session with the stored credential.
 */
public class RenewSessionTask {

    private final SharedPreferences preferences;

    @Inject
    public RenewSessionTask(@Global SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public void execute() {
        // One edit removes both together; apply updates memory at once and writes to disk later.
        preferences.edit().remove(SessionInvalidator.SESSION).remove(SessionInvalidator.AUTH).apply();
    }
}
