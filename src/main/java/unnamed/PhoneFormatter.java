package unnamed;

/**
 * Formats a parsed phone number for display and tells its kind.
 */
public interface PhoneFormatter {

    String format(PhoneNumberModel.Entry entry);

    /**
     * Tells the entry's kind, for example MOBILE or TOLL_FREE.
     */
    PhoneNumberTypes.NumberType getNumberType(PhoneNumberModel.Entry entry);
}
