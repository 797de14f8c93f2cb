package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Web window types ("top", "modal", "full_screen", "flow", "external") as the web navigation
 * compares them.
 */
public final class WindowTypeUtils {

    private static final List<String> SPECIAL_TYPES =
            Arrays.asList("top", "modal", "full_screen", "flow", "external");

    private WindowTypeUtils() {
    }

    /** Trimmed and lower-cased; null becomes "". */
    public static String normalize(String windowType) {
        // Locale.US keeps lower-casing the same whatever the device language. For example, " Modal
        // " becomes "modal".
        return windowType == null ? "" : windowType.trim().toLowerCase(Locale.US);
    }

    public static boolean isSpecialWindowType(String windowType) {
        // Null and blank input normalize to an empty string, which is not in the list, so they are
        // never special.
        return SPECIAL_TYPES.contains(normalize(windowType));
    }
}
