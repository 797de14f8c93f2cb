/*
 * Opens the screen where the user picks how outgoing calls are placed, launching it from the
 * application context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.elrefen.ioc.ForApplication;
import com.elrefen.messenger.voip.feature.osintegration.ui.view.OutgoingCallChooserSettingsActivity;

import javax.inject.Inject;

/**
 * Opens the call options: how outgoing calls are placed.
 */
public class CallOptionsController {

    private final Context context;

    @Inject
    public CallOptionsController(@ForApplication Context context) {
        this.context = context;
    }

    public void start() {
        // The application context is not an activity, so startActivity needs
        // FLAG_ACTIVITY_NEW_TASK to open the screen.
        context.startActivity(new Intent(context, OutgoingCallChooserSettingsActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
