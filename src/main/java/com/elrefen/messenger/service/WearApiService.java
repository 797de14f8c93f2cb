/*
 * Listener service that passes data-layer changes to the injected message manager as a frozen list
 * of events. Received messages are only logged.
 */
package com.elrefen.messenger.service;

import android.util.Log;

import java.util.ArrayList;

import unnamed.Injector;
import unnamed.MessageManager;
import unnamed.Components;
import com.google.android.gms.common.data.FreezableUtils;
import unnamed.DataLayer;
import unnamed.DataEvents;
import com.google.android.gms.wearable.MessageEvent;
import unnamed.WearListenerService;

public class WearApiService extends WearListenerService implements DataLayer.Listener {

  public MessageManager messageManager;

  @Override public void onCreate() {
    super.onCreate();
    // Injection happens in onCreate so messageManager is set before any data callback arrives.
    injectDependencies();
  }

  @Override public void onDataChanged(DataEvents dataEvents) {
    super.onDataChanged(dataEvents);
    // Freezing copies each event into a list that stays usable after this callback returns and the
    // event buffer is released.
    final ArrayList events = FreezableUtils.freezeIterable(dataEvents);
    messageManager.onDataEvents(events);
  }

  @Override public void onMessageReceived(MessageEvent messageEvent) {
    Log.v("ListenerService", "onMessageReceived: " + messageEvent);
  }

  private void injectDependencies() {
    Components.from(this)
        .wearApiServiceComponent()
        .inject(this);
  }

  public interface WearApiServiceComponent extends Injector<WearApiService> {
  }
}
