package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.elrefen.ioc.ForApplication;

import javax.inject.Inject;

/**
 * Sends an action to the VoIP service and the call screen, as a local broadcast.
 */
public class IntentSender {

  private final Context context;

  @Inject
  public IntentSender(@ForApplication Context context) {
    this.context = context;
  }

  public void send(Intent intent) {
    // A local broadcast: only receivers registered in this process hear it, never other apps.
    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
  }
}
