/*
 * Tests the contact domain classes without a Robolectric runner: how Changes sorts ids into change
 * types, how the Builder flags map to a State, the integer and platform mappings of the phone type
 * enums, the search columns and preferred phone of CloudContactDO, the messages of
 * CloudContactDataException, and how Phone caches its formatted number. Every test builds its
 * objects directly. The Phone test uses an anonymous PhoneFormatter that counts its calls and a
 * Phone subclass with fixed numbers.
 */
package com.elrefen.messenger.cloudcontacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteConstraintException;
import com.elrefen.commons.base.Optional;
import com.elrefen.messenger.cloudcontacts.domain.CloudContactDataException;
import com.elrefen.messenger.cloudcontacts.domain.CloudContactSyncState;
import com.elrefen.messenger.cloudcontacts.domain.CloudContactSyncState.CloudContactChangeType;
import com.elrefen.messenger.cloudcontacts.domain.phone.PhoneType;
import com.elrefen.messenger.cloudcontacts.storage.domain.CloudContactDO;
import com.elrefen.messenger.cloudcontacts.storage.domain.PhoneDO;
import com.elrefen.messenger.pim.domain.PIMPhoneType;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;
import com.elrefen.messenger.cloudcontacts.domain.phone.Phone;
import unnamed.ContactName;
import unnamed.PhoneFormatter;
import unnamed.PhoneNumberModel;
import unnamed.PhoneNumberTypes.NumberType;
import unnamed.PhoneTypeInfo;

/** The contact domain: sync state and change types, phone type mappings, the stored contact. */
public class ContactsDomainTest {

    @Test
    public void changeTypeFollowsTheSyncChanges() {
        // The lists are updated ids, deleted ids and ids whose avatar changed, in that order.
        CloudContactSyncState.Changes changes = new CloudContactSyncState.Changes(
                Arrays.asList("12"), Arrays.asList("13"), Arrays.asList("14"));
        assertEquals(CloudContactChangeType.UPDATED, changes.getChangeType("12"));
        assertEquals(CloudContactChangeType.DELETED, changes.getChangeType("13"));
        assertEquals(CloudContactChangeType.NONE, changes.getChangeType("15"));
        // Ids are matched exactly; "L-12" does not count as 12.
        assertEquals(CloudContactChangeType.NONE, changes.getChangeType("L-12"));
        assertEquals(CloudContactChangeType.UPDATED, changes.getAvatarChangeType("14"));
        // An updated contact is not an avatar change unless its id is in the third list.
        assertEquals(CloudContactChangeType.NONE, changes.getAvatarChangeType("12"));
    }

    @Test
    public void syncStateFromLoadingContactsAndChanges() {
        CloudContactSyncState loading = new CloudContactSyncState.Builder()
                .setLoading(true).setHasContacts(true).build();
        assertEquals(CloudContactSyncState.State.IS_LOADING_BUT_HAS_CONTACTS_ALREADY, loading.getState());
        // No Changes set, so hasChanges is false.
        assertFalse(loading.hasChanges());
        CloudContactSyncState done = new CloudContactSyncState.Builder().setLoading(false)
                .setChanges(Optional.of(new CloudContactSyncState.Changes(
                        Collections.<String>emptyList(), Arrays.asList("3"), Collections.<String>emptyList())))
                .build();
        // hasContacts was never set, so a finished sync is empty even though one deletion arrived,
        // and any change counts for hasChanges.
        assertEquals(CloudContactSyncState.State.FINISHED_AND_EMPTY, done.getState());
        assertTrue(done.hasChanges());
        // A Builder with nothing set gives NOT_STARTED.
        assertEquals(CloudContactSyncState.State.NOT_STARTED, new CloudContactSyncState.Builder().build().getState());
    }

    @Test
    public void phoneTypesMapToTheirIntegersAndPlatformTypes() {
        for (PhoneType type : PhoneType.values()) {
            // Every PhoneType survives the round trip through its integer.
            assertEquals(type, PhoneType.fromInteger(type.toInteger()));
        }
        // Integers with no matching type, 0 and 42 here, map to OTHER.
        assertEquals(PhoneType.OTHER, PhoneType.fromInteger(0));
        assertEquals(PhoneType.OTHER, PhoneType.fromInteger(42));
        assertEquals(99, PIMPhoneType.CUSTOM.toInteger());
        // CUSTOM is 99 in the app's own numbering but 0 on the platform, matching
        // ContactsContract's TYPE_CUSTOM.
        assertEquals(0, PIMPhoneType.CUSTOM.toNative());
        assertEquals(PIMPhoneType.CUSTOM, PIMPhoneType.fromNative(0));
        assertEquals(PIMPhoneType.MOBILE_WORK, PIMPhoneType.fromNative(PIMPhoneType.MOBILE_WORK.toNative()));
        // A platform type with no match falls back to OTHER.
        assertEquals(PIMPhoneType.OTHER, PIMPhoneType.fromNative(42));
    }

