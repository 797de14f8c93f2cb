/*
 * Calls three sync adapters through onPerformSync directly, without the system sync manager: the
 * cloud contact sync against a local BackendServer, the native sync into the test's own Contacts
 * provider, and the PIM sync from that provider back to the backend. The backend's responses are
 * set beforehand with PUT requests keyed by path and query. The Contacts provider logs each insert
 * and delete as text and serves queries from an in-memory SQLite table. Each test then checks the
 * stored rows, the logged provider calls or what the backend received.
 */
package com.elrefen.messenger.cloudcontacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.accounts.Account;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import android.content.Intent;
import android.content.SyncResult;
import android.preference.PreferenceManager;
import com.elrefen.messenger.cloudcontacts.storage.CloudContactsDatabase;
import com.elrefen.messenger.cloudcontacts.agenda.NativeContactSyncService;
import com.elrefen.messenger.cloudcontacts.storage.domain.CloudContactDO;
import com.elrefen.messenger.cloudcontacts.storage.domain.PhoneDO;
import com.elrefen.messenger.config.domain.EndpointConfigRepository;
import com.elrefen.messenger.pim.PIMSyncService;
import com.elrefen.stubs.backend.BackendServer;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Scanner;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.ContactName;

/** The contact syncs the system binds. The cloud contact sync the system binds: a first run stores the backend's contacts, later ones apply its changes. */
@RunWith(RobolectricTestRunner.class)
public class CloudContactSyncServiceTest {

    /**
     * JUnit creates one instance per test method, so every test gets its own server, which
     * tearDown stops.
     */
    private final BackendServer backend = BackendServer.start();

    /**
     * Declared so that the checked exception BackendServer.start() may throw can leave the field
     * initializer.
     */
    public CloudContactSyncServiceTest() throws Exception {
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void syncStoresTheBackendsContactsThenOnlyItsChanges() throws Exception {
        // Points the app's API client at the local server.
        new EndpointConfigRepository(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()))
                .setEndpoint(backend.getAddress());
        put("/contacts", "[{\"id\":\"101\",\"userId\":\"u1\",\"name\":\"Ana\",\"surname\":\"López\",\"phones\":[\"600111222\"]},"
                + "{\"id\":\"102\",\"name\":\"Bruno\",\"phones\":[]}]");
        // The first changes request, from sync id 0, returns id 1 and no changes.
        put("/contacts/changes?lastSyncId=0", "{\"lastSyncId\":1}");
        Intent intent = new Intent("android.content.SyncAdapter");
        CloudContactSyncService service = Robolectric.buildService(CloudContactSyncService.class, intent).create().get();
        // onBind must return the sync adapter's binder for the sync adapter intent.
        assertNotNull(service.onBind(intent));
        Account account = new Account("ana", "com.elrefen.messenger");
        // Runs the adapter directly, with no extras or provider client.
        service.syncAdapter.onPerformSync(account, null, "com.elrefen.messenger.cloudcontacts", null, new SyncResult());

        CloudContactsDatabase database = new CloudContactsDatabase(RuntimeEnvironment.getApplication());
        CloudContactDO ana = database.contacts().queryForId("101");
        // The normalized full name is lowercase and without accents: López turns into "lopez".
        assertEquals("ana lopez", ana.getPreferredNormalizedFullName());
        assertEquals("600111222", ana.getPhonesForSearch());
        assertEquals(2, database.contacts().countOf());

        // /contacts now lists only Carla, so if the second sync fetched the full list again, 103
        // would be stored.
        put("/contacts", "[{\"id\":\"103\",\"name\":\"Carla\"}]");
        put("/contacts/102", "{\"id\":\"102\",\"name\":\"Bruno\",\"surname\":\"Díaz\",\"phones\":[\"611\"]}");
        // Since id 1, Bruno was updated and Ana deleted; the updated contact is fetched from
        // /contacts/102.
        put("/contacts/changes?lastSyncId=1", "{\"lastSyncId\":2,\"updatedIds\":[\"102\"],\"deletedIds\":[\"101\"]}");
        SyncResult result = new SyncResult();
        service.syncAdapter.onPerformSync(account, null, "com.elrefen.messenger.cloudcontacts", null, result);

        assertNull(database.contacts().queryForId("101"));
        // Carla is absent, so the second run applied only the changes.
        assertNull(database.contacts().queryForId("103"));
        assertEquals("bruno diaz", database.contacts().queryForId("102").getPreferredNormalizedFullName());
        // Ana's phone went with her and Bruno now has "611", leaving a single phone row.
        assertEquals(1, database.phones().countOf());
        assertEquals(1, result.stats.numDeletes);
        // The sync result counts one delete and one update.
        assertEquals(1, result.stats.numUpdates);
    }

