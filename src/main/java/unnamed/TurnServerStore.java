/*
 * Writes TurnSettings as JSON under the key the base class reads, so getTurnSettings returns the
 * saved values instead of its defaults.
 */
package unnamed;

import android.content.SharedPreferences;

import com.elrefen.commons.storage.Global;
import com.google.gson.Gson;

import javax.inject.Inject;

/**
 * Saves the developer TURN settings that {@link TurnSettingsRepository} reads.
 */
public class TurnServerStore extends TurnSettingsRepository {

    @Inject
    public TurnServerStore(@Global SharedPreferences preferences) {
        super(preferences);
    }

    public void save(TurnSettings settings) {
        // apply updates the in-memory preferences at once and writes to disk later.
        preferences.edit().putString(KEY, new Gson().toJson(settings)).apply();
    }
}
