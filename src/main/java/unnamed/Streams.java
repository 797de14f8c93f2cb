package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * Stream helpers: read a whole stream as text, close without throwing.
 */
public final class Streams {

    private Streams() {
    }

    public static String toString(InputStream stream, Charset charset) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        // read returns -1 only at the end of the stream. The stream is left open for the caller to
        // close.
        while ((read = stream.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        // The bytes are decoded once, at the end, so a multi-byte character split across two
        // buffers still decodes whole.
        return new String(out.toByteArray(), charset);
    }

    public static void closeQuietly(Closeable closeable) {
        // A null closeable is skipped, and a failing close is ignored.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
