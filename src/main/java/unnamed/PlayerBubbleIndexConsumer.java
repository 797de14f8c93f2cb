/*
 * Stream consumer that casts each element to PlayerPresenter.PlayerView and calls its update with
 * the index fixed at construction.
 */
package unnamed;

import com.annimon.stream.function.Consumer;
import com.elrefen.messenger.conversations.conversationscreen.ui.component.bubbles.player.PlayerPresenter;

public final class PlayerBubbleIndexConsumer implements Consumer {
    private final int index;

    public PlayerBubbleIndexConsumer(int index) {
        this.index = index;
    }

    /**
     * Every view in the stream receives the same index.
     */
    public final void accept(Object obj) {
        ((PlayerPresenter.PlayerView) obj).update(this.index);
    }
}
