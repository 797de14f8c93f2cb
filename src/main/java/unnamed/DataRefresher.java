package unnamed;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.elrefen.commons.storage.Global;
import com.elrefen.messenger.config.domain.EndpointConfigRepository;
import com.elrefen.messenger.settings.domain.SettingSection;
import com.elrefen.messenger.ui.component.view.actions.ActionCommand;

import javax.inject.Inject;

/**
 * Refreshes a settings section's data from the backend ({endpoint}/settings/{section key}), off
 * the main thread, and keeps it in the app's preferences under "prefs.settings.{section key}".
 */
public class DataRefresher {

    private final EndpointConfigRepository endpoint;
    private final SharedPreferences preferences;

    @Inject
    public DataRefresher(EndpointConfigRepository endpoint, @Global SharedPreferences preferences) {
        this.endpoint = endpoint;
        this.preferences = preferences;
    }

    public ActionCommand refresh(final SettingSection section) {
        return refresh(section, () -> { });
    }

    /** As refresh(section), then runs done on the main thread once the refresh has ended. */
    public ActionCommand refresh(final SettingSection section, final Runnable done) {
        // Each run starts a new thread. Runs aren't serialized, so two refreshes of one section
        // may overlap and the later write stays.
        return () -> new Thread(() -> {
            try {
                String data = BackendCall.call(endpoint, "GET", SettingsLoaderSource.PATH + "/" + section.getKey(), null);
                // apply() writes to disk in the background; the new value is readable from these
                // preferences at once.
                preferences.edit().putString("prefs.settings." + section.getKey(), data).apply();
            } catch (Exception e) {
                LoggerFactory.getLogger().w("DataRefresher", "could not refresh " + section + ": " + e);
            }
            // Posted after success or failure alike, so done runs once for every run.
            new Handler(Looper.getMainLooper()).post(done);
        }, "settings-refresh").start();
    }
}
