/*
 * Resolves a participant id to a display name from the cloud contacts store. The name is the
 * contact's name and surname joined by a space. It falls back to the id when no contact is stored
 * or both parts are empty.
 */
package unnamed;

import com.elrefen.messenger.cloudcontacts.storage.CloudContactsDatabase;
import com.elrefen.messenger.cloudcontacts.storage.domain.CloudContactDO;

import java.sql.SQLException;

import javax.inject.Inject;

/**
 * Where the names of a group's participants come from: the local contacts store (a participant
 * that is no contact shows its id).
 */
public class ParticipantSource<T> {

    private final CloudContactsDatabase database;

    @Inject
    public ParticipantSource(CloudContactsDatabase database) {
        this.database = database;
    }

    public String getName(String participantId) {
        try {
            CloudContactDO contact = database.contacts().queryForId(participantId);
            if (contact != null) {
                ContactName name = contact.getContactName();
                // For example, name "Ana" with a null surname gives "Ana " and trims to "Ana";
                // both null give "" and fall through to the id.
                String full = ((name.getName() == null ? "" : name.getName()) + " "
                        + (name.getSurname() == null ? "" : name.getSurname())).trim();
                if (!full.isEmpty()) {
                    return full;
                }
            }
        } catch (SQLException e) {
            // The checked database error becomes unchecked, so callers such as adapters never see
            // SQLException.
            throw new IllegalStateException("Could not read the contacts", e);
        }
        return participantId;
    }
}
