/*
 * Each lookup runs its database query on the calling thread and settles a new deferred before
 * returning the result that wraps it. A stored contact resolves it as a CloudContact built with
 * its phones, a missing contact rejects it with IllegalArgumentException, and an SQLException
 * rejects it with that exception. The lookups by id, by user id and by MSISDN all go through
 * resolve, which maps each stored phone through toPhone. Deletion resolves with null once the
 * database call returns.
 */
package unnamed;

import android.content.Context;
import android.provider.ContactsContract.CommonDataKinds;

import com.elrefen.deferred.Deferred;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.ioc.ForApplication;
import com.elrefen.messenger.cloudcontacts.domain.phone.Phone;
import com.elrefen.messenger.cloudcontacts.storage.CloudContactsDatabase;
import com.elrefen.messenger.cloudcontacts.storage.domain.CloudContactDO;
import com.elrefen.messenger.cloudcontacts.storage.domain.PhoneDO;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The cloud contacts of the local contacts store (CloudContactsDatabase): looked up by id, by
 * user id or by a phone's MSISDN, and deleted. A contact that is not stored fails its lookup.
 */
public class ContactsService {

    private final Context context;
    private final CloudContactsDatabase database;
    private final DeferredFactory deferredFactory;
    /**
     * Decides whether a requested MSISDN and a stored phone's raw value are the same number.
     */
    private final PhoneMatcher phoneMatcher = new PhoneMatcher();

    @Inject
    public ContactsService(@ForApplication Context context, CloudContactsDatabase database, DeferredFactory deferredFactory) {
        this.context = context;
        this.database = database;
        this.deferredFactory = deferredFactory;
    }

    public ContactsResult<CloudContact> getCloudContact(String cloudContactId) {
        Deferred<CloudContact, Exception, Void> deferred = deferredFactory.create();
        try {
            // A null id skips the query and reaches resolve as a missing contact, so it is
            // rejected with "No stored contact for null".
            resolve(deferred, cloudContactId == null ? null : database.contacts().queryForId(cloudContactId), cloudContactId);
        } catch (SQLException e) {
            deferred.reject(e);
        }
        return new ContactsResult<>(deferred.promise());
    }

    public ContactsResult<CloudContact> getCloudContactByUserId(String userId) {
        Deferred<CloudContact, Exception, Void> deferred = deferredFactory.create();
        try {
            // If several contacts share the user id, the first row the query returns is used.
            List<CloudContactDO> found = database.contacts().queryForEq("user_id", userId);
            resolve(deferred, found.isEmpty() ? null : found.get(0), userId);
        } catch (SQLException e) {
            deferred.reject(e);
        }
        return new ContactsResult<>(deferred.promise());
    }

    /** The stored contact with a phone that is this MSISDN, whatever its formatting and country prefix. */
    public ContactsResult<CloudContact> getCloudContactByMsisdn(String msisdn) {
        Deferred<CloudContact, Exception, Void> deferred = deferredFactory.create();
        try {
            CloudContactDO found = null;
            // Every stored phone is scanned with no early exit, so when several phones match, the
            // contact of the last matching phone in query order wins; no match leaves found null,
            // and the lookup is rejected.
            for (PhoneDO phone : database.phones().queryForAll()) {
                if (phoneMatcher.matches(msisdn, phone.getRawValue())) {
                    // The contact row is read again by the phone's contact id; a null here counts
                    // as not found unless a later phone matches.
                    found = database.contacts().queryForId(phone.getCloudContact().getId());
                }
            }
            resolve(deferred, found, msisdn);
        } catch (SQLException e) {
            deferred.reject(e);
        }
        return new ContactsResult<>(deferred.promise());
    }

    public ContactsResult<Void> deleteCloudContact(String cloudContactId) {
        Deferred<Void, Exception, Void> deferred = deferredFactory.create();
        try {
            database.delete(cloudContactId);
            deferred.resolve(null);
        } catch (SQLException e) {
            deferred.reject(e);
        }
        return new ContactsResult<>(deferred.promise());
    }

    private void resolve(Deferred<CloudContact, Exception, Void> deferred, CloudContactDO contact, String key) {
        if (contact == null) {
            deferred.reject(new IllegalArgumentException("No stored contact for " + key));
            return;
        }
        List<Phone> phones = new ArrayList<>();
        for (PhoneDO phone : contact.getPhones()) {
            phones.add(toPhone(phone));
        }
        deferred.resolve(new CloudContact(contact.getId(), contact.getUserId(), contact.getContactName(), phones));
    }

    /** A stored phone, its type named as the phone's contacts name it (no type is "Other"). */
    private Phone toPhone(PhoneDO phone) {
        int type = phone.getType() == 0 ? CommonDataKinds.Phone.TYPE_OTHER : phone.getType();
        // For TYPE_CUSTOM, Android's getTypeLabel returns the stored label; for other types it
        // returns the system's localized type name.
        String label = CommonDataKinds.Phone.getTypeLabel(context.getResources(), type, phone.getLabel()).toString();
        return new ContactPhone(phone.getRawValue(), new PhoneTypeInfo(label, type), phone.isVerified(), phone.isPreferred());
    }
}
