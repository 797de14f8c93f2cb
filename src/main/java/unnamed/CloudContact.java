package unnamed;

import com.elrefen.messenger.cloudcontacts.domain.phone.Phone;

import java.util.List;

/**
 * A contact of the local contacts store as the screens see it: its ids, its name and its phones.
 */
public class CloudContact {

    private final String id;
    private final String userId;
    private final ContactName name;
    private final List<Phone> phones;

    public CloudContact(String id, String userId, ContactName name, List<Phone> phones) {
        this.id = id;
        this.userId = userId;
        this.name = name;
        this.phones = phones;
    }

    public String getId() {
        return id;
    }

    /** Null when the contact does not use the messenger. */
    public String getUserId() {
        return userId;
    }

    /** Name and surname, as the contact list shows them. */
    public String getDisplayName() {
        String name = this.name.getName() == null ? "" : this.name.getName();
        // Trimming drops the space a missing name leaves: name null and surname "Lee" give " Lee",
        // returned as "Lee". Without a surname the name comes back untrimmed, or "" if null.
        return this.name.getSurname() == null ? name : (name + " " + this.name.getSurname()).trim();
    }

    public String getNickname() {
        return name.getNickname();
    }

    public List<Phone> getPhones() {
        return phones;
    }
}
