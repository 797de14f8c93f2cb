package unnamed;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.elrefen.messenger.R;

/**
 * A screen that shows fragments one over another in its {@code fragment_container}; it hands a
 * photo picked in the gallery to a screen that takes cover photos.
 */
public abstract class BaseFragmentContainerActivity extends BaseActivity {

    /**
     * Must be set before a gallery result reaches a screen that takes cover photos.
     */
    public ImageChooser imageChooser;

    /** A photo picked in the gallery goes to the screen that takes cover photos. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick that has a URI, on a screen that takes cover photos, is handed
        // on.
        if (requestCode == GalleryPicker.PICK_PHOTO_REQUEST && resultCode == RESULT_OK && data != null
                && data.getData() != null && this instanceof CoverPhotoSelectionListener) {
            ((CoverPhotoSelectionListener) this).onCoverPhotoSelected(imageChooser.load(data.getData()), data.getData());
        }
    }

    protected void enableUpNavigation() {
        initNavigation();
    }

    /** Shows the fragment on the back stack, so back returns to the one before. */
    protected void showFragment(Fragment fragment) {
        // Replaces whatever the container shows; the back stack entry has no name.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }
}
