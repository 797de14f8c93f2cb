package com.elrefen.messenger.conversations.conversationscreen.ui.component.bubbles.textprocessor;

import com.elrefen.messenger.ui.component.view.EndPaddingTextView;

/**
 * A step that works on a text bubble's text view, given the bubble's width and its text.
 */
public interface TextBubbleProcessor {

    /**
     * Works on the view in place; nothing is returned.
     */
    void process(EndPaddingTextView textView, int width, CharSequence text);
}
