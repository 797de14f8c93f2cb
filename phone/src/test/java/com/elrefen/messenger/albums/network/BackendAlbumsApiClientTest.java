/*
 * Runs BackendAlbumsApiClient against a local BackendServer stub over real HTTP. Setup points the
 * endpoint setting in the default shared preferences at the stub. Tests seed or inspect the stub
 * with plain HttpURLConnection calls and wait on the client's promises with a latch.
 */
package com.elrefen.messenger.albums.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.elrefen.deferred.DeferredFactory;
import com.elrefen.deferred.Promise;
import com.elrefen.messenger.config.domain.EndpointConfigRepository;
import com.elrefen.stubs.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BackendAlbumsApiClientTest {

    private BackendServer backend;
    private BackendAlbumsApiClient client;

    @Before
    public void setUp() throws Exception {
        // A fresh server is started for each test and stopped in tearDown.
        backend = BackendServer.start();
        EndpointConfigRepository endpoint = new EndpointConfigRepository(
                PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()));
        // The client reads its base address from this repository, so the endpoint must be set
        // before the client makes a call.
        endpoint.setEndpoint(backend.getAddress());
        client = new BackendAlbumsApiClient(endpoint, new DeferredFactory());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Goes around the client to seed or read the stub directly. path is appended to the server
     * address.
     */
    private HttpURLConnection open(String method, String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.getAddress() + path).openConnection();
        connection.setRequestMethod(method);
        return connection;
    }

    /**
     * The callback may run on another thread, hence the latch. result holds whichever arrives, the
     * resolved value or the failure. If neither arrives within 10 seconds, the assertion fails
     * instead of the test hanging.
     */
    private static <T> Object settle(Promise<T, Exception, Void> promise) throws Exception {
        CountDownLatch latch = new CountDownLatch(1);
        Object[] result = new Object[1];
        promise.done(value -> { result[0] = value; latch.countDown(); })
                .fail(error -> { result[0] = error; latch.countDown(); });
        assertTrue(latch.await(10, TimeUnit.SECONDS));
        return result[0];
    }

    @Test
    public void readsTheAlbumsTheBackendHoldsAndPostsTheDownloadEmail() throws Exception {
        HttpURLConnection put = open("PUT", "/users/42/albums");
        // Must be set before getOutputStream, or the connection will not send a request body.
        put.setDoOutput(true);
        try (OutputStream out = put.getOutputStream()) {
            out.write("{\"userName\":\"Ana\",\"albums\":[{\"albumId\":\"a1\",\"title\":\"Trip\",\"count\":2}]}"
                    .getBytes(StandardCharsets.UTF_8));
        }
        // 204 means the stub accepted the data and returned no body.
        assertEquals(204, put.getResponseCode());

        AlbumsListResponse albums = (AlbumsListResponse) settle(client.getAlbums("42"));
        assertEquals("Ana", albums.getUserName());
        assertEquals("Trip", albums.getAlbums().get(0).getTitle());

        // The Void promise resolves to null. The read that follows checks that the stub received
        // the email as a JSON body.
        assertEquals(null, settle(client.sendZippedPhotosByEmail("42", "ana@example.org")));
        try (Scanner sent = new Scanner(open("GET", "/users/42/photos/zip").getInputStream(), "UTF-8")) {
            assertEquals("{\"email\":\"ana@example.org\"}", sent.nextLine());
        }
    }

    @Test
    public void anAlbumTheBackendLacksFails() throws Exception {
        // Nothing was seeded for this album, so the request fails and the promise rejects with an
        // IOException.
        assertTrue(settle(client.getMoments("none", 0)) instanceof java.io.IOException);
    }
}
