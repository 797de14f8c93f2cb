package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.elrefen.commons.log.Logger;
import com.elrefen.messenger.service.voip.VoipService;
import com.elrefen.messenger.voip.ui.VoiceCallActivity;

/**
 * The VoIP actions sent app-wide (under the VoIP permission): STOP_SERVICE stops the VoIP service,
 * HANG_UP goes on to the service's UI requests, OPEN_VOICE_ACTIVITY opens the call screen with the
 * call's extras and flags; the others are logged.
 */
public class VoipActionReceiver extends BroadcastReceiver {

    private final Logger logger = LoggerFactory.getLogger();

    @Override
    public void onReceive(Context context, Intent intent) {
        // String.valueOf turns a null action into "null". That reaches the default branch, whereas
        // a switch on a null String throws.
        String action = String.valueOf(intent.getAction());
        switch (action) {
            case "com.elrefen.android.client.voip.VoipActionIntent.STOP_SERVICE":
                context.stopService(new Intent(context, VoipService.class));
                break;
            case "com.elrefen.android.client.voip.VoipActionIntent.HANG_UP":
                // The new intent carries only the action. The received extras do not go on.
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(action));
                break;
            case "com.elrefen.android.client.voip.VoipActionIntent.OPEN_VOICE_ACTIVITY":
                // The copy keeps the received extras and flags. Only the target changes, to the
                // call screen.
                context.startActivity(new Intent(intent).setClass(context, VoiceCallActivity.class));
                break;
            default:
                logger.v("VoipActionReceiver", "nothing to do for " + action);
                break;
        }
    }
}
