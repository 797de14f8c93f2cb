package unnamed;

import android.content.Context;
import android.view.View;

/**
 * One row of a debug list.
 */
public abstract class DebugItem {

    /**
     * Called each time the row is shown; the adapter reuses no views.
     */
    public abstract View createView(Context context);
}
