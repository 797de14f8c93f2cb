package unnamed;

import android.view.View;

import com.elrefen.messenger.conversations.conversationscreen.ui.bubbles.bubble.text.TextBubbleView;

/**
 * The text bubble body's long-click listener, calling the bubble's static hook.
 */
public final class BodyLongClickListeners {

    private BodyLongClickListeners() {
    }

    public static View.OnLongClickListener create(TextBubbleView bubble) {
        // The bubble is captured here. The hook's result tells whether the long click was
        // consumed.
        return v -> TextBubbleView.handleLongClick(bubble, v);
    }
}
