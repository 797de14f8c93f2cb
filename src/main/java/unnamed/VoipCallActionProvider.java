package unnamed;

import android.app.Activity;

import com.elrefen.messenger.cloudcontacts.domain.phone.Phone;
import com.elrefen.messenger.voip.domain.LastCallInfoData;

import javax.inject.Inject;

/**
 * Makes the action that places the app's call to a phone.
 */
public class VoipCallActionProvider {

  @Inject
  public VoipCallActionProvider() {
  }

  /**
   * context becomes the action's Context, and host is the screen it may finish. The two may be
   * different activities.
   */
  public VoipCallAction create(Activity context, LastCallInfoData.OriginCall origin, Phone phone,
      Activity host, boolean finishHost) {
    return new VoipCallAction(context, phone, host, finishHost);
  }
}
