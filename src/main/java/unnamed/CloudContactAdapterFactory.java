/*
 * Keeps one selection and the last adapter it made; each new adapter shares the current selection,
 * and update swaps the new selection into that last adapter and redraws all its rows, while
 * earlier adapters keep the old one.
 */
package unnamed;

import com.elrefen.messenger.cloudcontactpicker.domain.CloudContactSelection;

/**
 * Makes the picker's adapters over the selection they show and change.
 */
public class CloudContactAdapterFactory {

    private CloudContactSelection selection = new CloudContactSelection();
    private CloudContactAdapter adapter;

    public CloudContactAdapter create(CloudContactList contacts, String hint) {
        adapter = new CloudContactAdapter(contacts, hint, selection);
        return adapter;
    }

    public void update(CloudContactSelection selection) {
        this.selection = selection;
        if (adapter != null) {
            adapter.selection = selection;
            adapter.notifyDataSetChanged();
        }
    }
}
