/*
 * Fetches one album by id through the API client and relays the outcome to a Callback. Success
 * passes the album, and failure only signals an error, dropping the exception.
 */
package unnamed;

import com.elrefen.deferred.Done;
import com.elrefen.deferred.Fail;
import com.elrefen.messenger.albums.network.AlbumsApiClient;
import com.elrefen.messenger.datamodel.Album;

import javax.inject.Inject;

/**
 * Loads an album from the backend; the callback hears the result on the main thread.
 */
public class AlbumRepository {

    public interface Callback {

        void onAlbumLoaded(Album album);

        void onError();
    }

    private final AlbumsApiClient apiClient;

    @Inject
    public AlbumRepository(AlbumsApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /**
     * Returns without waiting. The casts to Done.UI and Fail.UI choose the main-thread handler
     * types for the callback.
     */
    public void loadAlbum(String albumId, final Callback callback) {
        apiClient.getAlbum(albumId)
                .done((Done.UI<Album>) callback::onAlbumLoaded)
                .fail((Fail.UI<Exception>) error -> callback.onError());
    }
}
