/*
 * Makes an HTTPS connection send its request body gzip-compressed while the wrapped connection
 * does the I/O and TLS. A body written through getOutputStream is compressed on its way to the
 * wrapped stream. getResponseCode and getInputStream close the gzip stream first so the trailer is
 * sent. The TLS queries are answered by the wrapped connection.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.cert.Certificate;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HttpsURLConnection;

/**
 * Wraps a connection so the request body it sends is gzip-compressed (Content-Encoding: gzip);
 * everything else goes to the wrapped connection.
 */
public class GzipHttpsConnection extends HttpsURLConnection {

    private final HttpsURLConnection connection;
    /**
     * Null until the first getOutputStream call; after that the same stream is returned.
     */
    private OutputStream gzipStream;

    public GzipHttpsConnection(HttpsURLConnection connection) {
        super(connection.getURL());
        this.connection = connection;
    }

    @Override
    public OutputStream getOutputStream() throws IOException {
        if (gzipStream == null) {
            // Must be set before the wrapped output stream opens, since headers can't change once
            // the request has started.
            connection.setRequestProperty("Content-Encoding", "gzip");
            gzipStream = new GZIPOutputStream(connection.getOutputStream());
        }
        return gzipStream;
    }

    /**
     * Closing finishes the compressed body and closes the wrapped stream; later closes of a
     * GZIPOutputStream have no effect.
     */
    private void finishBody() throws IOException {
        if (gzipStream != null) {
            gzipStream.close();
        }
    }

    @Override
    public void connect() throws IOException {
        connection.connect();
    }

    @Override
    public void disconnect() {
        connection.disconnect();
    }

    @Override
    public boolean usingProxy() {
        return connection.usingProxy();
    }

    @Override
    public InputStream getInputStream() throws IOException {
        finishBody();
        return connection.getInputStream();
    }

    @Override
    public InputStream getErrorStream() {
        // The body isn't finished here, so after writing one, call getResponseCode first.
        return connection.getErrorStream();
    }

    @Override
    public int getResponseCode() throws IOException {
        finishBody();
        return connection.getResponseCode();
    }

    @Override
    public String getResponseMessage() throws IOException {
        // Doesn't finish the body either; call it after getResponseCode.
        return connection.getResponseMessage();
    }

    @Override
    public void setRequestMethod(String method) throws java.net.ProtocolException {
        // Only the wrapped connection receives settings; inherited getters not overridden here
        // report this wrapper's default values.
        connection.setRequestMethod(method);
    }

    @Override
    public String getRequestMethod() {
        return connection.getRequestMethod();
    }

    @Override
    public void setDoOutput(boolean doOutput) {
        connection.setDoOutput(doOutput);
    }

    @Override
    public void setRequestProperty(String key, String value) {
        connection.setRequestProperty(key, value);
    }

    @Override
    public void addRequestProperty(String key, String value) {
        connection.addRequestProperty(key, value);
    }

    @Override
    public String getRequestProperty(String key) {
        return connection.getRequestProperty(key);
    }

    @Override
    public void setConnectTimeout(int timeout) {
        connection.setConnectTimeout(timeout);
    }

    @Override
    public void setReadTimeout(int timeout) {
        connection.setReadTimeout(timeout);
    }

    @Override
    public String getHeaderField(String name) {
        return connection.getHeaderField(name);
    }

    @Override
    public String getHeaderField(int n) {
        return connection.getHeaderField(n);
    }

    @Override
    public String getHeaderFieldKey(int n) {
        return connection.getHeaderFieldKey(n);
    }

    @Override
    public Map<String, List<String>> getHeaderFields() {
        return connection.getHeaderFields();
    }

    @Override
    public String getContentEncoding() {
        return connection.getContentEncoding();
    }

    @Override
    public String getCipherSuite() {
        // The cipher suite and certificates come from the wrapped connection's TLS session.
        return connection.getCipherSuite();
    }

    @Override
    public Certificate[] getLocalCertificates() {
        return connection.getLocalCertificates();
    }

    @Override
    public Certificate[] getServerCertificates() throws javax.net.ssl.SSLPeerUnverifiedException {
        return connection.getServerCertificates();
    }
}
