/*
 * Kotlin Function0 that calls refresh on the captured StartActivity and returns null.
 */
package unnamed;

import com.elrefen.messenger.global.login.view.StartActivity;

import kotlin.jvm.functions.Function0;

public final class StartActivityRefreshCallback implements Function0 {
    private final StartActivity activity;

    public StartActivityRefreshCallback(StartActivity startActivity) {
        this.activity = startActivity;
    }

    /**
     * The null return fills the Object result type; callers get no value back.
     */
    public final Object invoke() {
        this.activity.refresh();
        return null;
    }
}
