/*
 * Always returns null as the tag for any MediaSource, without reading it.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.source.MediaSource;

public final class MediaSourceTags {
    @Nullable
    public static Object getSourceTag(MediaSource mediaSource) {
        return null;
    }
}
