package unnamed;

import android.graphics.Bitmap;
import android.util.Base64;

import com.elrefen.deferred.Deferred;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.deferred.Promise;
import com.elrefen.messenger.config.domain.EndpointConfigRepository;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.inject.Inject;

/**
 * Creates groups on the backend at the app's API endpoint, on a network thread: POST /groups with
 * the subject, the participants and the cover (a base64 PNG, when there is one). A call fails on
 * an answer other than 2xx.
 */
public class GroupsApiClient {

    /**
     * One shared pool for all clients: each request runs on a worker thread, so createGroup
     * returns without waiting on the network.
     */
    private static final Executor NETWORK = Executors.newCachedThreadPool();

    private final EndpointConfigRepository endpoint;
    private final DeferredFactory deferredFactory;

    @Inject
    public GroupsApiClient(EndpointConfigRepository endpoint, DeferredFactory deferredFactory) {
        this.endpoint = endpoint;
        this.deferredFactory = deferredFactory;
    }

    public Promise<Void, Exception, Void> createGroup(String subject, Collection<String> participants, Bitmap cover) {
        // A linked map keeps the JSON keys in insertion order: subject, participants, then cover
        // when there is one.
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("subject", subject);
        group.put("participants", participants);
        if (cover != null) {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // PNG is lossless, so the quality of 100 has no effect.
            cover.compress(Bitmap.CompressFormat.PNG, 100, png);
            // NO_WRAP keeps the base64 text free of line breaks inside the JSON string.
            group.put("cover", Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP));
        }
        final String body = new Gson().toJson(group);
        final Deferred<Void, Exception, Void> deferred = deferredFactory.create();
        NETWORK.execute(() -> {
            try {
                BackendCall.call(endpoint, "POST", "/groups", body);
                // Any exception from the call rejects the promise rather than ending the worker
                // thread silently.
                deferred.resolve(null);
            } catch (Exception e) {
                deferred.reject(e);
            }
        });
        return deferred.promise();
    }
}
