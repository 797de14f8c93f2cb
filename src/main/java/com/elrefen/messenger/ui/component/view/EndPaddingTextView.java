package com.elrefen.messenger.ui.component.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view that can keep room at its end (for a timestamp laid over it).
 */
public class EndPaddingTextView extends TextView {

    private final int baseEndPadding;

    public EndPaddingTextView(Context context) {
        this(context, null);
    }

    public EndPaddingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The padding from construction is kept as the base, so repeated calls add to it rather
        // than pile up.
        baseEndPadding = getPaddingEnd();
    }

    public void setTextWithEndPadding(CharSequence text, int endPadding) {
        // An endPadding of 0 restores the base padding.
        setPaddingRelative(getPaddingStart(), getPaddingTop(), baseEndPadding + endPadding, getPaddingBottom());
        setText(text);
    }
}
