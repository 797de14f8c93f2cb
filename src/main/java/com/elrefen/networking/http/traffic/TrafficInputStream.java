/*
 * Passes reads through to a wrapped stream and reports each byte received to the shared
 * TrafficMonitor. Only the single-byte read is overridden, so bulk reads go through InputStream's
 * default loop and are still counted byte by byte.
 */
package com.elrefen.networking.http.traffic;

import java.io.IOException;
import java.io.InputStream;

public class TrafficInputStream extends InputStream {

    private final TrafficMonitor monitor;
    private final InputStream inputStream;

    public TrafficInputStream(InputStream inputStream) {
        this.inputStream = inputStream;
        this.monitor = TrafficMonitor.getInstance();
    }

    @Override
    public int read() throws IOException {
        int read = inputStream.read();
        // count one byte per successful read, nothing at end of stream
        if (read != -1) {
            monitor.addBytes(1);
        }
        return read;
    }

    @Override
    public void close() throws IOException {
        inputStream.close();
    }

}
