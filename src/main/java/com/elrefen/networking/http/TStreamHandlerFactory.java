/*
 * Routes http and https URLs through one shared handler, which opens them with OkHttp and wraps
 * the connection for gzip when the exact URL is in a given collection. Other protocols get null,
 * which leaves the platform's default handler in place.
 */
package com.elrefen.networking.http;

import com.squareup.okhttp.OkUrlFactory;
import com.elrefen.commons.log.Logger;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.util.Collection;

import javax.net.ssl.HttpsURLConnection;

import unnamed.GzipHttpConnection;
import unnamed.GzipHttpsConnection;
import unnamed.LoggerFactory;

public class TStreamHandlerFactory implements URLStreamHandlerFactory {

    private URLStreamHandler handler;

    public TStreamHandlerFactory(URLStreamHandler handler) {
        this.handler = handler;
    }

    @Override
    public URLStreamHandler createURLStreamHandler(String protocol) {
        if (protocol.equals("http") || protocol.equals("https")) {
            return handler;
        }
        return null;
    }

    /**
     * Applies gzip compression when requesting to white listed URLs
     */
    public static class ByUrlHandler extends URLStreamHandler {

        private final Logger logger = LoggerFactory.getLogger();
        private OkUrlFactory urlFactory;
        private Collection<URL> gzipUrls;

        public ByUrlHandler(OkUrlFactory urlFactory, Collection<URL> gzipUrls) {
            this.urlFactory = urlFactory;
            this.gzipUrls = gzipUrls;
        }

        @Override
        protected URLConnection openConnection(URL url) {
            HttpURLConnection connection = urlFactory.open(url);
            // Membership depends on URL.equals, which compares the whole URL, query included, and
            // may resolve host names to addresses.
            if (gzipUrls.contains(url)) {
                logger.d("ByUrlHandler", "Gzip wrapping request to " + url);
                connection = wrapGzip(connection);
            }
            return connection;
        }

        /**
         * Picks the wrapper by connection type so HTTPS-specific methods stay available on the
         * result.
         */
        private HttpURLConnection wrapGzip(HttpURLConnection connection) {
            if (connection instanceof HttpsURLConnection) {
                return new GzipHttpsConnection((HttpsURLConnection) connection);
            } else {
                return new GzipHttpConnection(connection);
            }
        }
    }

}
