package unnamed;

/**
 * The kinds a phone number can be of.
 */
public final class PhoneNumberTypes {

    /**
     * Never instantiated; it only holds the NumberType enum.
     */
    private PhoneNumberTypes() {
    }

    public enum NumberType {
        FIXED_LINE,
        MOBILE,
        FIXED_LINE_OR_MOBILE,
        PREMIUM_RATE,
        SHARED_COST,
        VOIP,
        TOLL_FREE
    }
}
