/*
 * Stream consumer that casts each element to VideoPlayerBubblePresenter.VideoPlayerView and passes
 * it the URL captured at construction through setUrl.
 */
package unnamed;

import com.annimon.stream.function.Consumer;
import com.elrefen.messenger.conversations.conversationscreen.ui.component.bubbles.player.VideoPlayerBubblePresenter;

public final class VideoPlayerUrlBinder implements Consumer {
    private final String url;

    public VideoPlayerUrlBinder(String url) {
        this.url = url;
    }

    public final void accept(Object obj) {
        ((VideoPlayerBubblePresenter.VideoPlayerView) obj).setUrl(this.url);
    }
}
