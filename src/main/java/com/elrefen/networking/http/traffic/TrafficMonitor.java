/*
 * Process-wide counter of received bytes, created lazily on the first getInstance through the
 * holder class.
 */
package com.elrefen.networking.http.traffic;

public class TrafficMonitor {

    static class Singleton {
        static final TrafficMonitor instance = new TrafficMonitor();
    }

    public static TrafficMonitor getInstance() {
        return Singleton.instance;
    }

    private long receivedBytes = 0;
    private long sentBytes = 0;

    public void addBytes(long count) {
        receivedBytes += count;
    }

}
