package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.provider.ContactsContract;
import android.provider.Settings;

/**
 * The app's navigation between screens; the telco profile's members join with its screen.
 */
public class Navigator {

    /** The error code of a contact the phone's contacts do not hold yet: its fix is their sync. */
    public static final int ERROR_CONTACT_NOT_SYNCED = 1;

    /**
     * A contact's preferred phone was stored. The profile showing it has already marked it (its
     * presenter hears the phone dialog first) and no other screen of the app shows a contact's
     * phones, so there is no screen to go to or refresh.
     */
    public void onPhoneUpdated() {
    }

    /**
     * A new builder on each call. Its error code starts at 0, not ERROR_CONTACT_NOT_SYNCED, so by
     * default it opens the app's settings.
     */
    public ErrorScreenBuilder createBuilder(Activity activity) {
        return new ErrorScreenBuilder(activity);
    }

    /** The intent of the screen that fixes an error, by its code. */
    public static class ErrorScreenBuilder {

        private final Activity activity;
        private int errorCode;

        ErrorScreenBuilder(Activity activity) {
            this.activity = activity;
        }

        public ErrorScreenBuilder setErrorCode(int errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        /** The phone's sync settings of the contacts for a contact not synced; else the app's settings. */
        public Intent getIntent() {
            if (errorCode == ERROR_CONTACT_NOT_SYNCED) {
                // EXTRA_AUTHORITIES limits the sync settings to the contacts authority.
                return new Intent(Settings.ACTION_SYNC_SETTINGS)
                        .putExtra(Settings.EXTRA_AUTHORITIES, new String[] {ContactsContract.AUTHORITY});
            }
            // A "package" URI with this app's package opens the app's own details page.
            return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(android.net.Uri.fromParts("package", activity.getPackageName(), null));
        }
    }
}
