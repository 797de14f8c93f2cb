package unnamed;

import android.content.Context;
import android.content.Intent;
import android.telecom.TelecomManager;

import com.elrefen.ioc.ForApplication;

import javax.inject.Inject;

/**
 * Opens the phone's calling-account settings, where the app's VoIP calls are turned on or off.
 */
public class VoipOptionsController {

    private final Context context;

    @Inject
    public VoipOptionsController(@ForApplication Context context) {
        this.context = context;
    }

    public void start() {
        // The context is the application's, not an activity's, so Android needs NEW_TASK to start
        // an activity from it.
        context.startActivity(new Intent(TelecomManager.ACTION_CHANGE_PHONE_ACCOUNTS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
