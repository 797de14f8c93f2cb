package unnamed;

import android.content.SharedPreferences;

import com.elrefen.commons.storage.Global;
import com.google.gson.Gson;

import javax.inject.Inject;

/**
 * The developer TURN settings, kept as JSON in the app's preferences; until they are saved: TURN
 * not forced, the remote server over UDP and TCP, no own server.
 */
public class TurnSettingsRepository {

    /**
     * Shared with TurnServerStore; a new key loses settings already saved.
     */
    static final String KEY = "prefs.voip_turn_settings";

    protected final SharedPreferences preferences;

    @Inject
    public TurnSettingsRepository(@Global SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public TurnSettings getTurnSettings() {
        String json = preferences.getString(KEY, null);
        // Stored JSON is parsed on every call; malformed JSON makes Gson throw
        // JsonSyntaxException.
        return json == null ? new TurnSettings(false, true, true, true, null) : new Gson().fromJson(json, TurnSettings.class);
    }
}
