/*
 * Runs a sync pass that reads every phone row of the device's contacts, excluding those owned by
 * the sync account itself. The rows are grouped by contact id into one entry each, holding its
 * name and phone list. The whole list is uploaded in a single JSON request. The sync statistics
 * report how many contacts went out, or count an I/O failure.
 */
package unnamed;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.RawContacts;
import com.elrefen.ioc.ForApplication;
import com.elrefen.messenger.config.domain.EndpointConfigRepository;
import com.elrefen.messenger.pim.domain.PIMPhoneType;
import com.google.gson.Gson;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.inject.Inject;

/**
 * Sends the phone's own contacts (the PIM) to the backend, PUT pim/contacts, so it can tell which
 * of them use the messenger: each contact's id, name and phones (number and {@link PIMPhoneType}).
 */
public class PIMSyncAdapter extends AbstractThreadedSyncAdapter {

    /**
     * Columns are read by index in this order, so reordering the array breaks the reads below.
     */
    private static final String[] PROJECTION = {Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER, Phone.TYPE};

    private final Context context;
    private final EndpointConfigRepository endpoint;
    private final Gson gson = new Gson();

    @Inject
    public PIMSyncAdapter(@ForApplication Context context, EndpointConfigRepository endpoint) {
        super(context, true);
        this.context = context;
        this.endpoint = endpoint;
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider,
            SyncResult syncResult) {
        // LinkedHashMap keeps contacts in first-seen order while merging the rows of one contact;
        // a contact with three phones gives three rows but one entry.
        Map<String, PIMContact> contacts = new LinkedHashMap<>();
        // The selection keeps rows with no account type or another account's type. The cursor is
        // closed by try-with-resources.
        try (Cursor cursor = context.getContentResolver().query(Phone.CONTENT_URI, PROJECTION,
                RawContacts.ACCOUNT_TYPE + " IS NULL OR " + RawContacts.ACCOUNT_TYPE + "<>?", new String[] {account.type}, null)) {
            // A null cursor skips the loop, and an empty list is still uploaded.
            while (cursor != null && cursor.moveToNext()) {
                String id = cursor.getString(0);
                PIMContact contact = contacts.get(id);
                if (contact == null) {
                    contact = new PIMContact(id, cursor.getString(1));
                    contacts.put(id, contact);
                }
                // The native phone type is stored as PIMPhoneType's integer, not the raw platform
                // value.
                contact.phones.add(new PIMPhone(cursor.getString(2), PIMPhoneType.fromNative(cursor.getInt(3)).toInteger()));
            }
        }
        try {
            BackendCall.call(endpoint, "PUT", "/pim/contacts", gson.toJson(contacts.values()));
            // numEntries is set only after a successful upload; only IOException is caught, so
            // other failures propagate.
            syncResult.stats.numEntries = contacts.size();
        } catch (IOException e) {
            syncResult.stats.numIoExceptions++;
        }
    }

    static class PIMContact {
        final String id;
        final String name;
        final List<PIMPhone> phones = new ArrayList<>();

        PIMContact(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    static class PIMPhone {
        final String number;
        final int type;

        PIMPhone(String number, int type) {
            this.number = number;
            this.type = type;
        }
    }
}
