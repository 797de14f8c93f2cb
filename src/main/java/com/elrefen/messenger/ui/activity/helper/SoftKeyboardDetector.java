package com.elrefen.messenger.ui.activity.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Inflates a screen's layout and tells its listener when the soft keyboard shows or hides (the
 * visible part of the window shrinks by more than a quarter); hides the keyboard on demand.
 */
public class SoftKeyboardDetector {

    private Listener listener;
    private View root;
    private boolean keyboardShown;

    public void register(Listener listener) {
        this.listener = listener;
    }

    public View inflateView(Activity activity, int layout) {
        root = LayoutInflater.from(activity).inflate(layout, null, false);
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect visible = new Rect();
            root.getWindowVisibleDisplayFrame(visible);
            int screen = root.getRootView().getHeight();
            boolean shown = screen > 0 && screen - visible.height() > screen / 4;
            if (shown != keyboardShown && listener != null) {
                keyboardShown = shown;
                if (shown) {
                    listener.onKeyboardShown();
                } else {
                    listener.onKeyboardHidden();
                }
            }
        });
        return root;
    }

    public void hide() {
        if (root != null) {
            ((InputMethodManager) root.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(root.getWindowToken(), 0);
        }
    }

    public interface Listener {
        default void onKeyboardShown() {
        }

        default void onKeyboardHidden() {
        }
    }
}
