package unnamed;

import com.elrefen.messenger.shareinchat.gallery.GalleryActivity;

/**
 * Makes the gallery pickers of a screen.
 */
public class GalleryPickerFactory {

    /**
     * Returns a new picker per call. Each picker keeps the activity from its own open call.
     */
    public GalleryPicker create(ActivityStarter starter, GalleryActivity.Mode mode) {
        return new GalleryPicker(starter, mode);
    }
}
