/*
 * Reads the default TURN server that the global preferences keep as JSON and wraps it in a Config
 * holding a Voip. Each getConfig call reads and parses the preference again, so a newly stored
 * server shows on the next call.
 */
package unnamed;

import android.content.SharedPreferences;

import com.elrefen.commons.storage.Global;
import com.elrefen.messenger.voip.domain.TurnServer;
import com.google.gson.Gson;

import javax.inject.Inject;

/**
 * The VoIP configuration the app keeps in its preferences (as JSON under
 * {@value #DEFAULT_TURN_SERVER}): its default TURN server, one with no address while none is kept.
 */
public class VoipConfigProvider {

    public static final String DEFAULT_TURN_SERVER = "prefs.voip_default_turn_server";

    private final SharedPreferences preferences;

    @Inject
    public VoipConfigProvider(@Global SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public Config getConfig() {
        // With nothing stored, getString gives null and Gson returns null for it rather than
        // failing.
        TurnServer kept = new Gson().fromJson(preferences.getString(DEFAULT_TURN_SERVER, null), TurnServer.class);
        return new Config(kept != null ? kept : new TurnServer(null, null, null, false));
    }

    public static class Config {
        private final Voip voip;

        Config(TurnServer defaultTurnServer) {
            // The Voip is made here, so a Config never holds a null one.
            this.voip = new Voip(defaultTurnServer);
        }

        public Voip getVoipConfig() {
            return voip;
        }
    }

    public static class Voip {
        private final TurnServer defaultTurnServer;

        Voip(TurnServer defaultTurnServer) {
            this.defaultTurnServer = defaultTurnServer;
        }

        /**
         * Through getConfig this is never null: with nothing stored it is a server with null
         * fields and false.
         */
        public TurnServer getDefaultTurnServer() {
            return defaultTurnServer;
        }
    }
}
