package unnamed;

import com.elrefen.commons.base.Optional;
import com.elrefen.messenger.cloudcontacts.domain.phone.Phone;

/**
 * A phone of the local contacts store (or a bare number), as stored: its raw value is the number
 * in every form, its digits the MSISDN.
 */
public class ContactPhone extends Phone {

    /**
     * The number as stored, in any format. The getters below derive from it rather than from the
     * base class.
     */
    private final String number;

    public ContactPhone(String number, PhoneTypeInfo typeInfo, boolean isVerified, boolean isPreferred) {
        super(null, Optional.<PhoneNumberModel.Entry>absent(), typeInfo, true, isVerified, isPreferred);
        this.number = number;
    }

    @Override public String getNumber() {
        return number;
    }

    @Override public String getMsisdnNumber() {
        // Keeps digits only: "+34 600-12-34" becomes "346001234".
        return number.replaceAll("[^0-9]", "");
    }

    @Override public String getInternationalNumber() {
        // A number that starts with "+" is returned unchanged, formatting included. Any other
        // number gets "+" before its digits, so "600 123" becomes "+600123".
        return number.startsWith("+") ? number : "+" + getMsisdnNumber();
    }

    @Override public String getLocalNumber() {
        return number;
    }

    /**
     * Equal only when the base fields match and the number strings match exactly, so "600123" and
     * "600 123" differ.
     */
    @Override public boolean equals(Object o) {
        return super.equals(o) && number.equals(((ContactPhone) o).number);
    }

    /**
     * Includes the number so that equal phones hash alike.
     */
    @Override public int hashCode() {
        return 31 * super.hashCode() + number.hashCode();
    }
}
