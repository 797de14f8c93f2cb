package unnamed;

<<<<<<< HEAD
import android.os.Handler;
import android.os.Looper;

/**
 * Runs the call screen's delayed work on the main thread.
 */
public class PhoneViewFactory extends Handler {

  public PhoneViewFactory() {
    super(Looper.getMainLooper());
  }
=======
/**
 * Hands the telco profile's phone holders (PhoneItemHolder) their views' factory.
 */
public class PhoneViewFactory {
>>>>>>> w4-profile
}
