package unnamed;

import com.elrefen.messenger.cloudcontactpicker.domain.CloudContactSelection;

/**
 * What the contact picker's presenter drives: the list, its empty cases, the done item and the
 * title that counts the selection.
 */
public interface CloudContactPickerView {

    void showDoneButton();

    void hideDoneButton();

    void onSelectionChanged(CloudContactSelection selection);

    void showFastScroller();

    void hideFastScroller();

    void showLoading();

    void showSearchEmptyCase();

    void showNoContactsEmptyCase();

    /**
     * hint is the query the list was found with; empty means a full list cut into sections.
     */
    void showContacts(CloudContactList contactList, String hint);

    void updateAdapterSelection(CloudContactSelection selection);

    void notifyContactsChanged();
}
