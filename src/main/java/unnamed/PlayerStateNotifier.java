/*
 * Listener invocation that reports a playWhenReady flag and playback state pair, captured at
 * construction, to each Player.EventListener through onPlayerStateChanged.
 */
package unnamed;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.Player;

public final class PlayerStateNotifier implements BasePlayer.ListenerInvocation {
    private final boolean playWhenReady;
    private final int playbackState;

    public PlayerStateNotifier(boolean playWhenReady, int playbackState) {
        this.playWhenReady = playWhenReady;
        this.playbackState = playbackState;
    }

    /**
     * Both values are passed together, flag first and state second, so listeners never see one
     * without the other.
     */
    public final void invokeListener(Player.EventListener eventListener) {
        eventListener.onPlayerStateChanged(this.playWhenReady, this.playbackState);
    }
}
