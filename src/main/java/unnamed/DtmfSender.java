/*
 * Sends a DTMF digit pressed during a call as an in-process broadcast. sendDtmf puts the digit and
 * its label into an intent under ACTION, keyed by the two extra constants. A receiver registered
 * for that action with the same LocalBroadcastManager reads them back by those keys.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.elrefen.ioc.ForApplication;

import javax.inject.Inject;

/**
 * Sends a DTMF digit pressed during a call to the VoIP service, as a local broadcast.
 */
public class DtmfSender {

  public static final String ACTION = "com.elrefen.android.client.voip.VoipActionIntent.SEND_DTMF";
  public static final String EXTRA_DTMF = "com.elrefen.android.client.voip.VoipIntentExtra.DTMF";
  public static final String EXTRA_LABEL = "com.elrefen.android.client.voip.VoipIntentExtra.DTMF_LABEL";

  private final Context context;

  @Inject
  public DtmfSender(@ForApplication Context context) {
    this.context = context;
  }

  public void sendDtmf(String value, String label) {
    LocalBroadcastManager.getInstance(context).sendBroadcast(
        new Intent(ACTION).putExtra(EXTRA_DTMF, value).putExtra(EXTRA_LABEL, label));
  }
}
