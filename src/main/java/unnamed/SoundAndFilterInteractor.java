package unnamed;

import com.elrefen.deferred.Deferred;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.deferred.Promise;
import com.elrefen.messenger.config.domain.EndpointConfigRepository;
import com.elrefen.messenger.push2talk.domain.SoundAndFilterCollection;
import com.elrefen.messenger.push2talk.domain.filter.FilterType;
import com.elrefen.messenger.shareinchat.chatbar.hiddenpanel.views.common.GetSoundsAndFiltersException;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.inject.Inject;

/**
 * Loads the push-to-talk sounds and filters of the given filter types from the backend, at the
 * app's API endpoint, on a network thread: GET /push2talk/sounds_and_filters?types=a,b answers
 * {"sounds": [..], "filters": [..]}, each item {"position", "name", "new", "iconUrl"}. Any
 * failure rejects with GetSoundsAndFiltersException.
 */
public class SoundAndFilterInteractor {

    static final String PATH = "/push2talk/sounds_and_filters";
    /**
     * Shared by every instance. A cached pool starts a thread per concurrent load and reuses idle
     * ones.
     */
    private static final Executor NETWORK = Executors.newCachedThreadPool();

    private final EndpointConfigRepository endpoint;
    private final DeferredFactory deferredFactory;

    @Inject
    public SoundAndFilterInteractor(EndpointConfigRepository endpoint, DeferredFactory deferredFactory) {
        this.endpoint = endpoint;
        this.deferredFactory = deferredFactory;
    }

    public Promise<SoundAndFilterCollection, GetSoundsAndFiltersException, Void> getSoundsAndFilters(
            final FilterType[] types) {
        final Deferred<SoundAndFilterCollection, GetSoundsAndFiltersException, Void> deferred = deferredFactory.create();
        NETWORK.execute(() -> {
            StringBuilder query = new StringBuilder();
            for (FilterType type : types) {
                // The first type opens "?types=" and later ones add commas: types A and B give
                // "?types=A,B". An empty array adds no query.
                query.append(query.length() == 0 ? "?types=" : ",").append(type.name());
            }
            try {
                JSONObject answer = new JSONObject(BackendCall.call(endpoint, "GET", PATH + query, null));
                // getJSONArray throws when a key is missing, so both "sounds" and "filters" must
                // be present or the load rejects.
                JSONArray sounds = answer.getJSONArray("sounds");
                JSONArray filters = answer.getJSONArray("filters");
                Sound[] soundItems = new Sound[sounds.length()];
                for (int i = 0; i < soundItems.length; i++) {
                    JSONObject item = sounds.getJSONObject(i);
                    // position and name are required. "new" falls back to false and iconUrl to
                    // null when absent.
                    soundItems[i] = new Sound(item.getInt("position"), item.getString("name"),
                            item.optBoolean("new"), item.optString("iconUrl", null));
                }
                AudioFilter[] filterItems = new AudioFilter[filters.length()];
                for (int i = 0; i < filterItems.length; i++) {
                    JSONObject item = filters.getJSONObject(i);
                    filterItems[i] = new AudioFilter(item.getInt("position"), item.getString("name"),
                            item.optBoolean("new"), item.optString("iconUrl", null));
                }
                // Resolves only after both lists have parsed, so a partial collection is never
                // delivered.
                deferred.resolve(new SoundAndFilterCollection(soundItems, filterItems));
            } catch (Exception e) {
                deferred.reject(new GetSoundsAndFiltersException());
            }
        });
        return deferred.promise();
    }
}
