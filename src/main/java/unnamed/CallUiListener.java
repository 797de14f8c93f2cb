package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

/**
 * The VoIP service's link to the call screen: when the service lets go of the call and asks the
 * screen to finish with it, the screen is told to close.
 */
public class CallUiListener {

    private final Context context;

    public CallUiListener(Context context) {
        this.context = context;
    }

    public void update(boolean bound, boolean finishOnCallTermination) {
        if (!bound && finishOnCallTermination) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(
                    new Intent("com.elrefen.android.client.voip.VoipActionIntent.CLOSE_VOICE_ACTIVITY"));
        }
    }
}
