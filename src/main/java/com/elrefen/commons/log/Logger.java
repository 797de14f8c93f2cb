package com.elrefen.commons.log;

import android.util.Log;

/**
 * The app's log, written to Android's log under each caller's tag.
 */
public class Logger {

    public void v(String tag, String message) {
        Log.v(tag, message);
    }

    public void d(String tag, String message) {
        Log.d(tag, message);
    }

    public void w(String tag, String message) {
        Log.w(tag, message);
    }

    public void w(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }

    public void e(String tag, String message) {
        Log.e(tag, message);
    }

    public void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    /** Logs how long something took since startMillis, a System.currentTimeMillis() value. */
    public void logTiming(String tag, String message, long startMillis) {
        // Wall-clock difference: for example, a start of 1000 and a current time of 1250 log "took
        // 250 ms". A clock change in between shows up in the result.
        Log.d(tag, message + " took " + (System.currentTimeMillis() - startMillis) + " ms");
    }

    /**
     * Static, for callers without a Logger instance; it logs at error level.
     */
    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
