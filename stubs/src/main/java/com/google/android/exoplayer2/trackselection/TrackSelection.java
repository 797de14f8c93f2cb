// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served): only what the app calls.
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {
}
