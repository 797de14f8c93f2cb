package com.elrefen.messenger.cloudcontacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.accounts.Account;
import android.content.Intent;
import android.content.SyncResult;
import android.preference.PreferenceManager;
import com.elrefen.messenger.cloudcontacts.storage.CloudContactsDatabase;
import com.elrefen.messenger.cloudcontacts.storage.domain.CloudContactDO;
import com.elrefen.messenger.config.domain.EndpointConfigRepository;
import com.elrefen.stubs.backend.BackendServer;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The cloud contact sync the system binds: a first run stores the backend's contacts, later ones apply its changes. */
@RunWith(RobolectricTestRunner.class)
public class CloudContactSyncServiceTest {

    private final BackendServer backend = BackendServer.start();

    public CloudContactSyncServiceTest() throws Exception {
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void syncStoresTheBackendsContactsThenOnlyItsChanges() throws Exception {
        new EndpointConfigRepository(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()))
                .setEndpoint(backend.getAddress());
        put("/contacts", "[{\"id\":\"101\",\"userId\":\"u1\",\"name\":\"Ana\",\"surname\":\"López\",\"phones\":[\"600111222\"]},"
                + "{\"id\":\"102\",\"name\":\"Bruno\",\"phones\":[]}]");
        put("/contacts/changes", "{\"lastSyncId\":1}");
        Intent intent = new Intent("android.content.SyncAdapter");
        CloudContactSyncService service = Robolectric.buildService(CloudContactSyncService.class, intent).create().get();
        assertNotNull(service.onBind(intent));
        Account account = new Account("ana", "com.elrefen.messenger");
        service.syncAdapter.onPerformSync(account, null, "com.elrefen.messenger.cloudcontacts", null, new SyncResult());

        CloudContactsDatabase database = new CloudContactsDatabase(RuntimeEnvironment.getApplication());
        CloudContactDO ana = database.contacts().queryForId("101");
        assertEquals("ana lopez", ana.getPreferredNormalizedFullName());
        assertEquals("600111222", ana.getPhonesForSearch());
        assertEquals(2, database.contacts().countOf());

        put("/contacts", "[{\"id\":\"103\",\"name\":\"Carla\"}]");
        put("/contacts/102", "{\"id\":\"102\",\"name\":\"Bruno\",\"surname\":\"Díaz\",\"phones\":[\"611\"]}");
        put("/contacts/changes", "{\"lastSyncId\":2,\"updatedIds\":[\"102\"],\"deletedIds\":[\"101\"]}");
        SyncResult result = new SyncResult();
        service.syncAdapter.onPerformSync(account, null, "com.elrefen.messenger.cloudcontacts", null, result);

        assertNull(database.contacts().queryForId("101"));
        assertNull(database.contacts().queryForId("103"));
        assertEquals("bruno diaz", database.contacts().queryForId("102").getPreferredNormalizedFullName());
        assertEquals(1, database.phones().countOf());
        assertEquals(1, result.stats.numDeletes);
        assertEquals(1, result.stats.numUpdates);
    }

    private void put(String path, String body) throws Exception {
        HttpURLConnection put = (HttpURLConnection) new URL(backend.getAddress() + path).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        try (OutputStream out = put.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(204, put.getResponseCode());
    }
}
