// Stand-in for the analytics endpoint, an outside service the app posts its statistics to.
package com.elrefen.stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the analytics endpoint, an outside service: an HTTP server on loopback that answers
 * every POST with 200 and keeps each request body, in order, for a test to read. The app's
 * StatisticsSender is pointed at {@link #getUrl()}.
 */
public class AnalyticsServer {

    private final HttpServer server;
    private final List<String> received = new ArrayList<>();

    public AnalyticsServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            if ("POST".equals(exchange.getRequestMethod())) {
                synchronized (received) {
                    received.add(readAll(exchange.getRequestBody()));
                }
                exchange.sendResponseHeaders(200, -1);
            } else {
                exchange.sendResponseHeaders(405, -1);
            }
            exchange.close();
        });
        server.start();
    }

    public String getUrl() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/events";
    }

    /** The bodies posted so far, oldest first. */
    public List<String> getReceived() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    public void stop() {
        server.stop(0);
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8.name());
    }
}
