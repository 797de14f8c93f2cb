package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.elrefen.messenger.cloudcontacts.domain.phone.Phone;
import com.elrefen.messenger.ui.component.view.actions.ActionCommand;

/**
 * Places the app's call to a phone: the VoIP service starts an outgoing call to the phone's JID;
 * the screen that asked closes when told to.
 */
public class VoipCallAction implements ActionCommand {

  /**
   * The service is started by this name, which must match the service's class name.
   */
  static final String VOIP_SERVICE = "com.elrefen.messenger.service.voip.VoipService";

  private final Context context;
  private final Phone phone;
  private final Activity host;
  private final boolean finishHost;

  VoipCallAction(Context context, Phone phone, Activity host, boolean finishHost) {
    this.context = context;
    this.phone = phone;
    this.host = host;
    this.finishHost = finishHost;
  }

  @Override public void execute() {
    context.startService(new Intent().setClassName(context, VOIP_SERVICE)
        .putExtra("com.elrefen.android.client.voip.VoipIntentExtra.SERVICE_START_REASON",
            "com.elrefen.android.client.voip.VoipActionIntent.OUTGOING_CALL")
        .putExtra("com.elrefen.android.client.voip.VoipIntentExtra.REMOTE_JID", phone.getJid().asString()));
    // The host finishes only after the service has been asked to start the call.
    if (finishHost) {
      host.finish();
    }
  }
}
