/*
 * Each run first asks GET contacts/changes with the stored sync id (0 when none), then either
 * loads every contact or applies the listed ids one by one. The response's sync id is saved only
 * after all of that succeeds. An IO or SQL failure is counted in the SyncResult and the old id
 * stays, so the next run starts again from the same point.
 */
package unnamed;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SyncResult;
import android.os.Bundle;
import com.elrefen.commons.storage.Global;
import com.elrefen.ioc.ForApplication;
import com.elrefen.messenger.cloudcontacts.domain.CloudContactSyncState;
import com.elrefen.messenger.cloudcontacts.storage.CloudContactsDatabase;
import com.elrefen.messenger.cloudcontacts.storage.domain.CloudContactDO;
import com.elrefen.messenger.cloudcontacts.storage.domain.PhoneDO;
import com.elrefen.messenger.config.domain.EndpointConfigRepository;
import com.google.gson.Gson;
import java.io.IOException;
import java.net.URLEncoder;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import javax.inject.Inject;

/**
 * Syncs the cloud contacts from the backend (at the app's API endpoint) into the local store. The
 * first sync stores every contact of GET contacts; later ones read GET contacts/changes (since the
 * sync id kept from the run before) and, as {@link CloudContactSyncState.Changes} decides, delete a
 * contact or store it anew from GET contacts/{id}. The sync id reached is kept for the next run.
 */
public class CloudContactSyncAdapter extends AbstractThreadedSyncAdapter {

    /**
     * Preference key of the last sync id; a missing or non-positive value means no sync has
     * finished yet and leads to a full load.
     */
    static final String LAST_SYNC_ID = "cloud_contacts.last_sync_id";

    private final EndpointConfigRepository endpoint;
    private final CloudContactsDatabase database;
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    @Inject
    public CloudContactSyncAdapter(@ForApplication Context context, EndpointConfigRepository endpoint,
            CloudContactsDatabase database, @Global SharedPreferences preferences) {
        // true asks the framework to initialize the sync authority automatically.
        super(context, true);
        this.endpoint = endpoint;
        this.database = database;
        this.preferences = preferences;
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider,
            SyncResult syncResult) {
        try {
            SyncChangesResponse response = get("/contacts/changes?lastSyncId=" + preferences.getLong(LAST_SYNC_ID, 0),
                    SyncChangesResponse.class);
            if (preferences.getLong(LAST_SYNC_ID, 0) <= 0) {
                // The full load saves every contact and deletes nothing, so this path leaves in
                // place local contacts that the list does not hold.
                for (ContactDTO contact : get("/contacts", ContactDTO[].class)) {
                    database.save(contact.toDO());
                    syncResult.stats.numInserts++;
                }
            } else {
                CloudContactSyncState.Changes changes = new CloudContactSyncState.Changes(response);
                // Deleted ids come first, and the LinkedHashSet keeps that order while dropping
                // repeats, so each id is handled once and its change type, not the list it came
                // from, decides what happens, e.g. an id in both lists gets a single decision.
                Set<String> ids = new LinkedHashSet<>(response.getDeletedIds());
                ids.addAll(response.getUpdatedIds());
                for (String id : ids) {
                    switch (changes.getChangeType(id)) {
                        case DELETED:
                            database.delete(id);
                            syncResult.stats.numDeletes++;
                            break;
                        case UPDATED:
                            // The id goes through URLEncoder before it is put in the path, and
                            // each updated contact costs one more request.
                            database.save(get("/contacts/" + URLEncoder.encode(id, "UTF-8"), ContactDTO.class).toDO());
                            syncResult.stats.numUpdates++;
                            break;
                        default:
                    }
                }
            }
            // apply writes in the background; any failure before this line leaves the old id, so
            // the next run asks for the same changes again.
            preferences.edit().putLong(LAST_SYNC_ID, response.getLastSyncId()).apply();
        } catch (IOException e) {
            // IO failures are counted in the stats and SQL failures flag a database error; neither
            // is rethrown.
            syncResult.stats.numIoExceptions++;
        } catch (SQLException e) {
            syncResult.databaseError = true;
        }
    }

    private <T> T get(String path, Class<T> type) throws IOException {
        return gson.fromJson(BackendCall.call(endpoint, "GET", path, null), type);
    }

    /** A contact as the backend sends it. */
    static class ContactDTO {
        String id;
        String userId;
        String nickname;
        String name;
        String surname;
        List<String> phones = new ArrayList<>();

        /**
         * Builds a fresh stored contact from the DTO; each phone string becomes both the raw value
         * and the stored value, with no reformatting.
         */
        CloudContactDO toDO() {
            CloudContactDO contact = new CloudContactDO();
            contact.setId(id);
            contact.setUserId(userId);
            contact.setPreferredContactName(new ContactName(nickname, name, surname, true));
            List<PhoneDO> phoneDOs = new ArrayList<>();
            for (String phone : phones) {
                PhoneDO phoneDO = new PhoneDO();
                phoneDO.setRawValue(phone);
                phoneDO.setValue(phone);
                phoneDOs.add(phoneDO);
            }
            contact.setPhones(phoneDOs);
            return contact;
        }
    }
}
