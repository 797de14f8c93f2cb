package unnamed;

import android.app.Activity;
import android.content.Context;

import dagger.Module;
import dagger.Provides;

/**
 * A screen's module: gives its component the activity (as Activity and as Context).
 */
@Module
public class AlbumsListModule {

    /**
     * The same object that provideContext gives out as the screen's Context.
     */
    public final Activity activity;

    public AlbumsListModule(Activity activity) {
        this.activity = activity;
    }

    /** The screen's own context (the app's is {@code @ForApplication}): dialogs need its theme. */
    @Provides public Context provideContext() {
        return activity;
    }
}
