/*
 * Android service that records its live instance in a static weak reference. start uses that
 * reference to skip startService while an instance exists. The connection, notification and VoIP
 * managers and the logger are public fields. The service returns no binder, so clients only start
 * it.
 */
package com.elrefen.messenger.service;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.elrefen.commons.log.Logger;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import unnamed.ActivityComponent;
import unnamed.ComponentBuilder;
import unnamed.ConnectionManager;
import unnamed.InjectableService;
import unnamed.MessengerNotificationManager;
import unnamed.VoipManager;

/**
 * Service entry point.
 */
public final class MessengerService extends InjectableService
{
	/**
	 * A weak reference keeps the destroyed service collectable. onDestroy clears it, so
	 * isRunning reports false once the service is destroyed.
	 */
	private static Reference<MessengerService> instance = null;

	public ConnectionManager connectionManager;

	public MessengerNotificationManager notificationManager;

	public VoipManager voipManager;
	public Logger logger;

	public interface ServiceComponent extends ActivityComponent<MessengerService>
	{
	}
	@Override
	protected ActivityComponent<MessengerService> createComponent(ComponentBuilder builder)
	{
		return builder.plus();
	}
	
	public static void start(Context context)
	{
		// Skips the start request while a live instance is recorded.
		if (!isRunning()) {
			Intent intent = new Intent(context, MessengerService.class);
			context.startService(intent);
		}
	}

	public static boolean isRunning()
	{
		return instance != null && instance.get() != null;
	}

	@Override
	public void onCreate()
	{
		// The logger is used on the next line, so it must already be set by the time
		// super.onCreate returns.
		super.onCreate();
		logger.v("MessengerService", "MessengerService created");
		setInstance(this);
	}

	private void setInstance(MessengerService service)
	{
		instance = new WeakReference<MessengerService>(service);
	}

	@Override
	public void onDestroy()
	{
		logger.v("MessengerService", "onDestroy");
		// Clears the reference before the base teardown, so isRunning reports false from this
		// point on.
		instance = null;
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		// The intent can be null when the system restarts the service under START_STICKY.
		if (intent != null) {
			logger.v("MessengerService", "onStartCommand " + intent.toString());
		}
		// START_STICKY asks Android to recreate the service after the process is killed.
		return START_STICKY;
	}

	@Override
	public void onLowMemory()
	{
		logger.e("MessengerService", "LOW MEMORY");
		super.onLowMemory();
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		// Returning null makes binding impossible, so the service can only be started.
		return null;
	}

}
