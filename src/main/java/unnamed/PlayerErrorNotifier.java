/*
 * Listener invocation that reports one ExoPlaybackException, captured at construction, to each
 * Player.EventListener through onPlayerError, so every listener gets the same error instance.
 */
package unnamed;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;

public final class PlayerErrorNotifier implements BasePlayer.ListenerInvocation {
    private final ExoPlaybackException error;

    public PlayerErrorNotifier(ExoPlaybackException exoPlaybackException) {
        this.error = exoPlaybackException;
    }

    public final void invokeListener(Player.EventListener eventListener) {
        eventListener.onPlayerError(this.error);
    }
}
