/*
 * Checks whether the app holds every permission VoIP calls need, and logs the outcome of a
 * permission request. It does not request permissions itself; a caller passes in the grant results
 * it got back.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.elrefen.commons.log.Logger;
import com.elrefen.ioc.ForApplication;

import javax.inject.Inject;

/**
 * The permissions VoIP calls need (the microphone and the phone's state).
 */
public class PermissionHandler {

    static final String[] VOIP_PERMISSIONS = {Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE};

    private final Context context;
    private final Logger logger = LoggerFactory.getLogger();

    @Inject
    public PermissionHandler(@ForApplication Context context) {
        this.context = context;
    }

    public boolean isPermissionGranted() {
        for (String permission : VOIP_PERMISSIONS) {
            // Stops at the first missing permission; it returns true only when all of them are
            // granted.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** The user answered the VoIP permission request. */
    public void onPermissionsResult(int[] grantResults) {
        // An empty result array, as when the request is interrupted, counts as denied. For
        // example, {GRANTED, DENIED} gives false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        logger.d("PermissionHandler", "VoIP permissions " + (granted ? "granted" : "denied"));
    }
}
