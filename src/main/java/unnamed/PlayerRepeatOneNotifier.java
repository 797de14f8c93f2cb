/*
 * Shared listener invocation that calls c with the constant 1 on each Player.EventListener it is
 * applied to; it carries no state.
 */
package unnamed;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.Player;

public final class PlayerRepeatOneNotifier implements BasePlayer.ListenerInvocation {
    public static final PlayerRepeatOneNotifier INSTANCE = new PlayerRepeatOneNotifier();

    private PlayerRepeatOneNotifier() {
    }

    public final void invokeListener(Player.EventListener eventListener) {
        eventListener.c(1);
    }
}
