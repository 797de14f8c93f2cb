/*
 * Exercises the HTTP client against a local backend stub. setUp starts the stub and points the
 * stored API endpoint at it, and tearDown stops it. Each test builds an HttpClient and sends a GET
 * through Http.HttpRequestFactory. The GET test first seeds a resource with a raw PUT, then reads
 * the traffic monitor's received-byte counter by reflection before and after the call. The cache
 * test registers fake filesystem stats and captures debug log messages to read the cache size the
 * client picks while it is being constructed.
 */
package com.elrefen.networking.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import com.elrefen.commons.log.Logger;
import com.elrefen.messenger.config.domain.EndpointConfigRepository;
import com.elrefen.messenger.config.ioc.SetAPIClientEndpointInteractor;
import com.elrefen.networking.http.traffic.TrafficMonitor;
import com.elrefen.stubs.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HttpTest {

    private BackendServer backend;
    private EndpointConfigRepository endpoint;
    private Context context;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        context = RuntimeEnvironment.getApplication();
        endpoint = new EndpointConfigRepository(PreferenceManager.getDefaultSharedPreferences(context));
        // The interactor writes the stub's address into the repository, and the tests read it back
        // through endpoint.getEndpoint() to build request URLs.
        new SetAPIClientEndpointInteractor(endpoint).setApiClientEndpoint(backend.getAddress());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void getReturnsCodeHeadersAndBodyAndCountsTheBytes() throws Exception {
        put("/greeting", "hello there");
        HttpClient client = new HttpClient(context, new Logger(), false, Collections.<URL>emptyList());
        // The snapshot is taken after the seeding PUT, so the difference below covers only the
        // GET.
        long before = receivedBytes();

        HttpResponse response = new Http.HttpRequestFactory(client).newGet(endpoint.getEndpoint() + "/greeting").execute();

        assertEquals(200, response.getResponseCode());
        String text = response.toString();
        assertTrue(text, text.contains("Content-type=[text/plain]"));
        assertTrue(text, text.contains("body='hello there'"));
        // 11 is the UTF-8 length of "hello there", so the counter is expected to grow by the body
        // bytes alone, not by the headers.
        assertEquals(11, receivedBytes() - before);
    }

    @Test
    public void getOfMissingResourceGivesItsCodeAndEmptyBody() {
        HttpClient client = new HttpClient(context, new Logger(), false, Collections.<URL>emptyList());

        HttpResponse response = new Http.HttpRequestFactory(client).newGet(endpoint.getEndpoint() + "/nothing").execute();

        assertEquals(404, response.getResponseCode());
        // A 404 is expected to give an empty body string rather than null.
        assertEquals("", response.getBody());
    }

    @Test
    public void cacheTakesTwoPercentOfTheFilesystem() {
        // 262144 blocks of 4096 bytes: 1 GiB, so 2% (21474836 bytes) lies within the 5-50 MB bounds.
        ShadowStatFs.registerStats(context.getCacheDir(), 262144, 0, 0);
        // Collects every debug message; the first one logged while the client is being constructed
        // is expected to report the cache size.
        final List<String> logged = new ArrayList<>();
        new HttpClient(context, new Logger() {
            @Override
            public void d(String tag, String message) {
                logged.add(message);
            }
        }, false, Collections.<URL>emptyList());

        assertTrue(logged.toString(), logged.get(0).endsWith("with size: 21474836"));
    }

    /**
     * Seeds the stub through a plain HttpURLConnection rather than HttpClient; the stub answers
     * 204 once it has stored the body under the path.
     */
    private void put(String path, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(endpoint.getEndpoint() + path).openConnection();
        connection.setRequestMethod("PUT");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "text/plain");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(204, connection.getResponseCode());
        connection.disconnect();
    }

    /**
     * Reads the private receivedBytes field of the shared TrafficMonitor instance; callers compare
     * values from before and after a request instead of relying on an absolute total.
     */
    private static long receivedBytes() throws Exception {
        Field field = TrafficMonitor.class.getDeclaredField("receivedBytes");
        field.setAccessible(true);
        return field.getLong(TrafficMonitor.getInstance());
    }
}
