package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Rounds call stats to a number of decimals, half up.
 */
public final class RoundingUtils {

    private RoundingUtils() {
    }

    public static double round(double value, int decimals) {
        // For example, round(2.345, 2) gives 2.35, because valueOf starts from the double's
        // shortest decimal string.
        return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).doubleValue();
    }
}
