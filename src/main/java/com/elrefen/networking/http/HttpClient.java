/*
 * Wraps one OkHttp client with a connection pool and an on-disk response cache, and installs a
 * JVM-wide URL stream handler so http and https URLs open through OkHttp, gzip-wrapped for listed
 * URLs. HttpRequest calls openConnection, which parses the string through a small cache of URL
 * objects before opening it.
 */
package com.elrefen.networking.http;

import android.content.Context;
import android.os.StatFs;

import com.squareup.okhttp.Cache;
import com.squareup.okhttp.ConnectionPool;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.OkUrlFactory;
import com.elrefen.commons.log.Logger;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collection;

import unnamed.LoggerFactory;
import unnamed.LruMap;

public class HttpClient {

    private final OkHttpClient okHttpClient;
    private final OkUrlFactory urlFactory;
    private final Logger logger;

    /**
     * Keeps parsed URL objects for recently requested strings, with room for 10 entries.
     */
    private final LruMap<String, URL> urlCache = new LruMap<String, URL>(10);

    public HttpClient(
            Context context,
            Logger logger,
            boolean useDangerousWayToTrustAllHosts,
            Collection<URL> gzipUrls
    ) {
        this.logger = logger;
        okHttpClient = createOkHttpClient(useDangerousWayToTrustAllHosts);
        // The pool keeps up to 5 idle connections alive for 60000 ms each.
        okHttpClient.setConnectionPool(new ConnectionPool(5, 60000));
        // Without a context there is no cache directory, so the client runs uncached, and a failed
        // cache setup is only logged.
        if (context != null) {
            try {
                okHttpClient.setCache(createCache(context));
            } catch (IOException e) {
                logger.e("HttpClient", "Couldn't initialize cache for generic client", e);
            }
        } else {
            logger.e("HttpClient", "No context provided, can't initialize cache");
        }
        urlFactory = new OkUrlFactory(okHttpClient);
        // URL.setURLStreamHandlerFactory may be called only once per JVM and throws an Error on a
        // second call, for example when a second HttpClient is built, so the Error is caught and
        // construction still finishes.
        try {
            TStreamHandlerFactory.ByUrlHandler handler = new TStreamHandlerFactory.ByUrlHandler(urlFactory, gzipUrls);
            URL.setURLStreamHandlerFactory(new TStreamHandlerFactory(handler));
        } catch (Error error) {
            logger.e("HttpClient", "Couldn't set url stream handler factory", error);
        }
    }

    /**
     * Creates the http-cache folder under the app cache directory when it does not exist yet.
     */
    private static File getHttpCacheDir(Context context) {
        File baseDir = context.getApplicationContext().getCacheDir();
        File cacheDir = new File(baseDir, "http-cache");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    /**
     * Sizes the cache at 2% of the volume's total bytes, clamped between 5 MiB and 50 MiB. A
     * 1,000,000,000-byte volume gives 20,000,000, kept as is; a 100,000,000-byte volume gives
     * 2,000,000, raised to 5,242,880; a 4,000,000,000-byte volume gives 80,000,000, capped at
     * 52,428,800.
     */
    private static long calculateCacheSize(File baseDir) {
        long cacheSize = 0;
        try {
            StatFs statFs = new StatFs(baseDir.getAbsolutePath());
            long blocks = statFs.getBlockCount();
            long size = statFs.getBlockSize();
            long totalBytes = blocks * size;

            cacheSize = (long) (totalBytes * 0.02);
        } catch (IllegalArgumentException e) {
            LoggerFactory.getLogger().e("HttpClient", e.getMessage(), e);
            cacheSize = 5 * 1024 * 1024;
        }
        return Math.max(Math.min(cacheSize, 50 * 1024 * 1024), 5 * 1024 * 1024);
    }

    private Cache createCache(Context context) throws IOException {
        File baseDir = getHttpCacheDir(context);
        long size = calculateCacheSize(baseDir);
        logger.d("HttpClient", "Setting up cache in " + baseDir + " with size: " + size);
        return new Cache(baseDir, size);
    }

    private OkHttpClient createOkHttpClient(boolean useDangerousWayToTrustAllHosts) {
        return new OkHttpClient();
    }

    /**
     * Returns null when opening fails, so callers must handle a null connection; a
     * MalformedURLException from parsing is an IOException and ends up here too.
     */
    HttpURLConnection openConnection(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) toUrl(url).openConnection();
        } catch (IOException e) {
            LoggerFactory.getLogger().e("HttpClient", "Exception when opening url", e);
        }
        return connection;
    }

    /**
     * Parses a string on first use and stores the result; a string that fails to parse throws
     * before anything is stored.
     */
    private URL toUrl(String uri) throws MalformedURLException {
        if (urlCache.get(uri) == null) {
            urlCache.put(uri, new URL(uri));
        }
        return urlCache.get(uri);
    }
}
