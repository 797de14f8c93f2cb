package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A receiver: its component, from {@link #createComponent}, fills its fields on each broadcast,
 * before a subclass handles it after calling {@code super.onReceive}.
 */
public abstract class BaseCallReceiver extends BroadcastReceiver {

    protected abstract ActivityComponent<? extends BaseCallReceiver> createComponent(ComponentBuilder builder);

    /**
     * Injection runs on every broadcast. A subclass must call super.onReceive first, or its fields
     * are still unfilled when it reads them.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onReceive(Context context, Intent intent) {
        ((ActivityComponent<BaseCallReceiver>) createComponent(ComponentBuilder.from(context))).inject(this);
    }
}
