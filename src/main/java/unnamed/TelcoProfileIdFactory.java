package unnamed;

import com.elrefen.messenger.telcoprofile.domain.TelcoProfileId;

/**
 * Turns what a caller holds (a user's profile, a phone number, a contact) into the TelcoProfileId
 * the telco profile screen opens with.
 */
public class TelcoProfileIdFactory {

    public TelcoProfileId forUserProfile(UserProfile userProfile) {
        // Each source gives its own kind of id: a user id, an MSISDN for a phone number, a cloud
        // contact id for a contact.
        return TelcoProfileId.forUserId(userProfile.getUserId());
    }

    public TelcoProfileId forPhoneNumber(String phoneNumber) {
        // The number is passed on exactly as given.
        return TelcoProfileId.forMsisdn(phoneNumber);
    }

    public TelcoProfileId forContact(Contact contact) {
        return TelcoProfileId.forCloudContact(contact.getId());
    }
}
