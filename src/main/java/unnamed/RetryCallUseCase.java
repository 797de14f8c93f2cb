/*
 * Wraps a redial in an ActionCommand: running it records the call's origin in the shared last-call
 * info and then starts a direct phone call to the given number.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.elrefen.messenger.cloudcontacts.domain.phone.Phone;
import com.elrefen.messenger.ui.component.view.actions.ActionCommand;
import com.elrefen.messenger.voip.domain.LastCallInfoData;

import javax.inject.Inject;

/**
 * Calls a phone again through the mobile network, from the call screen.
 */
public class RetryCallUseCase {

  private final LastCallInfoData lastCallInfo;

  @Inject
  public RetryCallUseCase(LastCallInfoData lastCallInfo) {
    this.lastCallInfo = lastCallInfo;
  }

  public ActionCommand create(Phone phone, Activity activity, LastCallInfoData.OriginCall origin) {
    return () -> {
      // The origin is stored before the call starts, so whatever reads the last-call info for this
      // call already sees it.
      lastCallInfo.setOrigin(origin);
      activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", phone.getNumber(), null)));
    };
  }
}
