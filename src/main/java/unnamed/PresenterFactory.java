package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

import javax.inject.Inject;

/**
 * Gives the view presenters the phone services they watch.
 */
public class PresenterFactory {

  @Inject
  public PresenterFactory() {
  }

  public TelephonyManager telephonyManager(Context context) {
    // Looked up on each call from the given context, not cached here.
    return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
  }
}
