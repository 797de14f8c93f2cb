/*
 * Opens the gallery screen for a result, first asking for the photo-reading permission if it is
 * missing. open remembers the activity and either starts the gallery at once or requests the
 * permission. The host must pass the answer to onPermissionsResult, which starts the gallery only
 * if the permission was granted.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.elrefen.messenger.permissions.SystemPermissionRequestCode;
import com.elrefen.messenger.shareinchat.gallery.GalleryActivity;

/**
 * Opens the gallery for a screen, once it may read the phone's photos (asked for first).
 */
public class GalleryPicker {

    public static final int PICK_PHOTO_REQUEST = 215;

    private final ActivityStarter starter;
    private final GalleryActivity.Mode mode;
    private Activity activity;

    public GalleryPicker(ActivityStarter starter, GalleryActivity.Mode mode) {
        this.starter = starter;
        this.mode = mode;
    }

    public void open(Activity activity) {
        this.activity = activity;
        // From API level 33, the media-images permission replaces reading external storage.
        String permission = Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES"
                : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            startGallery();
        } else {
            ActivityCompat.requestPermissions(activity, new String[] {permission},
                    SystemPermissionRequestCode.GALLERY.getIndex());
        }
    }

    public void onPermissionsResult(int[] grantResults) {
        // An empty result array, as when the request is cancelled, or a denial does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startGallery();
        }
    }

    private void startGallery() {
        starter.startActivityForResult(GalleryActivity.createIntent(activity, mode), PICK_PHOTO_REQUEST);
    }
}
