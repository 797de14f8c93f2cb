package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * The screen that starts the photo pickers for a group's cover and is told the photo chosen.
 */
public interface CoverPhotoSelectionListener extends ActivityStarter {

    /**
     * The bitmap is the thumbnail to show; the uri names the full-size photo.
     */
    void onCoverPhotoSelected(Bitmap coverThumbnail, Uri fullCoverUri);
}
