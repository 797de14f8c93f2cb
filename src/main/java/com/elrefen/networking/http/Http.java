/*
 * Builds GET requests bound to a shared HttpClient: the factory passes its client into each Get,
 * which only sets the request method after HttpRequest.execute has opened the connection.
 */
package com.elrefen.networking.http;

import java.net.ProtocolException;

public class Http {

    public static class HttpRequestFactory {

        private final HttpClient client;

        public HttpRequestFactory(HttpClient client) {
            this.client = client;
        }

        public HttpRequest newGet(String url) {
            return new Get(client, url);
        }
    }

    static class Get extends HttpRequest {

        public Get(HttpClient client, String url) {
            super(client, url);
        }

        @Override
        protected void configureMethod() throws ProtocolException {
            connection.setRequestMethod("GET");
        }

    }

}
