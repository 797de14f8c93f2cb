package unnamed;

import android.app.Activity;

/**
 * A screen's module: gives its component the activity (as Activity and as Context).
 */
public class AlbumsListModule {

    public final Activity activity;

    public AlbumsListModule(Activity activity) {
        this.activity = activity;
    }
}
