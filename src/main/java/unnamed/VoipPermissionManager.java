package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.elrefen.commons.log.Logger;
import com.elrefen.ioc.ForApplication;

import javax.inject.Inject;

/**
 * Whether calls have the microphone: checked when the service starts, when asked, and when a call
 * is accepted (a call without it has no audio).
 */
public class VoipPermissionManager {

    private final Logger logger = LoggerFactory.getLogger();
    private final Context context;
    /**
     * The result of the last check only; false until initialize or another check runs.
     */
    private boolean granted;

    @Inject
    public VoipPermissionManager(@ForApplication Context context) {
        this.context = context;
    }

    public void initialize() {
        checkPermissionsStatus();
    }

    public void checkPermissionsStatus() {
        granted = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
        logger.v("VoipPermissionManager", "microphone permission granted: " + granted);
    }

    public void onCallAccepted(String remoteJid) {
        // Checked again on each accepted call, because the permission can be granted or revoked
        // while the service runs.
        checkPermissionsStatus();
        // Without the microphone the call is not refused; it is only logged.
        if (!granted) {
            logger.w("VoipPermissionManager", "call with " + remoteJid + " accepted without the microphone");
        }
    }
}
