/*
 * Wraps a Snackbar built at construction with a long duration by default, plus chainable setters
 * for an action and the duration. Nothing appears until show is called last.
 */
package unnamed;

import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * A snackbar shown from the given view's nearest suitable parent. Durations are Snackbar's.
 */
public class FeedbackSnackbar {

    private final Snackbar snackbar;

    public FeedbackSnackbar(View parent, int resId) {
        snackbar = Snackbar.make(parent, resId, Snackbar.LENGTH_LONG);
    }

    public FeedbackSnackbar(View parent, String text) {
        snackbar = Snackbar.make(parent, text, Snackbar.LENGTH_LONG);
    }

    public FeedbackSnackbar setAction(int resId, View.OnClickListener listener) {
        snackbar.setAction(resId, listener);
        return this;
    }

    /**
     * Takes Snackbar's own duration constants, such as LENGTH_SHORT or LENGTH_INDEFINITE, in place
     * of the default LENGTH_LONG.
     */
    public FeedbackSnackbar setDuration(int duration) {
        snackbar.setDuration(duration);
        return this;
    }

    public void show() {
        snackbar.show();
    }
}
