package unnamed;

import android.app.Activity;

import com.elrefen.deferred.Done;

/**
 * Done callbacks tied to a screen.
 */
public final class Callbacks {

  private Callbacks() {
  }

  /** Runs on the main thread, and only while its activity is neither finishing nor destroyed. */
  public abstract static class ActivityCallback<T> extends Done.UIContextual<T, Activity> {

    protected ActivityCallback(Activity activity) {
      super(activity);
    }

    public abstract void onResult(T value);

    @Override
    public void onDone(T value) {
      onResult(value);
    }
  }
}
