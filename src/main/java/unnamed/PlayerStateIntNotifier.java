/*
 * Listener invocation that passes the int captured at construction to the a method of each
 * Player.EventListener it is applied to.
 */
package unnamed;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.Player;

public final class PlayerStateIntNotifier implements BasePlayer.ListenerInvocation {
    private final int value;

    public PlayerStateIntNotifier(int value) {
        this.value = value;
    }

    public final void invokeListener(Player.EventListener eventListener) {
        eventListener.a(this.value);
    }
}
