package com.elrefen.messenger.albums.network;

import com.elrefen.deferred.Promise;
import com.elrefen.messenger.datamodel.Album;

/**
 * The album calls of the messenger's backend.
 */
public interface AlbumsApiClient {

    /**
     * Resolves with the user's name and albums. Moments come separately, by page.
     */
    Promise<AlbumsListResponse, Exception, Void> getAlbums(String userId);

    /**
     * One album, looked up by its id.
     */
    Promise<Album, Exception, Void> getAlbum(String albumId);

    /** A page of 20 moments, page 0 holding the newest. */
    Promise<MomentsPageResponse, Exception, Void> getMoments(String albumId, int page);

    /** Asks the backend to mail the user's photos, zipped, to the address. */
    Promise<Void, Exception, Void> sendZippedPhotosByEmail(String userId, String email);
}
