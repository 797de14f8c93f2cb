/*
 * An AutoCompleteTextView that offers suggestions at any text length and capitalizes sentences.
 * Picks from the dropdown and completions committed by the input method both go to one
 * CompletionListener as the adapter item and its position. When no listener is set, committed
 * completions fall back to the default text replacement.
 */
package com.elrefen.messenger.ui.component.view;

import android.content.Context;
import android.text.method.TextKeyListener;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.CompletionInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

public class CustomAutoCompleteTextView extends AutoCompleteTextView implements AdapterView.OnItemClickListener {

    public interface CompletionListener {
        void onCompletionItemSelected(Object item, int index);
    }

    private CompletionListener completionListener;

    public CustomAutoCompleteTextView(Context context) {
        super(context);
        init();
    }

    public CustomAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOnItemClickListener(this);
        // Auto-text correction is on and the first letter of each sentence is capitalized.
        setKeyListener(TextKeyListener.getInstance(true, TextKeyListener.Capitalize.SENTENCES));
    }

    public void setCompletionListener(CompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    @Override
    public boolean enoughToFilter() {
        // Always true, so filtering and the suggestion list start even with no text typed.
        return true;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // The back key is not consumed before the input method sees it
        if (keyCode == KeyEvent.KEYCODE_BACK)
            return false;
        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    public void onCommitCompletion(CompletionInfo completion) {
        // With a listener, the adapter item at the completion's position goes to it instead of the
        // default handling that replaces the text.
        if (completionListener != null) {
            int position = completion.getPosition();
            completionListener.onCompletionItemSelected(getAdapter().getItem(position), position);
        } else {
            super.onCommitCompletion(completion);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dropdown clicks are reported only when a listener exists; otherwise this method does
        // nothing further.
        if (completionListener != null) {
            completionListener.onCompletionItemSelected(getAdapter().getItem(position), position);
        }
    }
}
