package com.elrefen.messenger.util;

/**
 * The clock, so callers can be given another one.
 */
public class TimeProvider {

    /**
     * Wall-clock milliseconds since the epoch; jumps if the device clock is changed.
     */
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
