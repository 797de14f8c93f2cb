/*
 * Runs one HTTP request once: execute opens a connection through HttpClient, applies headers and
 * timeouts, lets the subclass set the method, then wraps the body in a traffic-counting stream
 * inside an HttpResponse. Any failure still yields a response carrying whatever status and headers
 * were read, and close releases both the response stream and the connection.
 */
package com.elrefen.networking.http;

import com.elrefen.networking.http.traffic.TrafficInputStream;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.util.Map;

import unnamed.LoggerFactory;

public abstract class HttpRequest {

    private final String url;
    private final HttpClient client;
    protected HttpURLConnection connection;

    /**
     * Null means no extra request properties are added.
     */
    private Map<String, String> headers;
    private int timeoutMillis = 15000; //15 seconds

    private HttpResponse response = null;

    public HttpRequest(HttpClient client, String url) {
        this.client = client;
        this.url = url;
    }

    /**
     * A second call throws IllegalStateException, because response is set on every path, including
     * failure.
     */
    public HttpResponse execute() {
        if (response != null) {
            throw new IllegalStateException("Request already executed");
        }

        // Stays -1 when the failure comes before a status is read, such as a null connection or a
        // connect timeout.
        int responseCode = -1;
        Headers fieldMap = new Headers();

        try {
            connection = client.openConnection(url);
            // Order matters: request properties, timeouts and method must all be set before
            // getResponseCode, which sends the request.
            applyTimeouts();
            configureMethod();

            responseCode = connection.getResponseCode();

            fieldMap = new Headers(connection.getHeaderFields());
            // HttpURLConnection.getInputStream throws for error statuses such as 404, so those
            // reach the catch with the code already recorded.
            InputStream stream = new TrafficInputStream(connection.getInputStream());
            response = new HttpResponse(stream, connection.getContentEncoding(), fieldMap, responseCode);

        } catch (Exception e) {
            LoggerFactory.getLogger().e("HttpResponse", "IOException reading the stream " + responseCode, e);
            response = new HttpResponse(fieldMap, responseCode);
        }
        return response;
    }

    /**
     * Applies headers here too, so both happen before configureMethod.
     */
    private void applyTimeouts() {
        applyHeaders();
        connection.setReadTimeout(timeoutMillis);
        connection.setConnectTimeout(timeoutMillis);
    }

    private void applyHeaders() {
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                connection.addRequestProperty(entry.getKey(), entry.getValue());
            }
        }
    }

    protected abstract void configureMethod() throws ProtocolException;


    /**
     * Either field may be null, before execute or after a failed open, so each is checked
     * separately.
     */
    public void close() {
        LoggerFactory.getLogger().v("HttpResponse", "close " + connection);
        if (response != null) {
            response.close();
        }
        if (connection != null) {
            connection.disconnect();
        }
    }

    @Override
    public String toString() {
        return "HttpRequest{" +
                "url='" + url + '\'' +
                ", timeout=" + timeoutMillis +
                ", headers=" + headers +
                '}';
    }
}
