package com.elrefen.messenger.pim;

import android.content.Intent;
import android.os.IBinder;

import unnamed.ActivityComponent;
import unnamed.ComponentBuilder;
import unnamed.PIMSyncAdapter;
import unnamed.SyncServiceBase;

public class PIMSyncService extends SyncServiceBase {

  public PIMSyncAdapter syncAdapter;

  @Override protected ActivityComponent<PIMSyncService> buildComponent(ComponentBuilder builder) {
    return builder.pimSyncServiceComponent();
  }

  /**
   * Returns the injected adapter's binder; syncAdapter must be set through the component before
   * the first bind.
   */
  @Override public IBinder onBind(Intent intent) {
    return syncAdapter.getSyncAdapterBinder();
  }

  public interface PIMSyncServiceComponent extends ActivityComponent<PIMSyncService> { }
}
