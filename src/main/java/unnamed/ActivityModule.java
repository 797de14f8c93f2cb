package unnamed;

import android.app.Activity;

/**
 * Supplies the screen a component is built for.
 */
public class ActivityModule {

    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    /**
     * Always the activity given to the constructor.
     */
    public Activity provideActivity() {
        return activity;
    }
}
