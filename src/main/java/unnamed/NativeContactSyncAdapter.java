/*
 * Runs as the contacts sync adapter and rebuilds the account's raw contacts in one batch. The
 * batch starts with a delete of every raw contact of the account. For each stored contact that is
 * exportable and visible, it then appends a raw contact insert, a structured-name row and one row
 * per phone. All rows refer back to that raw contact by its position in the batch. Any exception
 * from the query or from applyBatch sets databaseError on the sync result.
 */
package unnamed;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderOperation;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.RawContacts;
import com.elrefen.ioc.ForApplication;
import com.elrefen.messenger.cloudcontacts.domain.phone.PhoneType;
import com.elrefen.messenger.cloudcontacts.storage.CloudContactsDatabase;
import com.elrefen.messenger.cloudcontacts.storage.domain.CloudContactDO;
import com.elrefen.messenger.cloudcontacts.storage.domain.PhoneDO;
import java.util.ArrayList;
import javax.inject.Inject;

/**
 * Writes the stored cloud contacts that may be exported into the phone's contacts, as the
 * account's raw contacts (source id = the contact's id) with their name and phones; the account's
 * earlier raw contacts are replaced.
 */
public class NativeContactSyncAdapter extends AbstractThreadedSyncAdapter {

    private final Context context;
    private final CloudContactsDatabase database;

    @Inject
    public NativeContactSyncAdapter(@ForApplication Context context, CloudContactsDatabase database) {
        // The second argument, true, is the autoInitialize flag of AbstractThreadedSyncAdapter.
        super(context, true);
        this.context = context;
        this.database = database;
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider,
            SyncResult syncResult) {
        // CALLER_IS_SYNCADAPTER=true marks these writes as coming from the sync adapter, so the
        // delete removes the rows outright instead of only flagging them as deleted.
        Uri rawContacts = RawContacts.CONTENT_URI.buildUpon()
                .appendQueryParameter(ContactsContract.CALLER_IS_SYNCADAPTER, "true").build();
        Uri data = ContactsContract.Data.CONTENT_URI.buildUpon()
                .appendQueryParameter(ContactsContract.CALLER_IS_SYNCADAPTER, "true").build();
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        // This delete sits in the same batch ahead of every insert, so the account's old raw
        // contacts are replaced rather than duplicated on each sync.
        operations.add(ContentProviderOperation.newDelete(rawContacts)
                .withSelection(RawContacts.ACCOUNT_NAME + "=? AND " + RawContacts.ACCOUNT_TYPE + "=?",
                        new String[] {account.name, account.type}).build());
        try {
            for (CloudContactDO contact : database.contacts().queryForAll()) {
                if (!contact.isExportable() || !contact.isVisible()) {
                    continue;
                }
                // back is the index the raw contact insert will have in the batch. For example,
                // with the delete at 0, the first contact's raw insert is at 1 and its name and
                // two phones at 2 to 4; the next contact's back is then 5.
                int back = operations.size();
                operations.add(ContentProviderOperation.newInsert(rawContacts)
                        .withValue(RawContacts.ACCOUNT_NAME, account.name)
                        .withValue(RawContacts.ACCOUNT_TYPE, account.type)
                        .withValue(RawContacts.SOURCE_ID, contact.getId()).withYieldAllowed(true).build());
                operations.add(ContentProviderOperation.newInsert(data)
                        .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, back)
                        .withValue(ContactsContract.Data.MIMETYPE, CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                        .withValue(CommonDataKinds.StructuredName.GIVEN_NAME, contact.getContactName().getName())
                        .withValue(CommonDataKinds.StructuredName.FAMILY_NAME, contact.getContactName().getSurname())
                        .build());
                for (PhoneDO phone : contact.getPhones()) {
                    operations.add(ContentProviderOperation.newInsert(data)
                            .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, back)
                            .withValue(ContactsContract.Data.MIMETYPE, CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                            .withValue(CommonDataKinds.Phone.NUMBER, phone.getRawValue())
                            .withValue(CommonDataKinds.Phone.TYPE, PhoneType.fromInteger(phone.getType()) == PhoneType.CUSTOM
                                    ? CommonDataKinds.Phone.TYPE_CUSTOM : PhoneType.fromInteger(phone.getType()).toInteger())
                            .withValue(CommonDataKinds.Phone.LABEL, phone.getLabel()).build());
                }
                // numInserts counts contacts, not rows: a contact with two phones adds four
                // operations but counts once.
                syncResult.stats.numInserts++;
            }
            // The batch goes through the context's content resolver; the provider client passed to
            // onPerformSync is not used.
            context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, operations);
        } catch (Exception e) {
            syncResult.databaseError = true;
        }
    }
}
