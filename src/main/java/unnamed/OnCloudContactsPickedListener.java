package unnamed;

import java.util.Collection;

/**
 * The screen that hosts the contact picker: it receives the ids picked when the user is done.
 */
public interface OnCloudContactsPickedListener {

    /**
     * Receives the ids of the contacts picked when picking ends.
     */
    void onCloudContactsPicked(Collection<String> selectedContacts);
}
