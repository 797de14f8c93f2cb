package unnamed;

/**
 * Checks on text that may be null.
 */
public final class TextChecks {

    private TextChecks() {
    }

    public static boolean isNotEmpty(CharSequence text) {
        // False for null and for a zero-length text alike.
        return text != null && text.length() > 0;
    }

    /**
     * True when the text holds at least one character that is not white space.
     */
    public static boolean hasText(CharSequence text) {
        // trim() strips only characters up to U+0020, so non-breaking spaces still count as text.
        return isNotEmpty(text) && text.toString().trim().length() > 0;
    }
}
