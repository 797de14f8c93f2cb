/*
 * Bound Android service whose component comes from the builder passed to createComponent; onBind
 * hands the framework the binder of the injected syncAdapter, so that field must be set before any
 * bind.
 */
package com.elrefen.messenger.pim;

import android.content.Intent;
import android.os.IBinder;

import unnamed.ActivityComponent;
import unnamed.ComponentBuilder;
import unnamed.PIMSyncAdapter;
import unnamed.InjectableService;

public class PIMSyncService extends InjectableService {

  public PIMSyncAdapter syncAdapter;

  @Override protected ActivityComponent<PIMSyncService> createComponent(ComponentBuilder builder) {
    return builder.plus();
  }

  @Override public IBinder onBind(Intent intent) {
    return syncAdapter.getSyncAdapterBinder();
  }

  public interface PIMSyncServiceComponent extends ActivityComponent<PIMSyncService> { }
}
