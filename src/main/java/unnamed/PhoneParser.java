package unnamed;

import com.elrefen.commons.base.Optional;
import com.elrefen.messenger.cloudcontacts.domain.phone.Phone;

import javax.inject.Inject;

/**
 * Turns a dialed number into a phone: its MSISDN is the number's digits, without "+" or spacing.
 */
public class PhoneParser {

  @Inject
  public PhoneParser() {
  }

  public Phone parse(final String number) {
    // Only the number getters are overridden, and every other field is null, absent or false.
    return new Phone(null, Optional.<PhoneNumberModel.Entry>absent(), null, false, false, false) {
      @Override public String getNumber() {
        return number;
      }

      @Override public String getMsisdnNumber() {
        // Drops everything but ASCII digits: "+34 600-11" gives "3460011".
        return number.replaceAll("[^0-9]", "");
      }

      @Override public String getInternationalNumber() {
        return number;
      }

      @Override public String getLocalNumber() {
        return number;
      }
    };
  }
}
