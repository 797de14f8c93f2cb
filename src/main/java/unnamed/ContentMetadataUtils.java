/*
 * Static readers for two entries of an ExoPlayer cache ContentMetadata: a stored content length
 * and a redirect URI string.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.cache.ContentMetadata;

public final class ContentMetadataUtils {
    /**
     * The default of -1 comes back when no length is stored under the key.
     */
    public static long getContentLength(ContentMetadata contentMetadata) {
        return contentMetadata.get("exo_len", -1L);
    }

    @Nullable
    public static Uri getRedirectedUri(ContentMetadata contentMetadata) {
        // A missing entry yields null, which is returned as is rather than passed to Uri.parse.
        String redirectedUri = contentMetadata.get("exo_redir", (String) null);
        if (redirectedUri == null) {
            return null;
        }
        return Uri.parse(redirectedUri);
    }
}
