package unnamed;

/**
 * Linear interpolation between two values.
 */
public final class Interpolators {

    private Interpolators() {
    }

    /**
     * The value at {@code fraction} of the way from {@code from} to {@code to}.
     */
    public static float interpolate(float fraction, float from, float to) {
        // Not clamped: fraction 0.5 from 10 to 20 gives 15, fraction 2 gives 30.
        return from + (to - from) * fraction;
    }
}
