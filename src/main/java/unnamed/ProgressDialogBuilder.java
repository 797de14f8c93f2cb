package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * An indeterminate progress dialog with a message, that the user cannot cancel.
 */
public class ProgressDialogBuilder {

    private final Context context;
    private final String message;

    public ProgressDialogBuilder(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    public ProgressDialog build() {
        // Each build makes a new dialog; the caller shows and dismisses it.
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setIndeterminate(true);
        // Back presses and outside taps do not close it; only code dismissing it does.
        dialog.setCancelable(false);
        return dialog;
    }
}
