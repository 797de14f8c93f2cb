package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.elrefen.messenger.ui.component.view.actions.ActionCommand;

/**
 * Refreshes the contacts for a screen: with the contacts permission the screen hears its request
 * code answered at once; without it the app's system settings open, and the screen hears the
 * request code when the user comes back.
 */
public class ContactsRefreshTask {

    /**
     * The command checks the permission each time it runs, not when it is created.
     */
    public ActionCommand create(final Fragment fragment, final int requestCode) {
        return () -> {
            if (ContextCompat.checkSelfPermission(fragment.getContext(), Manifest.permission.READ_CONTACTS)
                    == PackageManager.PERMISSION_GRANTED) {
                // Called directly and synchronously, with no data, as if a result had come back.
                fragment.onActivityResult(requestCode, Activity.RESULT_OK, null);
            } else {
                // After settings, the result code is whatever the settings screen returns. Only
                // the direct path guarantees RESULT_OK, so the screen should check the permission
                // again.
                fragment.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", fragment.getContext().getPackageName(), null)), requestCode);
            }
        };
    }
}
