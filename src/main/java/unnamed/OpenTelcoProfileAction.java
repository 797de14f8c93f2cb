/*
 * Builds and launches the intent for the telco profile screen. The extra it carries depends on the
 * kind of TelcoProfileId. The public constructors differ only in where the launch comes from. A
 * fragment launches through itself; a plain context or activity launches directly.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.elrefen.messenger.telcoprofile.OpenTelcoProfileActionProvider;
import com.elrefen.messenger.telcoprofile.domain.TelcoProfileId;
import com.elrefen.messenger.ui.component.view.actions.ActionCommand;

/**
 * Opens the telco profile screen for one TelcoProfileId, from a context, an activity or a
 * fragment, with the extra the screen reads for the id's kind.
 */
public class OpenTelcoProfileAction implements ActionCommand {
    /**
     * The screen is named by class string and resolved in the context's package, so renaming that
     * activity breaks this action without a compile error.
     */
    static final String SCREEN = "com.elrefen.messenger.telcoprofile.view.TelcoProfileActivity";

    private final Context context;
    private final Fragment fragment;
    private final TelcoProfileId telcoProfileId;

    public OpenTelcoProfileAction(Context context, Navigator navigator, OpenTelcoProfileActionProvider.Origin origin, TelcoProfileId telcoProfileId) {
        this(context, null, telcoProfileId);
    }

    public OpenTelcoProfileAction(Activity activity, Navigator navigator, OpenTelcoProfileActionProvider.Origin origin, TelcoProfileId telcoProfileId) {
        this(activity, null, telcoProfileId);
    }

    public OpenTelcoProfileAction(Fragment fragment, Navigator navigator, OpenTelcoProfileActionProvider.Origin origin, TelcoProfileId telcoProfileId) {
        // The fragment must be attached, or getContext gives null and setClassName in execute
        // fails.
        this(fragment.getContext(), fragment, telcoProfileId);
    }

    private OpenTelcoProfileAction(Context context, Fragment fragment, TelcoProfileId telcoProfileId) {
        this.context = context;
        this.fragment = fragment;
        this.telcoProfileId = telcoProfileId;
    }

    @Override
    public void execute() {
        Intent intent = new Intent().setClassName(context, SCREEN);
        switch (telcoProfileId.getType()) {
            case CLOUD_CONTACT:
                intent.putExtra("extra_cloud_contact_id", telcoProfileId.getCloudContactId());
                break;
            case USER:
                intent.putExtra("extra_user_id", telcoProfileId.getUserId());
                break;
            // Any type other than cloud contact or user falls back to the raw MSISDN.
            default:
                intent.putExtra("extra_unknown_msisdn", telcoProfileId.getMsisdn());
                break;
        }
        if (fragment != null) {
            fragment.startActivity(intent);
        } else {
            // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
            // context, such as the application context.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
