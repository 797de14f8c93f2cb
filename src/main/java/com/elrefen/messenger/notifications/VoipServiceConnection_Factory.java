package com.elrefen.messenger.notifications;

import unnamed.VoipServiceConnection;
import unnamed.Provider2;

/**
 * Each get() yields a separate connection object; the enum itself holds no state.
 */
public enum VoipServiceConnection_Factory implements Provider2<VoipServiceConnection> {

  INSTANCE;

  @Override
  public VoipServiceConnection get() {
    return new VoipServiceConnection();
  }

  public static Provider2<VoipServiceConnection> create() {
    return INSTANCE;
  }
}
