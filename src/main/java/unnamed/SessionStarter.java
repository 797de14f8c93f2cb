package unnamed;

import android.content.Context;
import android.content.Intent;

import com.elrefen.commons.log.Logger;
import com.elrefen.ioc.ForApplication;

import javax.inject.Inject;

/**
 * Keeps the messenger's session on for calls: start runs the keep-alive MessengerService, which
 * outlives the VoIP service, so stop leaves it running.
 */
public class SessionStarter {

    private final Logger logger = LoggerFactory.getLogger();
    private final Context context;

    @Inject
    public SessionStarter(@ForApplication Context context) {
        this.context = context;
    }

    public void start() {
        // Starts the service by class name. If it is already running, it only receives another
        // start.
        context.startService(new Intent().setClassName(context, "com.elrefen.messenger.service.MessengerService"));
    }

    public void stop() {
        // Stops nothing and only logs.
        logger.v("SessionStarter", "stop(): the messenger's session stays on");
    }
}
