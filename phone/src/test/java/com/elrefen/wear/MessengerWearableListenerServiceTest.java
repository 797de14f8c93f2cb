/*
 * Runs MessengerWearableListenerService under Robolectric against a stub of the wearable Play
 * Services layer with one connected watch node. setUp resets the stub, registers a fake contacts
 * provider, checks that the listener bind action resolves to this service, creates the service and
 * connects the watch. Each test sends a message path from the watch and idles the main looper so
 * the service handles it. It then checks what the service sent back, broadcast locally or started.
 */
package com.elrefen.wear;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.content.LocalBroadcastManager;

import com.google.android.gms.wearable.DataMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubs.wearable.PlayServices;

@RunWith(RobolectricTestRunner.class)
public class MessengerWearableListenerServiceTest {

    /** The phone's address book, a host here. */
    public static class AddressBook extends ContentProvider {
        @Override public boolean onCreate() {
            return true;
        }

        /**
         * Ignores the query and returns two fixed rows in the caller's projection: a mobile number
         * with no label, and a custom-type number labelled "Office".
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] {"Ana Lopez", Phone.TYPE_MOBILE, null});
            cursor.addRow(new Object[] {"Bruno Diaz", Phone.TYPE_CUSTOM, "Office"});
            return cursor;
        }

        @Override public String getType(Uri uri) {
            return null;
        }

        @Override public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        PlayServices.reset();
        // Registered under the contacts authority, so the service's contact queries land on
        // AddressBook.
        Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
        Intent bind = new Intent(PlayServices.BIND_LISTENER).setPackage(app.getPackageName());
        // Fails early if the manifest does not route the listener bind action to this service.
        assertEquals(MessengerWearableListenerService.class.getName(),
                app.getPackageManager().resolveService(bind, 0).serviceInfo.name);
        Robolectric.buildService(MessengerWearableListenerService.class, bind).create();
        PlayServices.connectNode("watch", "Watch", null);
    }

    private void fromWatch(String path) {
        // The payload is null; the request travels in the path alone.
        PlayServices.sendToWatch("watch", path, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void watchAskingForContactsGetsThePhoneContacts() {
        fromWatch("/contacts");
        // The service is expected to answer on the same path with a data map holding a contacts
        // list.
        List<DataMap> contacts = PlayServices.getPeerData("/contacts").getDataMapArrayList("contacts");
        assertEquals(2, contacts.size());
        assertEquals("Ana Lopez", contacts.get(0).getString("title"));
        // The first subtitle is derived from the mobile type, while the custom row shows its own
        // label.
        assertEquals("Mobile", contacts.get(0).getString("subtitle"));
        assertEquals("Office", contacts.get(1).getString("subtitle"));
    }

    @Test
    public void watchCallRequestsReachTheVoipService() {
        final List<String> actions = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) {
                actions.add(intent.getAction());
            }
        }, new IntentFilter("com.elrefen.android.client.voip.VoipActionIntent.ACCEPT_CALL"));
        // Answering is expected to reach the VoIP layer as exactly one local ACCEPT_CALL
        // broadcast.
        fromWatch("/answer_call");
        assertEquals(1, actions.size());

        // Starting a call instead starts VoipService, passing the jid from the path's query string
        // as the remote jid extra.
        fromWatch("/start_call?jid=ana@elrefen.com");
        Intent call = shadowOf(app).getNextStartedService();
        assertEquals("com.elrefen.messenger.service.voip.VoipService", call.getComponent().getClassName());
        assertEquals("ana@elrefen.com", call.getStringExtra("com.elrefen.android.client.voip.VoipIntentExtra.REMOTE_JID"));
    }
}
