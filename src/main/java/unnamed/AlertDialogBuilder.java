/*
 * A non-instantiable holder for Builder, a plain subclass of AppCompat's AlertDialog.Builder.
 */
package unnamed;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * The app's alert dialogs.
 */
public final class AlertDialogBuilder {

    private AlertDialogBuilder() {
    }

    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
