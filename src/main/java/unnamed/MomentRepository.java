package unnamed;

import com.elrefen.deferred.Done;
import com.elrefen.deferred.Fail;
import com.elrefen.messenger.albums.network.AlbumsApiClient;
import com.elrefen.messenger.albums.network.MomentsPageResponse;
import com.elrefen.messenger.datamodel.db.version.Moment;

import java.util.List;

import javax.inject.Inject;

/**
 * Loads an album's moments from the backend a page at a time; the callback hears the result on
 * the main thread.
 */
public class MomentRepository {

    public interface Callback {

        void onMomentsLoaded(List<Moment> moments, boolean hasMore, int page);

        void onError();
    }

    private final AlbumsApiClient apiClient;

    @Inject
    public MomentRepository(AlbumsApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /**
     * The requested page is handed back with its moments, so a caller with several pages in flight
     * can tell the answers apart. A failure carries no page.
     */
    public void loadMoments(String albumId, final int page, final Callback callback) {
        apiClient.getMoments(albumId, page)
                .done((Done.UI<MomentsPageResponse>) response ->
                        callback.onMomentsLoaded(response.getMoments(), response.hasMore(), page))
                .fail((Fail.UI<Exception>) error -> callback.onError());
    }
}
