/*
 * Registers one default-network callback with the connectivity service and logs each network that
 * becomes available or is lost. start() and stop() are synchronized and guarded by a started flag,
 * so repeated calls do nothing.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import com.elrefen.commons.log.Logger;
import com.elrefen.ioc.ForApplication;

import javax.inject.Inject;

/**
 * Follows the device's default network while the VoIP service runs, and logs each change.
 */
public class NetworkMonitor {

    private final Logger logger = LoggerFactory.getLogger();
    private final ConnectivityManager connectivityManager;
    /**
     * A single callback instance is kept so that unregisterNetworkCallback receives the same
     * object that was registered.
     */
    private final ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
        @Override public void onAvailable(Network network) {
            logger.v("NetworkMonitor", "network available: " + network);
        }

        @Override public void onLost(Network network) {
            logger.v("NetworkMonitor", "network lost: " + network);
        }
    };
    private boolean started;

    @Inject
    public NetworkMonitor(@ForApplication Context context) {
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * The flag keeps the callback from being registered a second time while it is already active.
     */
    public synchronized void start() {
        if (!started) {
            connectivityManager.registerDefaultNetworkCallback(callback);
            started = true;
        }
    }

    /**
     * Calling stop() before start(), or calling it twice, is a no-op.
     */
    public synchronized void stop() {
        if (started) {
            connectivityManager.unregisterNetworkCallback(callback);
            started = false;
        }
    }
}
