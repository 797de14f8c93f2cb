/*
 * Each call builds its path from URL-encoded ids and hands it to one private helper. The helper
 * creates a Deferred, runs the request on a shared thread pool and returns the promise before the
 * request has started. On the pool thread the answer is parsed by Gson into the requested type and
 * resolved. Any exception, from the request or from parsing, rejects the promise instead.
 */
package com.elrefen.messenger.albums.network;

import com.google.gson.Gson;
import com.elrefen.deferred.Deferred;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.deferred.Promise;
import com.elrefen.messenger.config.domain.EndpointConfigRepository;
import com.elrefen.messenger.datamodel.Album;

import java.net.URLEncoder;
import java.util.Collections;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import unnamed.BackendCall;

/**
 * The album calls, as JSON over HTTP to the backend at the app's API endpoint, each on a network
 * thread: GET users/{user}/albums, albums/{album}, albums/{album}/moments/{page}; POST
 * users/{user}/photos/zip with the email. A call fails on an answer other than 2xx.
 */
public class BackendAlbumsApiClient implements AlbumsApiClient {

    /**
     * Static, so every instance shares one cached pool. Idle threads are reused and new ones are
     * made when all are busy, so calls made at the same time don't queue behind each other.
     */
    private static final Executor NETWORK = Executors.newCachedThreadPool();

    private final EndpointConfigRepository endpoint;
    private final DeferredFactory deferredFactory;
    private final Gson gson = new Gson();

    @Inject
    public BackendAlbumsApiClient(EndpointConfigRepository endpoint, DeferredFactory deferredFactory) {
        this.endpoint = endpoint;
        this.deferredFactory = deferredFactory;
    }

    @Override public Promise<AlbumsListResponse, Exception, Void> getAlbums(String userId) {
        return call("GET", "/users/" + encode(userId) + "/albums", null, AlbumsListResponse.class);
    }

    @Override public Promise<Album, Exception, Void> getAlbum(String albumId) {
        return call("GET", "/albums/" + encode(albumId), null, Album.class);
    }

    @Override public Promise<MomentsPageResponse, Exception, Void> getMoments(String albumId, int page) {
        // The page is appended as a plain decimal number and isn't range-checked here.
        return call("GET", "/albums/" + encode(albumId) + "/moments/" + page, null, MomentsPageResponse.class);
    }

    @Override public Promise<Void, Exception, Void> sendZippedPhotosByEmail(String userId, String email) {
        // The body is a one-key JSON object, {"email": "..."}, with Gson escaping the value.
        return call("POST", "/users/" + encode(userId) + "/photos/zip",
                gson.toJson(Collections.singletonMap("email", email)), Void.class);
    }

    private <T> Promise<T, Exception, Void> call(final String method, final String path, final String body,
            final Class<T> type) {
        final Deferred<T, Exception, Void> deferred = deferredFactory.create();
        // The lambda runs off the caller's thread, so call returns the promise at once.
        NETWORK.execute(() -> {
            try {
                String answer = BackendCall.call(endpoint, method, path, body);
                // Void calls skip parsing and resolve with null, whatever body the backend sent.
                deferred.resolve(type == Void.class ? null : gson.fromJson(answer, type));
            } catch (Exception e) {
                // Catches every exception, so a network error, a non-2xx failure or bad JSON all
                // reach the caller as a rejection rather than being lost on the pool thread.
                deferred.reject(e);
            }
        });
        return deferred.promise();
    }

    /**
     * Encodes one path segment in form style, so a space becomes "+" and "/" becomes "%2F". This
     * keeps an id from adding path segments of its own.
     */
    private static String encode(String part) {
        try {
            return URLEncoder.encode(part, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support. The checked exception is
            // wrapped so that callers of encode declare nothing.
            throw new IllegalStateException(e);
        }
    }
}
