/*
 * Shared dialog button listener that dismisses whichever dialog fired the click, regardless of
 * which button it was.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public static final DialogDismissListener INSTANCE = new DialogDismissListener();

    private DialogDismissListener() {
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
