/*
 * An ORMLite helper over one SQLite file, whose contact and phone tables are both created on first
 * open. Phones belong to a contact through their contact_id column. delete removes a contact's
 * phones and then the contact. save runs delete first and then creates the contact and its phones
 * again, so saving replaces rather than merges.
 */
package com.elrefen.messenger.cloudcontacts.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import com.elrefen.ioc.ForApplication;
import com.elrefen.messenger.cloudcontacts.storage.domain.CloudContactDO;
import com.elrefen.messenger.cloudcontacts.storage.domain.PhoneDO;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import java.sql.SQLException;
import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The local store of the cloud contacts (ORMLite over SQLite): the contacts and their phones.
 */
@Singleton
public class CloudContactsDatabase extends OrmLiteSqliteOpenHelper {

    private static final String NAME = "cloud_contacts.db";
    /**
     * onUpgrade does nothing, so raising this version leaves existing tables as they are.
     */
    private static final int VERSION = 1;

    @Inject
    public CloudContactsDatabase(@ForApplication Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, CloudContactDO.class);
            TableUtils.createTable(connectionSource, PhoneDO.class);
        } catch (SQLException e) {
            // Table creation errors become unchecked so that onCreate keeps the helper's
            // signature.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }

    public Dao<CloudContactDO, String> contacts() throws SQLException {
        // Contacts are keyed by String id and phones by Long, matching the DAOs' second type
        // argument.
        return getDao(CloudContactDO.class);
    }

    public Dao<PhoneDO, Long> phones() throws SQLException {
        return getDao(PhoneDO.class);
    }

    /** Stores the contact as given, replacing the phones it had. */
    public void save(CloudContactDO contact) throws SQLException {
        // Deleting first makes save work as an insert-or-replace. A contact saved twice keeps only
        // the second call's phones, and a contact not stored yet simply deletes nothing.
        delete(contact.getId());
        contacts().create(contact);
        // Each PhoneDO is created as given; nothing here sets its link to the contact.
        for (PhoneDO phone : contact.getPhones()) {
            phones().create(phone);
        }
    }

    public void delete(String id) throws SQLException {
        // Phones go first, selected by contact_id, so none are left pointing at a removed contact.
        phones().delete(phones().queryForEq("contact_id", id));
        contacts().deleteById(id);
    }
}
