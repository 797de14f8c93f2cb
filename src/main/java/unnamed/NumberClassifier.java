package unnamed;

import android.telephony.PhoneNumberUtils;

import javax.inject.Inject;

/**
 * Tells which dialed numbers must stay with the phone's own dialer: emergency numbers, and
 * service numbers (MMI/USSD codes starting with '*' or '#', and short codes).
 */
public class NumberClassifier {

  private static final int MAX_SHORT_CODE_DIGITS = 5;

  @Inject
  public NumberClassifier() {
  }

  public boolean isEmergencyNumber(String number) {
    return PhoneNumberUtils.isEmergencyNumber(number);
  }

  public boolean isServiceNumber(String number) {
    // A number must not be null. MMI/USSD codes are caught here, before separators are stripped.
    if (number.startsWith("*") || number.startsWith("#")) {
      return true;
    }
    String digits = PhoneNumberUtils.stripSeparators(number);
    // Five digits or fewer with no leading '+' counts as a short code. For example, "22-33" strips
    // to "2233", which is four digits.
    return !digits.startsWith("+") && digits.length() <= MAX_SHORT_CODE_DIGITS;
  }
}
