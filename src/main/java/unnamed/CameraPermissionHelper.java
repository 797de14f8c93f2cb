/*
 * Two fragments take part. The one passed to request asks for the permission and receives its
 * answer. The one given at construction starts the camera and gets its result under
 * TAKE_PHOTO_REQUEST.
 */
package unnamed;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.elrefen.messenger.permissions.SystemPermissionRequestCode;

/**
 * Takes a photo with the camera for a screen: asks for the camera permission first, then starts
 * the camera (request 214) writing to a new camera uri.
 */
public class CameraPermissionHelper {

    public static final int TAKE_PHOTO_REQUEST = 214;

    private final Fragment fragment;
    private final CameraUriProvider cameraUriProvider;

    public CameraPermissionHelper(Fragment fragment, CameraUriProvider cameraUriProvider) {
        this.fragment = fragment;
        this.cameraUriProvider = cameraUriProvider;
    }

    public void request(Fragment requester) {
        // If the permission is already granted, the camera starts at once with no prompt.
        if (ContextCompat.checkSelfPermission(requester.getContext(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            takePhoto();
        } else {
            // The answer goes to the requester's permission callback, which must pass its grant
            // results on to onPermissionsResult.
            requester.requestPermissions(new String[] {Manifest.permission.CAMERA},
                    SystemPermissionRequestCode.CAMERA.getIndex());
        }
    }

    public void onPermissionsResult(int[] grantResults) {
        // Only one permission is asked for, so the first result is the camera's. An empty array,
        // which an interrupted request gives, starts nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            takePhoto();
        }
    }

    private void takePhoto() {
        // Each photo gets a fresh uri, which the provider keeps so it can be read back later
        // through getUri.
        fragment.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, cameraUriProvider.createUri()), TAKE_PHOTO_REQUEST);
    }
}
