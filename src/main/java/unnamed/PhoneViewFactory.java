package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the call screen's delayed work on the main thread; the telco profile's phone holders are
 * handed it too.
 */
public class PhoneViewFactory extends Handler {

  public PhoneViewFactory() {
    // Bound to the main looper, so posted work runs on the UI thread whatever thread creates the
    // handler.
    super(Looper.getMainLooper());
  }
}
