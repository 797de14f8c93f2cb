package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * A confirmation dialog: a title, a message and the positive button's listener (the negative
 * button just closes it).
 */
public class DialogBuilder {

    private final AlertDialog.Builder builder;

    public DialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context).setNegativeButton(android.R.string.cancel, null);
    }

    public DialogBuilder setTitle(int titleResId) {
        builder.setTitle(titleResId);
        return this;
    }

    public DialogBuilder setMessage(int messageResId) {
        builder.setMessage(messageResId);
        return this;
    }

    public DialogBuilder setPositiveClickListener(DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(android.R.string.ok, listener);
        return this;
    }

    public Dialog create() {
        return builder.create();
    }
}
