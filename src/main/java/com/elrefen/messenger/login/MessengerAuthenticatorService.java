package com.elrefen.messenger.login;

import android.accounts.AccountManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.MessengerAuthenticator;

/**
 * Service to handle Account authentication. It instantiates the authenticator
 * and returns its IBinder.
 */
public class MessengerAuthenticatorService extends Service {
	// Static field that stores the authenticator object
	private static MessengerAuthenticator authenticator = null;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Only the account manager authenticator action gets a binder. Any other action gets null,
		// which refuses the bind.
		return AccountManager.ACTION_AUTHENTICATOR_INTENT.equals(intent.getAction()) ? getAuthenticator().getIBinder() : null;
	}

	/**
	 * Synchronized so concurrent binds share one static authenticator. It is built lazily with the
	 * application context.
	 */
	private synchronized MessengerAuthenticator getAuthenticator() {
		if (authenticator == null) {
			authenticator = new MessengerAuthenticator(getApplicationContext());
		}
		return authenticator;
	}
}
