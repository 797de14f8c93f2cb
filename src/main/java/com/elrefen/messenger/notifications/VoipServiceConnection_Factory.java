/*
 * An injection provider: get builds a new VoipServiceConnection each time, and create returns the
 * one shared enum instance.
 */
package com.elrefen.messenger.notifications;

import unnamed.VoipServiceConnection;
import javax.inject.Provider;

public enum VoipServiceConnection_Factory implements Provider<VoipServiceConnection> {

  INSTANCE;

  @Override
  public VoipServiceConnection get() {
    return new VoipServiceConnection();
  }

  public static Provider<VoipServiceConnection> create() {
    return INSTANCE;
  }
}
