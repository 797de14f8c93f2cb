/*
 * Checks that the instance-id action resolves to InstanceIDListener, and that starting it
 * registers the current GCM token with a stub backend, visible through the injected PushRegistrar.
 * After the backend stops, onTokenRefresh is called again and the registration is expected to
 * become unregistered. Both waits poll every 100 ms up to 50 times, about 5 seconds each.
 */
package com.elrefen.messenger.notifications.gcm.id;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.elrefen.messenger.config.domain.EndpointConfigRepository;
import com.elrefen.messenger.settings.ioc.SettingsModule;
import com.elrefen.stubs.backend.BackendServer;
import com.google.android.gms.iid.InstanceID;
import com.google.android.gms.iid.InstanceIDListenerService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import unnamed.ComponentBuilder;
import unnamed.PushRegistrar;

@RunWith(RobolectricTestRunner.class)
public class InstanceIDListenerTest {

    /**
     * Filled by injection with SettingsModule. The first wait reads the listener's registrar while
     * the asserts read this one, so both must reflect the same registration.
     */
    public EndpointConfigRepository endpointConfigRepository;
    public PushRegistrar pushRegistrar;

    @Test
    public void aTokenRefreshRegistersTheTokenWithTheBackendAndAFailedOneUnregisters() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentBuilder.from(app).plus(new SettingsModule()).inject(this);
        BackendServer backend = BackendServer.start();
        try {
            // Points the endpoint at the stub before the service starts, so registration goes
            // there.
            endpointConfigRepository.setEndpoint(backend.getAddress());
            Intent intent = new Intent(InstanceIDListenerService.ACTION_INSTANCE_ID).setPackage(app.getPackageName());
            assertEquals(InstanceIDListener.class.getName(),
                    app.getPackageManager().resolveService(intent, 0).serviceInfo.name);

            InstanceIDListener listener = Robolectric.buildService(InstanceIDListener.class, intent)
                    .create().startCommand(0, 1).get();

            // Registration completes asynchronously. The loop stops early once the listener's
            // registrar reports registered.
            for (int i = 0; i < 50 && !listener.pushRegistrar.getRegistration().isRegistered(); i++) {
                Thread.sleep(100);
            }
            assertTrue("the settings screen's debug dialog sees it", pushRegistrar.getRegistration().isRegistered());
            HttpURLConnection get = (HttpURLConnection) new URL(
                    backend.getAddress() + BackendPushRegistrar.PATH).openConnection();
            try (InputStream in = get.getInputStream()) {
                assertEquals(InstanceID.getInstance(app).getToken(app.getPackageName(), "GCM"),
                        new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getString("token"));
            }
            // Stopping the stub first makes the next registration attempt fail.
            backend.stop();
            listener.onTokenRefresh();
            for (int i = 0; i < 50 && pushRegistrar.getRegistration().isRegistered(); i++) {
                Thread.sleep(100);
            }
            assertFalse("the latest registration failed", pushRegistrar.getRegistration().isRegistered());
        } finally {
            // Runs on every path, including when an assert fails before the earlier stop.
            backend.stop();
        }
    }
}
