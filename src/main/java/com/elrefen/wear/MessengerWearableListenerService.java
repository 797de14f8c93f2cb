/*
 * Forwards messages and connection changes from a paired wearable to wearController. Known message
 * paths each trigger one controller action. A "/start_call" path also carries the contact's jid as
 * a query parameter.
 */
package com.elrefen.wear;

import android.net.Uri;

import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;

import unnamed.ActivityComponent;
import unnamed.BaseWearableListenerService;
import unnamed.ComponentBuilder;
import unnamed.WearController;

public class MessengerWearableListenerService extends BaseWearableListenerService {

  public static interface WearServiceComponent extends ActivityComponent<MessengerWearableListenerService> {}

  public WearController wearController;

  @Override public void onCreate() {
    super.onCreate();
    // The message and peer callbacks below all use wearController, and nothing else in this class
    // assigns it, so injection runs here before any of them.
    injectDependencies();
  }

  @Override public void onMessageReceived(MessageEvent event) {
    String eventPath = event.getPath();
    if ("/request_account_dashboard".equals(eventPath)) {
      wearController.requestAccountDashboard();
    } else if ("/answer_call".equals(eventPath)) {
      wearController.answerCall();
    } else if ("/decline_call".equals(eventPath)) {
      wearController.declineCall();
    } else if ("/contacts".equals(eventPath)) {
      wearController.showContacts();
    } else if (eventPath.contains("/start_call")) {
      String jid = Uri.parse(eventPath).getQueryParameter("jid");
      wearController.startCall(jid);
    }
  }

  @Override public void onPeerConnected(Node connectedNode) {
    super.onPeerConnected(connectedNode);
    wearController.onPeerConnected();
  }

  @Override public void onPeerDisconnected(Node connectedNode) {
    super.onPeerDisconnected(connectedNode);
    wearController.onPeerDisconnected();
  }

  private void injectDependencies() {
    ComponentBuilder.from(this).<MessengerWearableListenerService>plus().inject(this);
  }
}
