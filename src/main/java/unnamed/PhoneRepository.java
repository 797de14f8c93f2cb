/*
 * Marks one phone as a cloud contact's preferred phone in the contacts database. The outcome is a
 * ContactsResult over a promise that is already resolved or rejected when it is returned.
 */
package unnamed;

import com.elrefen.deferred.Deferred;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.messenger.cloudcontacts.domain.phone.Phone;
import com.elrefen.messenger.cloudcontacts.storage.CloudContactsDatabase;
import com.elrefen.messenger.cloudcontacts.storage.domain.CloudContactDO;
import com.elrefen.messenger.cloudcontacts.storage.domain.PhoneDO;

import java.sql.SQLException;

import javax.inject.Inject;

/**
 * The phones of the stored cloud contacts: makes one the contact's preferred phone.
 */
public class PhoneRepository {

    private final CloudContactsDatabase database;
    private final DeferredFactory deferredFactory;

    @Inject
    public PhoneRepository(CloudContactsDatabase database, DeferredFactory deferredFactory) {
        this.database = database;
        this.deferredFactory = deferredFactory;
    }

    public ContactsResult<Void> setPreferredPhone(Phone phone, CloudContact cloudContact) {
        Deferred<Void, Exception, Void> deferred = deferredFactory.create();
        try {
            CloudContactDO contact = database.contacts().queryForId(cloudContact.getId());
            if (contact == null) {
                // A contact not in the store is turned into an SQLException, so it follows the
                // same rejection path as a database error.
                throw new SQLException("No stored contact " + cloudContact.getId());
            }
            // The preferred phone is built from the number alone, as its raw value.
            PhoneDO preferred = new PhoneDO();
            preferred.setRawValue(phone.getNumber());
            // The contact's phones are its stored rows: re-adding each one stores its new flag.
            contact.setPreferredPhone(preferred);
            database.contacts().update(contact);
            deferred.resolve(null);
        } catch (SQLException e) {
            deferred.reject(e);
        }
        // The deferred is settled before this line, so listeners added to the result fire right
        // away.
        return new ContactsResult<>(deferred.promise());
    }
}
