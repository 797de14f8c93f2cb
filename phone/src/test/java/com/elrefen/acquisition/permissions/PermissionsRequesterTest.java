/*
 * Checks that a permissions requester built on a bare activity and a camera-only permission
 * manager reports the camera as missing, asks the activity for the camera permission alone, and
 * stops reporting it missing once the grant is in place.
 */
package com.elrefen.acquisition.permissions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.elrefen.messenger.permissions.CameraOnlyPermissionsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionsRequesterTest {

    @Test
    public void asksTheScreenForTheCameraWhileItIsMissing() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionsRequester requester = new PermissionsRequester(screen,
                new CameraOnlyPermissionsManager(RuntimeEnvironment.getApplication()));

        // Robolectric grants no permission until a test does, so the camera starts out missing.
        assertTrue(requester.isPermissionMissing());
        requester.requestPermissions();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA},
                shadowOf(screen).getLastRequestedPermission().requestedPermissions);

        // The grant is made on the application, not the activity, and the requester still sees it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertFalse(requester.isPermissionMissing());
    }
}
