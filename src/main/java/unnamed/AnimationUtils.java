package unnamed;

import android.animation.ValueAnimator;

/**
 * Animation durations as the device's animator duration scale makes them.
 */
public final class AnimationUtils {

    private AnimationUtils() {
    }

    /** A duration in ms, scaled as the device scales animations (0 when they are off). */
    public static long scaleDuration(int duration) {
        // Truncated to whole ms: 300 at scale 0.5 gives 150.
        return (long) (duration * ValueAnimator.getDurationScale());
    }

    /** Whether the device runs animations at all. */
    public static boolean isEnabled() {
        // ValueAnimator.areAnimatorsEnabled exists from API 26 only.
        return ValueAnimator.areAnimatorsEnabled();
    }
}
