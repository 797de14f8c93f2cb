/*
 * Shared dialog cancel listener whose onCancel ignores the event and does nothing.
 */
package unnamed;

import android.content.DialogInterface;

public final class NoOpCancelListener implements DialogInterface.OnCancelListener {
    public static final NoOpCancelListener INSTANCE = new NoOpCancelListener();

    private NoOpCancelListener() {
    }

    public final void onCancel(DialogInterface dialogInterface) {
    }
}
