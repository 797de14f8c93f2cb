package unnamed;

import java.util.Collection;

/**
 * The group creator, seen from its steps: the contact picker gives it the participants, the group
 * profile the subject.
 */
public interface GroupCreatorView extends OnCloudContactsPickedListener {

    void onSubjectChanged(String newSubject);

    void onContactsSelected(Collection<String> contacts);

    @Override
    default void onCloudContactsPicked(Collection<String> selectedContacts) {
        onContactsSelected(selectedContacts);
    }
}
