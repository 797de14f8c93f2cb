/*
 * Builds an AlertDialog step by step. A constructor seeds the builder with a title resource or a
 * message text, and chainable with-methods add or overwrite the title, message and buttons. show
 * builds and displays the dialog and returns it so the caller can dismiss it.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * A short message with a title and buttons, shown as a dialog. A text resource it is made with is
 * its title, a plain text its message.
 */
public class FeedbackToast {

    private final AlertDialog.Builder builder;

    public FeedbackToast(Context context, int resId) {
        builder = new AlertDialog.Builder(context).setTitle(resId);
    }

    public FeedbackToast(Context context, String text) {
        builder = new AlertDialog.Builder(context).setMessage(text);
    }

    /**
     * Replaces a title set by the int constructor, because the builder keeps only the last title.
     */
    public FeedbackToast withTitle(CharSequence title) {
        builder.setTitle(title);
        return this;
    }

    /**
     * Replaces any message given to the String constructor.
     */
    public FeedbackToast withMessage(int resId) {
        builder.setMessage(resId);
        return this;
    }

    public FeedbackToast withMessage(CharSequence message) {
        builder.setMessage(message);
        return this;
    }

    public FeedbackToast withPositiveButton(int resId, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(resId, listener);
        return this;
    }

    public FeedbackToast withPositiveButtonText(CharSequence text,
                                                DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(text, listener);
        return this;
    }

    public FeedbackToast withNegativeButton(int resId, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(resId, listener);
        return this;
    }

    public AlertDialog show() {
        return builder.show();
    }
}
