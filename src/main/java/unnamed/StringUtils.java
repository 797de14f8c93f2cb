package unnamed;

/**
 * String checks, as {@link TextChecks} makes them.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** True when the text holds something other than whitespace. */
    public static boolean hasText(String text) {
        // Delegates so both helpers give the same answer.
        return TextChecks.hasText(text);
    }
}
