package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.elrefen.messenger.service.voip.wrapper.VoipControllerState.VoipState;

/**
 * The VoIP service's link to the call screen: when the service lets go of the call and asks the
 * screen to finish with it, the screen is told to close once the call is idle. An ended call stays
 * on the screen, which shows how it ended (and its rating) and goes idle itself.
 */
public class CallUiListener {

    private final Context context;
    private final VoipController voipController;

    public CallUiListener(Context context, VoipController voipController) {
        this.context = context;
        this.voipController = voipController;
    }

    public void update(boolean bound, boolean finishOnCallTermination) {
        // All three must hold: unbound, asked to finish on termination, and idle. An ended call
        // therefore stays on screen.
        if (!bound && finishOnCallTermination && voipController.getVoipState() == VoipState.IDLE) {
            // A local broadcast reaches only receivers registered in this app's process.
            LocalBroadcastManager.getInstance(context).sendBroadcast(
                    new Intent("com.elrefen.android.client.voip.VoipActionIntent.CLOSE_VOICE_ACTIVITY"));
        }
    }
}
