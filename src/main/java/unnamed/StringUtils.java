package unnamed;

/**
 * String checks.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** True when the text holds something other than whitespace. */
    public static boolean hasText(String text) {
        return text != null && !text.trim().isEmpty();
    }
}
