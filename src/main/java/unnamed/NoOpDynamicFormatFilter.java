/*
 * Shared DynamicFormatFilter instance; the class declares nothing beyond its private constructor
 * and the INSTANCE field.
 */
package unnamed;

import com.google.android.exoplayer2.trackselection.BufferSizeAdaptationBuilder;

public final class NoOpDynamicFormatFilter implements BufferSizeAdaptationBuilder.DynamicFormatFilter {
    public static final NoOpDynamicFormatFilter INSTANCE = new NoOpDynamicFormatFilter();

    private NoOpDynamicFormatFilter() {
    }
}
