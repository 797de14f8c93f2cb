package unnamed;

/**
 * The parsed phone numbers of a contact.
 */
public final class PhoneNumberModel {

    /**
     * No instances: the class only groups its nested types.
     */
    private PhoneNumberModel() {
    }

    /** One parsed number: its id and its text as entered. */
    public interface Entry {

        int getId();

        String getText();
    }
}
