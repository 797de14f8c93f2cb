/*
 * Shared TrackBitrateEstimator instance; the class declares nothing beyond its private constructor
 * and the INSTANCE field.
 */
package unnamed;

import com.google.android.exoplayer2.trackselection.TrackBitrateEstimator;

public final class NoOpBitrateEstimator implements TrackBitrateEstimator {
    public static final NoOpBitrateEstimator INSTANCE = new NoOpBitrateEstimator();

    private NoOpBitrateEstimator() {
    }
}
