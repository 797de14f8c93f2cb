package unnamed;

import com.elrefen.messenger.config.domain.EndpointConfigRepository;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * One blocking request to the messenger's backend at the app's API endpoint setting: the answer's
 * body, or an IOException for no endpoint, a {@link Refused} one for an answer other than 2xx.
 * Call it off the main thread.
 */
public final class BackendCall {

    private BackendCall() {
    }

    public static String call(EndpointConfigRepository endpoint, String method, String path, String jsonBody) throws IOException {
        // Checked before the URL is built, so an unset endpoint gives this message instead of a
        // malformed URL starting with null.
        if (endpoint.getEndpoint() == null) {
            throw new IOException("No API endpoint set");
        }
        // path is appended as-is. For example, an endpoint ending in /api with the path /albums
        // gives .../api/albums.
        HttpURLConnection connection = (HttpURLConnection) new URL(endpoint.getEndpoint() + path).openConnection();
        try {
            connection.setRequestMethod(method);
            // A null body sends no body and no content type; an empty body still opens the output.
            if (jsonBody != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(jsonBody.getBytes(StandardCharsets.UTF_8));
                }
            }
            // Sends the request if it has not been sent yet, and throws an IOException when no
            // answer arrives.
            int code = connection.getResponseCode();
            // Integer division lets only 200 to 299 through: 204 / 100 = 2, but 404 / 100 = 4.
            if (code / 100 != 2) {
                InputStream error = connection.getErrorStream();
                throw new Refused("HTTP " + code + " for " + method + " " + path, code, error == null ? null : read(error));
            }
            // A 204 has no body, so empty text comes back without opening the input stream.
            if (code == HttpURLConnection.HTTP_NO_CONTENT) {
                return "";
            }
            return read(connection.getInputStream());
        } finally {
            // Runs on every path, including a Refused.
            connection.disconnect();
        }
    }

    private static String read(InputStream stream) throws IOException {
        // Closes the stream it is given, even when a read fails.
        try (InputStream in = stream) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            // Decoded as UTF-8, whatever charset the answer names.
            return new String(body.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** The backend answered other than 2xx: its code and the body it answered with (null if none). */
    public static class Refused extends IOException {
        public final int code;
        public final String body;

        Refused(String message, int code, String body) {
            super(message);
            this.code = code;
            this.body = body;
        }
    }
}
