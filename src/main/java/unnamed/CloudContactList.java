/*
 * Exposes only size and get over the list it was given, without copying it, so changes to that
 * list show through; get throws for a position out of range.
 */
package unnamed;

import com.elrefen.messenger.cloudcontacts.storage.domain.CloudContactDO;

import java.util.List;

/**
 * The contacts the picker shows, in their order.
 */
public class CloudContactList {

    private final List<CloudContactDO> contacts;

    public CloudContactList(List<CloudContactDO> contacts) {
        this.contacts = contacts;
    }

    public int size() {
        return contacts.size();
    }

    public CloudContactDO get(int position) {
        return contacts.get(position);
    }
}
