/*
 * Tracks whether the backend has the device's push token. register() hands out a command that,
 * when run, fetches the token from InstanceID on a new thread and PUTs it. The outcome sets a flag
 * that getRegistration() reads live, not as a snapshot.
 */
package com.elrefen.messenger.notifications.gcm.id;

import android.content.Context;

import com.elrefen.commons.log.Logger;
import com.elrefen.messenger.config.domain.EndpointConfigRepository;
import com.elrefen.messenger.ui.component.view.actions.ActionCommand;
import com.google.android.gms.iid.InstanceID;

import org.json.JSONObject;

import unnamed.BackendCall;
import unnamed.LoggerFactory;
import unnamed.PushRegistrar;

/**
 * Registers the device's push token with the messenger's backend (a PUT of {"token": ...} to
 * /push/registration), off the caller's thread.
 */
public class BackendPushRegistrar implements PushRegistrar {

  static final String PATH = "/push/registration";

  private final Context context;
  private final EndpointConfigRepository endpoint;
  private final Logger logger = LoggerFactory.getLogger();
  /**
   * The flag is written on the registration thread and read from other threads, hence volatile.
   */
  private volatile boolean registered;

  public BackendPushRegistrar(Context context, EndpointConfigRepository endpoint) {
    this.context = context;
    this.endpoint = endpoint;
  }

  @Override public Registration getRegistration() {
    return () -> registered;
  }

  @Override public ActionCommand register(final boolean force) {
    return () -> {
      // Without force, a registration that already succeeded is not repeated. A failed one set the
      // flag back to false, so the next run retries.
      if (force || !registered) {
        new Thread(this::putToken, "push-registration").start();
      }
    };
  }

  private void putToken() {
    try {
      // This call blocks, which is why the method runs on its own thread. The package name is
      // passed as the token's authorized entity and "GCM" as its scope.
      String token = InstanceID.getInstance(context).getToken(context.getPackageName(), "GCM");
      BackendCall.call(endpoint, "PUT", PATH, new JSONObject().put("token", token).toString());
      registered = true;
    } catch (Exception e) {
      registered = false;
      logger.e(BackendPushRegistrar.class.getSimpleName(), "push registration failed: " + e);
    }
  }
}
