package unnamed;

import android.content.Context;
import android.content.Intent;

import com.elrefen.commons.log.Logger;

/**
 * The app's connection to the VoIP service: an outgoing-call intent is started through the
 * service's manifest entry, its action given as the service's start reason.
 */
public class VoipServiceConnection implements CallIntentSender {

    private final Logger logger = LoggerFactory.getLogger();

    @Override
    public void send(Context context, Participant participant, Intent intent, boolean unreachable) {
        logger.v("VoipServiceConnection", intent.getAction() + (unreachable ? " to an unreachable contact" : ""));
        // The copy takes the package and the extra; the caller's intent is left as it was. The
        // unreachable flag only changes the log line.
        context.startService(new Intent(intent).setPackage(context.getPackageName())
                .putExtra("com.elrefen.android.client.voip.VoipIntentExtra.SERVICE_START_REASON", intent.getAction()));
    }
}
