package unnamed;

import android.app.Service;

/**
 * A service: its component, from {@link #createComponent}, fills its fields when it is created.
 */
public abstract class InjectableService extends Service {

    protected abstract ActivityComponent<? extends InjectableService> createComponent(ComponentBuilder builder);

    /**
     * Fields are filled inside this call, so a subclass may use them right after its
     * super.onCreate().
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onCreate() {
        super.onCreate();
        ((ActivityComponent<InjectableService>) createComponent(ComponentBuilder.from(this))).inject(this);
    }
}
