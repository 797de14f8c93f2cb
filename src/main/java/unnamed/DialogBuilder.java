/*
 * Two builders over AlertDialog.Builder. The outer class fixes a cancel button at construction and
 * the OK label on the positive button, takes resource ids only, and returns an unshown Dialog from
 * create. The nested Builder takes string texts or ids and shows the dialog at once. Setters
 * return the builder for chaining.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * The app's dialogs: a message with buttons. Made directly, a confirmation: a title, a message and
 * the positive button's listener (the negative button just closes it).
 */
public final class DialogBuilder {

    private AlertDialog.Builder confirmation;

    public DialogBuilder(Context context) {
        // Cancel is set up front with a null listener, so clicking it just closes the dialog;
        // title, message and positive button may be left unset.
        confirmation = new AlertDialog.Builder(context).setNegativeButton(android.R.string.cancel, null);
    }

    public DialogBuilder setTitle(int titleResId) {
        confirmation.setTitle(titleResId);
        return this;
    }

    public DialogBuilder setMessage(int messageResId) {
        confirmation.setMessage(messageResId);
        return this;
    }

    public DialogBuilder setPositiveClickListener(DialogInterface.OnClickListener listener) {
        // The label is always the platform's OK; the caller chooses only the listener.
        confirmation.setPositiveButton(android.R.string.ok, listener);
        return this;
    }

    public Dialog create() {
        return confirmation.create();
    }

    public static class Builder {
        private final AlertDialog.Builder builder;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public Builder setMessage(String message) {
            builder.setMessage(message);
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(textId, listener);
            return this;
        }

        /**
         * Builds and shows in one step, returning the dialog so the caller can dismiss it later.
         */
        public AlertDialog show() {
            return builder.show();
        }
    }
}
