package com.elrefen.messenger.ui.activity.helper;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Inflates a screen's layout and hides the soft keyboard from it on demand.
 */
public class SoftKeyboardDetector {

    private View root;

    /** No screen reacts to the keyboard, so the listener is told nothing. */
    public void register(Listener listener) {
    }

    public View inflateView(Activity activity, int layout) {
        // Inflated with no parent, so it isn't attached here; kept so hide() has a window token to
        // use.
        root = LayoutInflater.from(activity).inflate(layout, null, false);
        return root;
    }

    public void hide() {
        // Before inflateView there is no view, and hide() does nothing.
        if (root != null) {
            ((InputMethodManager) root.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(root.getWindowToken(), 0);
        }
    }

    /** A screen whose keyboard this detector handles. */
    public interface Listener {
    }
}
