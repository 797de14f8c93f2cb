package unnamed;

import com.elrefen.messenger.conversations.conversationscreen.ui.bubbles.bubble.viewmodel.TextBubbleViewModel;
import com.elrefen.messenger.ui.component.view.EndPaddingTextView;

/**
 * Puts a text bubble's body into its view, leaving room at the end for the timestamp.
 */
public class TextBubbleBinder {

    public void bind(EndPaddingTextView view, int endPadding, TextBubbleViewModel viewModel) {
        // Text and timestamp room are set together; endPadding is the space kept after the body.
        view.setTextWithEndPadding(viewModel.getBody(), endPadding);
    }
}
