package unnamed;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.elrefen.messenger.voip.ui.component.SignalStrengthView;

/**
 * Shows the mobile network's signal on its view while attached: level 0 to 4 as 0 to 1.
 */
public class SignalStrengthPresenter {

  /**
   * getLevel gives 0 to 4, so dividing by 4 maps it to 0 to 1. For example, level 3 gives 0.75.
   */
  private static final float MAX_LEVEL = 4f;

  private final TelephonyManager telephonyManager;
  private SignalStrengthView view;

  private final PhoneStateListener listener = new PhoneStateListener() {
    @Override public void onSignalStrengthsChanged(SignalStrength signalStrength) {
      // A callback that arrives after detach finds no view and is dropped.
      if (view != null) {
        view.setSignalStrength(signalStrength.getLevel() / MAX_LEVEL);
      }
    }
  };

  public SignalStrengthPresenter(Context context, PresenterFactory presenterFactory) {
    this.telephonyManager = presenterFactory.telephonyManager(context);
  }

  public void attach(SignalStrengthView view) {
    this.view = view;
    telephonyManager.listen(listener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
  }

  public void detach() {
    // Stop listening before the view is dropped, so no later callback is expected to reach it.
    telephonyManager.listen(listener, PhoneStateListener.LISTEN_NONE);
    view = null;
  }
}