    @Test
    public void storedContactKeepsSearchColumnsAndOnePreferredPhone() {
        CloudContactDO contact = new CloudContactDO();
        contact.setPreferredContactName(new ContactName("ana", "Ána", null, true));
        // The result is lowercase without accents, with a trailing space where the missing surname
        // would go.
        assertEquals("ana ", contact.getPreferredNormalizedFullName());
        PhoneDO first = phone("600111222");
        PhoneDO second = phone("600333444");
        contact.setPhones(new ArrayList<>(Arrays.asList(first, second)));
        // The search column joins the raw phone values with "|".
        assertEquals("600111222|600333444", contact.getPhonesForSearch());
        // setPhones links each phone back to its contact.
        assertEquals(contact, first.getCloudContact());
        // The preferred phone is matched by raw value: a new PhoneDO equal to the second phone
        // marks that stored phone.
        contact.setPreferredPhone(phone("600333444"));
        assertTrue(second.isPreferred());
        // Only one phone stays preferred.
        assertFalse(first.isPreferred());
    }

    @Test
    public void dataExceptionDetailsAConstraintViolation() {
        CloudContactDO contact = new CloudContactDO();
        contact.setId("7");
        // Contact and contactById are the same object, and the constraint violation is wrapped
        // twice inside the exception chain.
        CloudContactDataException detailed = new CloudContactDataException.Builder().setContact(contact)
                .setContactById(contact)
                .setException(new RuntimeException(new SQLException(new SQLiteConstraintException("unique"))))
                .build();
        assertTrue(detailed.getMessage().contains("Found one in database by id"));
        assertTrue(detailed.getMessage().contains("No other contacts with the same UserId"));
        // With no constraint violation in the chain, the message is just "Unknown error".
        assertEquals("Unknown error", new CloudContactDataException.Builder()
                .setException(new RuntimeException("x")).build().getMessage());
    }

    private static PhoneDO phone(String raw) {
        PhoneDO phone = new PhoneDO();
        phone.setRawValue(raw);
        return phone;
    }

    @Test
    public void phoneShowsItsParsedNumberElseTheLocalOne() {
        // A one-element array serves as a counter the anonymous formatter can change.
        final int[] formats = {0};
        PhoneFormatter formatter = new PhoneFormatter() {
            @Override public String format(PhoneNumberModel.Entry entry) {
                formats[0]++;
                return "+34 " + entry.getText();
            }
            @Override public NumberType getNumberType(PhoneNumberModel.Entry entry) {
                return NumberType.MOBILE;
            }
        };
        PhoneNumberModel.Entry entry = new PhoneNumberModel.Entry() {
            @Override public int getId() { return 7; }
            @Override public String getText() { return "600 111 222"; }
        };
        Phone parsed = phone(formatter, Optional.of(entry));
        // With a parsed entry, the display number is the entry's text.
        assertEquals("600 111 222", parsed.getDisplayNumber());
        assertEquals("+34 600 111 222", parsed.getFormattedNumber());
        parsed.getFormattedNumber();
        // The second getFormattedNumber call reuses the cached value, so format ran only once.
        assertEquals(1, formats[0]);
        // The formatter's MOBILE number type makes isMobile true and isFixedLine false.
        assertTrue(parsed.isMobile());
        assertFalse(parsed.isFixedLine());
        Phone unparsed = phone(formatter, Optional.<PhoneNumberModel.Entry>absent());
        // With no entry, the display number falls back to getLocalNumber and there is no formatted
        // number.
        assertEquals("600111222", unparsed.getDisplayNumber());
        assertEquals(null, unparsed.getFormattedNumber());
        assertFalse(unparsed.isMobile());
    }

    private static Phone phone(PhoneFormatter formatter, Optional<PhoneNumberModel.Entry> entry) {
        // The number getters return fixed values for 600111222, so only the entry and the
        // formatter vary between cases.
        return new Phone(formatter, entry, new PhoneTypeInfo("Mobile", 2), true, false, false) {
            @Override public String getNumber() { return "600111222"; }
            @Override public String getMsisdnNumber() { return "34600111222"; }
            @Override public String getInternationalNumber() { return "+34600111222"; }
            @Override public String getLocalNumber() { return "600111222"; }
        };
    }
}
