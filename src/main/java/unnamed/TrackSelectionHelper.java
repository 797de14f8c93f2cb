/*
 * Static hook that takes a TrackSelection and does nothing with it.
 */
package unnamed;

import com.google.android.exoplayer2.trackselection.TrackSelection;

public final class TrackSelectionHelper {
    public static void handleSelection(TrackSelection trackSelection) {
    }
}
