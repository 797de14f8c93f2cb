package unnamed;

import com.elrefen.messenger.voip.ui.component.AlertPhoneNumberDialogProvider;
import com.elrefen.statistics.clients.constants.CallsConstants;

import org.json.JSONObject;

import javax.inject.Inject;

/**
 * Records the calls sent on to the phone's own dialer.
 */
public class NativeCallLauncher {

  private final StatisticsEngine statisticsEngine;

  @Inject
  public NativeCallLauncher(StatisticsEngine statisticsEngine) {
    this.statisticsEngine = statisticsEngine;
  }

  public void onNativeCall() {
    // Every event here is recorded under the "Calls" feature with empty data.
    statisticsEngine.record("Calls", CallsConstants.Events.OS_INTEGRATION_GSM_DIRECT, new JSONObject());
  }

  /** An accepted number alert: the invalid-number one and the upsell are counted. */
  public void notifyPositiveAction(AlertPhoneNumberDialogProvider.Type type) {
    // Only these two alert types are counted; any other accepted alert records nothing.
    if (type == AlertPhoneNumberDialogProvider.Type.INVALID_NUMBER) {
      statisticsEngine.record("Calls", CallsConstants.Events.DIALER_TAP_ACCEPT_INVALID_PHONE_ALERT, new JSONObject());
    } else if (type == AlertPhoneNumberDialogProvider.Type.VALID_NUMBER_WITH_VOZ_DIGITAL_UPSELL) {
      statisticsEngine.record("Calls", CallsConstants.Events.BUY_ACTION_IN_BUY_MINUTES_ALERT, new JSONObject());
    }
  }

  /** A declined number alert: no event counts it. */
  public void notifyNegativeAction(AlertPhoneNumberDialogProvider.Type type) {
  }

  /** The chooser's reminder that the choice can be remembered was shown and closed. */
  public void onCallTypeChosen() {
    // Recorded once each time the reminder closes, whichever call type was chosen.
    statisticsEngine.record("Calls", CallsConstants.Events.OS_INTEGRATION_REMEMBER, new JSONObject());
  }
}
