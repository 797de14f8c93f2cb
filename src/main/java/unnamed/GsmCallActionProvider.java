package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.elrefen.messenger.cloudcontacts.domain.phone.Phone;
import com.elrefen.messenger.ui.component.view.actions.ActionCommand;
import com.elrefen.messenger.voip.domain.LastCallInfoData;

import javax.inject.Inject;

/**
 * Makes the action that places a mobile-network call: the phone's dialer calls the number with
 * the app's own marker, which the outgoing-call handler strips and lets through, on the SIM the
 * intercepted call named.
 */
public class GsmCallActionProvider {

  /**
   * The outgoing-call handler recognizes the app's own calls by this exact suffix, so both must
   * stay in step.
   */
  static final String OWN_CALL_MARKER = "#***20***";

  private final SimInfoHolder simInfoHolder;

  @Inject
  public GsmCallActionProvider(SimInfoHolder simInfoHolder) {
    this.simInfoHolder = simInfoHolder;
  }

  public ActionCommand create(final Phone phone, final Activity activity,
      LastCallInfoData.OriginCall origin) {
    // The SIM request is read when the action runs, not when it is made, so it is the latest one.
    return () -> {
      Intent intent = new Intent(Intent.ACTION_CALL,
          Uri.fromParts("tel", phone.getNumber() + OWN_CALL_MARKER, null));
      CallRequest callRequest = simInfoHolder.getCallRequest();
      // With no request, no extra is added and the dialer chooses the SIM itself.
      if (callRequest != null) {
        intent.putExtra(callRequest.getExtraName(), callRequest.getSimSlot());
      }
      activity.startActivity(intent);
    };
  }
}
