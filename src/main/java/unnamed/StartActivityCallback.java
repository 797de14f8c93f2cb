/*
 * Adapts StartActivity.proceed to Kotlin's Function0, so invoking it calls proceed on the activity
 * given at construction.
 */
package unnamed;

import com.elrefen.messenger.global.login.view.StartActivity;

import kotlin.jvm.functions.Function0;

public final class StartActivityCallback implements Function0 {
  private final StartActivity activity;

  @Override
  public final Object invoke() {
    this.activity.proceed();
    // Every call returns null, so only the side effect of proceed matters.
    return null;
  }

  public StartActivityCallback(StartActivity activity) {
    this.activity = activity;
  }
}
