/*
 * Android service that gives the system the binder of the native contact sync adapter.
 * createComponent adds no module to the builder, and each onBind call returns the same adapter's
 * binder.
 */
package com.elrefen.messenger.cloudcontacts.agenda;

import android.content.Intent;
import android.os.IBinder;

import unnamed.ActivityComponent;
import unnamed.ComponentBuilder;
import unnamed.InjectableService;
import unnamed.NativeContactSyncAdapter;

/**
 * Service that exposes the native contact sync adapter through its IBinder.
 */
public class NativeContactSyncService extends InjectableService {

	/**
	 * Must be assigned before the first bind, because onBind calls it without a null check.
	 */
	public NativeContactSyncAdapter syncAdapter;

	@Override protected ActivityComponent<NativeContactSyncService> createComponent(ComponentBuilder builder) {
		return builder.plus();
	}

	@Override public IBinder onBind(Intent intent) {
		return syncAdapter.getSyncAdapterBinder();
	}

	public interface NativeContactSyncServiceComponent extends ActivityComponent<NativeContactSyncService> {}
}
