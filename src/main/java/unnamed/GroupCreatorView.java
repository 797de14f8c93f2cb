package unnamed;

import android.net.Uri;

import java.util.Collection;

/**
 * The group creator, seen from its steps: the contact picker gives it the participants, the group
 * profile the subject and the cover (the uri of its photo, or null).
 */
public interface GroupCreatorView extends OnCloudContactsPickedListener {

    void onCoverChanged(Uri cover);

    void onSubjectChanged(String newSubject);

    void onContactsSelected(Collection<String> contacts);

    /**
     * A pick from the cloud contact picker counts as a choice of the group's participants.
     */
    @Override
    default void onCloudContactsPicked(Collection<String> selectedContacts) {
        onContactsSelected(selectedContacts);
    }
}
