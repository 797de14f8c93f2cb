/*
 * Checks and requests the CAMERA runtime permission. The check uses the application context, while
 * the request needs the activity that will receive the answer.
 */
package com.elrefen.messenger.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.elrefen.ioc.ForApplication;

import javax.inject.Inject;

/**
 * The camera permission: whether the app holds it, and asking a screen's user for it.
 */
public class CameraOnlyPermissionsManager {

    static final int REQUEST_CODE = 1;

    private final Context context;

    @Inject
    public CameraOnlyPermissionsManager(@ForApplication Context context) {
        this.context = context;
    }

    public boolean hasPermissions() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermissions(Activity activity) {
        // The user's answer arrives in the activity's onRequestPermissionsResult with
        // REQUEST_CODE, not here; this class keeps no record of it.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE);
    }
}
