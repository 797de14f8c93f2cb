/*
 * Holds a status code, headers and an optional body stream, and decodes the body to a string
 * lazily, once. A bodyless instance stands for a failed request. The stream is closed after the
 * first read, so later calls reuse the cached string rather than the stream.
 */
package com.elrefen.networking.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.nio.charset.Charset;

import unnamed.LoggerFactory;
import unnamed.Streams;

public class HttpResponse {

    private final InputStream stream;
    private final Headers headers;
    private final int responseCode;

    /**
     * Stays the platform default when the given name is missing or not a known charset.
     */
    private Charset charset = Charset.defaultCharset();
    private String body = null;

    public HttpResponse(InputStream stream, String charset, Headers headers, int statusCode) {
        this.stream = stream;
        if(charset != null) {
            try {
                this.charset = Charset.forName(charset);
            } catch (IllegalArgumentException e){
                LoggerFactory.getLogger().e("HttpResponse", e.getMessage(), e);
            }
        }
        this.headers = headers;
        this.responseCode = statusCode;
    }

    public HttpResponse(Headers headers, int responseCode) {
        this(null, null, headers, responseCode);
    }

    public String getBody() {
        return readBody(charset);
    }

    /**
     * An empty string is cached like any other, so a failed read is not retried on the next call.
     */
    private String readBody(Charset charset) {
        if (body == null) {
            body = readStream(getStream(), charset);
        }
        return body;
    }

    public InputStream getStream() {
        return stream;
    }

    public int getResponseCode() {
        return responseCode;
    }

    /**
     * Returns an empty string for a null stream or on a read error, and closes the stream whenever
     * one exists.
     */
    protected String readStream(InputStream stream, Charset charset) {
        String body = "";
        if (stream != null) {
            try {
                body = Streams.toString(stream, charset);
            } catch (IOException e) {
                LoggerFactory.getLogger().e("HttpResponse", "Error reading the stream", e);
            } finally {
                Streams.closeQuietly(stream);
            }
        }
        return body;
    }

    public void close() {
        Streams.closeQuietly(stream);
    }

    @Override
    public String toString() {
        StringWriter output = new StringWriter();
        output.write("HttpResponse{");
        output.write("responseCode=");
        output.write(String.valueOf(responseCode));
        output.write(", headers=");
        output.write(String.valueOf(headers));
        output.write(", body='");
        // Reads and closes the body stream if it has not been read yet, so logging a response
        // consumes it.
        output.write(getBody());
        output.write("'}");
        return output.toString();
    }
}
