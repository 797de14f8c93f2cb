package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs jobs on the main thread.
 */
public class UiHandler extends Handler {

  public UiHandler() {
    // The main looper, so a handler made on any thread still runs its jobs on the main thread.
    super(Looper.getMainLooper());
  }
}
