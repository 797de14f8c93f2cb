/*
 * Stream consumer that casts each element to TextBubbleProcessor and calls its process with a text
 * view, a width and a text captured at construction.
 */
package unnamed;

import com.annimon.stream.function.Consumer;
import com.elrefen.messenger.conversations.conversationscreen.ui.component.bubbles.textprocessor.TextBubbleProcessor;
import com.elrefen.messenger.ui.component.view.EndPaddingTextView;

public final class TextBubbleProcessorBinder implements Consumer {
    private final EndPaddingTextView textView;
    private final int width;
    private final CharSequence text;

    /**
     * The three values are captured once, so every processor in the stream works on the same view,
     * width and text.
     */
    public TextBubbleProcessorBinder(EndPaddingTextView endPaddingTextView, int width, CharSequence charSequence) {
        this.textView = endPaddingTextView;
        this.width = width;
        this.text = charSequence;
    }

    public final void accept(Object obj) {
        ((TextBubbleProcessor) obj).process(this.textView, this.width, this.text);
    }
}
