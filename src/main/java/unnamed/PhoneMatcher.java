package unnamed;

import android.telephony.PhoneNumberUtils;

/**
 * Tells whether two phone numbers are the same line, whatever their formatting and whether they
 * carry the country prefix.
 */
public class PhoneMatcher {

    public boolean matches(String first, String second) {
        // A number without text never matches, not even another empty one.
        if (!TextChecks.hasText(first) || !TextChecks.hasText(second)) {
            return false;
        }
        return PhoneNumberUtils.compare(first, second);
    }
}
