package unnamed;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

import java.util.concurrent.TimeUnit;

import stubs.wearable.PlayServices;

/**
 * Stand-in for Play services' GoogleApiClient (com.google.android.gms.common.api), which needs
 * Play services to connect: this one connects to {@link PlayServices} while it is available.
 */
public class ApiClient {

    /** Builds a client for a context. */
    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addApi(WearableApi api) {
            return this;
        }

        public ApiClient build() {
            return new ApiClient(context);
        }
    }

    private final Context context;
    private volatile boolean connected;

    ApiClient(Context context) {
        this.context = context;
    }

    /**
     * Connects at once with no callbacks; GoogleApiClient's connect is asynchronous.
     */
    public void connect() {
        PlayServices.attach(context);
        connected = PlayServices.isAvailable();
    }

    /**
     * The timeout is ignored.
     */
    public ConnectionResult blockingConnect(long time, TimeUnit unit) {
        connect();
        return new ConnectionResult(connected ? ConnectionResult.SUCCESS : ConnectionResult.SERVICE_MISSING);
    }

    public boolean isConnected() {
        return connected;
    }

    public void disconnect() {
        connected = false;
    }
}
