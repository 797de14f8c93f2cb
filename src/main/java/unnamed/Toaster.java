/*
 * Shows each message as a short toast, using the Context given at construction.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short messages as toasts.
 */
public class Toaster {

    private final Context context;

    public Toaster(Context context) {
        this.context = context;
    }

    public void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
