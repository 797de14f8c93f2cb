/*
 * Shared dialog click listener whose onClick ignores both the dialog and the button index and does
 * nothing.
 */
package unnamed;

import android.content.DialogInterface;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogClickListener INSTANCE = new NoOpDialogClickListener();

    private NoOpDialogClickListener() {
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
