package unnamed;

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
    statisticsEngine.record("Calls", CallsConstants.Events.OS_INTEGRATION_GSM_DIRECT, new JSONObject());
  }

  /** The chooser's reminder that the choice can be remembered was shown and closed. */
  public void onCallTypeChosen() {
    statisticsEngine.record("Calls", CallsConstants.Events.OS_INTEGRATION_REMEMBER, new JSONObject());
  }
}
