/*
 * Builds a camera helper for a fragment, sharing the given uri provider with it.
 */
package unnamed;

import android.support.v4.app.Fragment;

/**
 * Makes a screen's camera helper.
 */
public class CameraPermissionFactory {

    public CameraPermissionHelper create(Fragment fragment, CameraUriProvider cameraUriProvider) {
        return new CameraPermissionHelper(fragment, cameraUriProvider);
    }
}
