/*
 * Kotlin Function0 that calls proceed on the captured StartActivity and returns null.
 */
package unnamed;

import com.elrefen.messenger.global.novum.ui.view.StartActivity;

import kotlin.jvm.functions.Function0;

public final class StartActivityInvoker implements Function0 {
    private final StartActivity activity;

    public StartActivityInvoker(StartActivity startActivity) {
        this.activity = startActivity;
    }

    /**
     * The null return fills the Object result type; callers get no value back.
     */
    public final Object invoke() {
        this.activity.proceed();
        return null;
    }
}
