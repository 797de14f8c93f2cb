package com.elrefen.breakpad;

/**
 * Class for Breakpad NDK integration. Loads the native library once and invokes the breakpad setup.
 */
public class Breakpad {
    private static boolean libraryLoaded = false;

    public void setUp(String dumpPath) {
        // Must come before the native call, which cannot link until the library is loaded.
        loadLibrary();
        nativeSetUpBreakpad(dumpPath);
    }

    /**
     * Loads the library at most once; the flag is static, so later instances skip the load.
     */
    private synchronized void loadLibrary() {
        if (!libraryLoaded) {
            System.loadLibrary("breakpad");
            libraryLoaded = true;
        }
    }

    private native void nativeSetUpBreakpad(String dumpPath);
}
