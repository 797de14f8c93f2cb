package unnamed;

import android.view.View;

import com.elrefen.messenger.conversations.conversationscreen.ui.bubbles.bubble.text.TextBubbleView;

/**
 * The text bubble body's touch listener, calling the bubble's static hook.
 */
public final class BodyTouchListeners {

    private BodyTouchListeners() {
    }

    public static View.OnTouchListener create() {
        // Holds no bubble; the static hook gets only the view and the event.
        return TextBubbleView::handleBodyTouch;
    }
}