    @Test
    public void nativeSyncWritesTheExportableContactsIntoThePhonesContacts() throws Exception {
        CloudContactsDatabase database = new CloudContactsDatabase(RuntimeEnvironment.getApplication());
        // Ana is exportable and Bruno is not.
        database.save(contact("101", "Ana", true, "600111222"));
        database.save(contact("102", "Bruno", false, "611"));
        // Registers the Contacts class below as the provider for the ContactsContract authority.
        Contacts contacts = Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        NativeContactSyncService service = Robolectric.buildService(NativeContactSyncService.class).create().get();
        service.syncAdapter.onPerformSync(new Account("ana", "com.elrefen.messenger"), null,
                ContactsContract.AUTHORITY, null, new SyncResult());

        // The sync first deletes raw contacts, then inserts only Ana: a raw contact with source id
        // 101, then a name data row and a phone data row. Bruno, not exportable, causes no calls.
        assertEquals(Arrays.asList("delete raw_contacts", "insert raw_contacts 101", "insert data Ana",
                "insert data 600111222"), contacts.calls);
    }

    @Test
    public void pimSyncSendsThePhonesOwnContactsToTheBackend() throws Exception {
        new EndpointConfigRepository(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()))
                .setEndpoint(backend.getAddress());
        Contacts contacts = Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // Columns are contact id, display name, number, type and account type. Contact 7 has a
        // phone with no account and one with com.google; contact 8 belongs to the app's own
        // account type.
        contacts.rows.execSQL("INSERT INTO data VALUES (7, 'Ana', '600111222', 2, NULL), (7, 'Ana', '911', 0, 'com.google'),"
                + " (8, 'Bruno', '611', 2, 'com.elrefen.messenger')");
        PIMSyncService service = Robolectric.buildService(PIMSyncService.class).create().get();
        service.syncAdapter.onPerformSync(new Account("ana", "com.elrefen.messenger"), null,
                ContactsContract.AUTHORITY, null, new SyncResult());

        // Only contact 7 reaches the backend, with both its numbers grouped under one contact and
        // platform type 0 sent as 99. Contact 8, from the app's own account, is left out.
        try (InputStream in = new URL(backend.getAddress() + "/pim/contacts").openStream()) {
            assertEquals("[{\"id\":\"7\",\"name\":\"Ana\",\"phones\":[{\"number\":\"600111222\",\"type\":2},"
                    + "{\"number\":\"911\",\"type\":99}]}]", new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }

    /**
     * Builds a contact with a name, the export flag and exactly one phone.
     */
    private static CloudContactDO contact(String id, String name, boolean exportable, String phone) {
        CloudContactDO contact = new CloudContactDO();
        contact.setId(id);
        contact.setExportable(exportable);
        contact.setPreferredContactName(new ContactName(null, name, null, true));
        PhoneDO phoneDO = new PhoneDO();
        phoneDO.setRawValue(phone);
        contact.setPhones(new ArrayList<>(Arrays.asList(phoneDO)));
        return contact;
    }

    /** The phone's contacts provider, as far as the syncs use it: the calls it gets, its phone rows. */
    public static class Contacts extends ContentProvider {
        final List<String> calls = new ArrayList<>();
        /**
         * SQLiteDatabase.create(null) opens an in-memory database that exists only while this
         * provider lives.
         */
        final SQLiteDatabase rows = SQLiteDatabase.create(null);

        @Override public boolean onCreate() {
            rows.execSQL("CREATE TABLE data (contact_id, display_name, data1, data2, account_type)");
            return true;
        }

        @Override public Uri insert(Uri uri, ContentValues values) {
            // The logged value is sourceid for raw contacts, otherwise data1, and data2 if neither
            // is present.
            String value = values.containsKey("sourceid") ? values.getAsString("sourceid")
                    : values.containsKey("data1") ? values.getAsString("data1") : values.getAsString("data2");
            calls.add("insert " + uri.getLastPathSegment() + " " + value);
            // Uses the number of calls so far as the new row id, so each insert returns a distinct
            // URI.
            return ContentUris.withAppendedId(uri, calls.size());
        }

        @Override public int delete(Uri uri, String selection, String[] selectionArgs) {
            calls.add("delete " + uri.getLastPathSegment());
            // Logs the delete but reports zero rows removed.
            return 0;
        }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The URI is ignored; every query reads the data table.
            return rows.query("data", projection, selection, args, null, null, order);
        }

        @Override public String getType(Uri uri) {
            return null;
        }

        @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /**
     * Sets the backend's response for a path, including any query, to the given JSON body; the
     * server has to answer 204.
     */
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
