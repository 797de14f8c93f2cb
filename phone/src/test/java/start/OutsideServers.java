package start;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.elrefen.messenger.service.voip.VoipService;
import com.elrefen.stubs.backend.BackendServer;
import com.elrefen.stubs.voip.VoipServer;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;

import unnamed.ComponentBuilder;
import unnamed.CurrentUserProvider;
import unnamed.OsIntegrationSettings;
import unnamed.VoipController;

/**
 * Plays the phone app's outside servers (start.host for the phone app): starts the backend
 * stand-in on loopback and points the app's endpoint setting at it. {@code -Dstart.backend=FILE}
 * fills it: a JSON object whose keys are paths and whose values are what the backend answers
 * there. {@code -Dstart.user=ID} plays the sign-in service: the app's saved session is that user's,
 * with VoIP on ({@code prefs.use_voip}) as a signed-in session has it.
 * {@code -Dstart.incoming=JID} plays the VoIP server's other phone: JID calls the app.
 */
public class OutsideServers implements Runnable {

    /** The app's VoIP controller, which connects to the VoIP server's stand-in as it is made. */
    public VoipController voipController;

    @Override
    public void run() {
        try {
            BackendServer backend = BackendServer.start();
            Context app = RuntimeEnvironment.getApplication();
            PreferenceManager.getDefaultSharedPreferences(app).edit()
                    .putString("prefs.api_client_endpoint", backend.getAddress()).commit();
            // An unset property reads as empty, which skips filling the backend.
            String file = System.getProperty("start.backend", "");
            if (!file.isEmpty()) {
                // The file must hold a single JSON object. A malformed or missing file throws, and
                // run fails with the cause.
                JSONObject answers = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
                for (Iterator<String> paths = answers.keys(); paths.hasNext(); ) {
                    String path = paths.next();
                    // The key is appended to the address as written. The value is sent as its
                    // toString(): nested JSON stays JSON, and a string value goes as its bare
                    // text.
                    put(backend.getAddress() + path, answers.get(path).toString());
                }
            }
            String user = System.getProperty("start.user", "");
            if (!user.isEmpty()) {
                // The session goes to the user provider's own preferences file. The VoIP switch
                // goes to the default preferences.
                app.getSharedPreferences(CurrentUserProvider.PREFERENCES, Context.MODE_PRIVATE).edit()
                        .putString(CurrentUserProvider.USER_ID, user).commit();
                PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(OsIntegrationSettings.USE_VOIP, true).commit();
            }
            String incoming = System.getProperty("start.incoming", "");
            if (!incoming.isEmpty()) {
                // The app's VoIP service runs and its controller is connected before the call comes.
                ComponentBuilder.from(app).plus().inject(this);
                // The service is only queued here, and the first run lets it connect before the
                // call is placed.
                app.startService(new Intent(app, VoipService.class));
                StartApp.runStartedServices((Application) app);
                VoipServer.callApp(incoming);
                // Run the started services again so the service handles the call that callApp just
                // placed.
                StartApp.runStartedServices((Application) app);
            }
        } catch (Exception e) {
            // Any failure, including a refused PUT, stops the start with its cause attached.
            throw new IllegalStateException("could not start the outside servers", e);
        }
    }

    /**
     * Sends the JSON as a UTF-8 PUT body. Any status outside 200–299 throws, for example 204/100 =
     * 2 passes and 404/100 = 4 throws.
     */
    private static void put(String url, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("PUT");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        if (connection.getResponseCode() / 100 != 2) {
            throw new IOException("the backend refused " + url);
        }
        connection.disconnect();
    }
}
