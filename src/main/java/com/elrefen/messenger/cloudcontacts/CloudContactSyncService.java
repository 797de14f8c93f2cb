/*
 * Android service that gives the system the binder of a cloud contact sync adapter. Each onBind
 * call returns the adapter's binder, and createComponent builds the component with no extra
 * module.
 */
package com.elrefen.messenger.cloudcontacts;

import android.content.Intent;
import android.os.IBinder;

import unnamed.ActivityComponent;
import unnamed.CloudContactSyncAdapter;
import unnamed.ComponentBuilder;
import unnamed.InjectableService;

public class CloudContactSyncService extends InjectableService {

	/**
	 * Read on every bind without a null check, so it must be set before the first onBind call.
	 */
	public CloudContactSyncAdapter syncAdapter;

	@Override protected ActivityComponent<CloudContactSyncService> createComponent(ComponentBuilder builder) {
		return builder.plus();
	}

	@Override public IBinder onBind(Intent intent) {
		return syncAdapter.getSyncAdapterBinder();
	}

	public interface CloudContactSyncServiceComponent extends ActivityComponent<CloudContactSyncService> {}
}
