// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served): only what the app calls.
package com.google.android.exoplayer2.upstream.cache;

public interface ContentMetadata {

    long get(String name, long defaultValue);

    String get(String name, String defaultValue);
}
