package unnamed;

import android.graphics.Bitmap;

/**
 * What holds a group's cover.
 */
public final class CoverContainer {

    private CoverContainer() {
    }

    /** A cover photo. */
    public static class Cover {
        private final Bitmap bitmap;

        public Cover(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }
    }
}
