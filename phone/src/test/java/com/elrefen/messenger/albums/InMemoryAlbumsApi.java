/*
 * Answers each album call by looking up a path-like key in the json map and parsing the stored
 * body with Gson into the response type. Every lookup is logged in requests, so tests can check
 * which pages were fetched and in what order. Email sends skip the map and are only logged.
 */
package com.elrefen.messenger.albums;

import com.google.gson.Gson;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.deferred.Promise;
import com.elrefen.messenger.albums.network.AlbumsApiClient;
import com.elrefen.messenger.albums.network.AlbumsListResponse;
import com.elrefen.messenger.albums.network.MomentsPageResponse;
import com.elrefen.messenger.datamodel.Album;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dagger.Provides;

/**
 * The album calls answered from JSON the test puts in (as the backend would send it); unknown
 * keys fail. Also a module giving itself as the app's AlbumsApiClient.
 */
public class InMemoryAlbumsApi implements AlbumsApiClient {

    public final Map<String, String> json = new HashMap<>();
    /**
     * Every key that was asked for, found or not, in call order.
     */
    public final List<String> requests = new ArrayList<>();
    /**
     * Each entry is the userId and the email joined by a colon.
     */
    public final List<String> emailsSent = new ArrayList<>();

    /**
     * Lets Dagger use this object as the AlbumsApiClient binding, so the screens see the same map
     * and logs the test uses.
     */
    @Provides public AlbumsApiClient provideAlbumsApiClient() {
        return this;
    }

    private <T> Promise<T, Exception, Void> answer(String key, Class<T> type) {
        requests.add(key);
        String body = json.get(key);
        // A missing key rejects with an Exception whose message is 404 followed by the key. A body
        // Gson cannot parse throws here, at the call, instead of rejecting the promise.
        return body == null ? new DeferredFactory().<T, Exception, Void>create().reject(new Exception("404 " + key))
                : new DeferredFactory().<T, Exception, Void>create().resolve(new Gson().fromJson(body, type));
    }

    @Override public Promise<AlbumsListResponse, Exception, Void> getAlbums(String userId) {
        return answer("users/" + userId + "/albums", AlbumsListResponse.class);
    }

    @Override public Promise<Album, Exception, Void> getAlbum(String albumId) {
        return answer("albums/" + albumId, Album.class);
    }

    @Override public Promise<MomentsPageResponse, Exception, Void> getMoments(String albumId, int page) {
        return answer("albums/" + albumId + "/moments/" + page, MomentsPageResponse.class);
    }

    @Override public Promise<Void, Exception, Void> sendZippedPhotosByEmail(String userId, String email) {
        emailsSent.add(userId + ":" + email);
        // Always resolves with null, whatever the arguments.
        return new DeferredFactory().<Void, Exception, Void>create().resolve(null);
    }
}
