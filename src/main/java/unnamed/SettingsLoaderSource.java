/*
 * Fetches the settings from the endpoint's /settings path on a shared background pool and hands
 * back a promise that resolves with the Gson-parsed SettingsData, or rejects with whatever
 * exception the call or the parsing throws.
 */
package unnamed;

import com.elrefen.deferred.Deferred;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.deferred.Promise;
import com.elrefen.messenger.config.domain.EndpointConfigRepository;
import com.google.gson.Gson;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.inject.Inject;

/**
 * Loads the settings data from the backend ({endpoint}/settings), off the main thread.
 */
public class SettingsLoaderSource {

    static final String PATH = "/settings";
    /**
     * One cached pool serves every instance: threads are made as needed and reused while idle.
     */
    private static final Executor NETWORK = Executors.newCachedThreadPool();

    private final EndpointConfigRepository endpoint;

    @Inject
    public SettingsLoaderSource(EndpointConfigRepository endpoint) {
        this.endpoint = endpoint;
    }

    public Promise<SettingsData, Exception, Void> load() {
        final Deferred<SettingsData, Exception, Void> deferred = new DeferredFactory().create();
        NETWORK.execute(() -> {
            try {
                deferred.resolve(new Gson().fromJson(BackendCall.call(endpoint, "GET", PATH, null), SettingsData.class));
            } catch (Exception e) {
                deferred.reject(e);
            }
        });
        // The promise is returned at once and settles later, on the pool's thread.
        return deferred.promise();
    }
}
