package unnamed;

import android.net.Uri;

/**
 * What another app shares through the system's share sheet: a text or an image.
 */
public class SharedContent {

    /**
     * Each constructor sets one of the two fields and leaves the other null.
     */
    private final String text;
    private final Uri imageUri;

    public SharedContent(String text) {
        this.text = text;
        this.imageUri = null;
    }

    public SharedContent(Uri imageUri) {
        this.text = null;
        this.imageUri = imageUri;
    }

    public String getText() {
        return text;
    }

    public Uri getImageUri() {
        return imageUri;
    }
}
