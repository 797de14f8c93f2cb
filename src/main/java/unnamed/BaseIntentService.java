package unnamed;

import android.app.IntentService;

/**
 * An intent service: its component, from {@link #createComponent}, fills its fields when it is
 * created.
 */
public abstract class BaseIntentService extends IntentService {

    public BaseIntentService(String name) {
        super(name);
    }

    protected abstract ActivityComponent<? extends BaseIntentService> createComponent(ComponentBuilder builder);

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate() {
        // Injection follows super.onCreate, so fields are filled before any onHandleIntent runs.
        super.onCreate();
        ((ActivityComponent<BaseIntentService>) createComponent(ComponentBuilder.from(this))).inject(this);
    }
}
