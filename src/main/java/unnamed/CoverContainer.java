package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * What holds a group's cover.
 */
public final class CoverContainer {

    /**
     * Holds only the nested Cover type; never instantiated.
     */
    private CoverContainer() {
    }

    /** A cover photo, and the uri it was read from. */
    public static class Cover {
        private final Bitmap bitmap;
        private final Uri uri;

        /**
         * Both values are stored as given; neither is checked here.
         */
        public Cover(Bitmap bitmap, Uri uri) {
            this.bitmap = bitmap;
            this.uri = uri;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public Uri getUri() {
            return uri;
        }
    }
}
