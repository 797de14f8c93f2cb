/*
 * Single enum provider that returns a freshly constructed VoipUserSettings from each get() call.
 */
package com.elrefen.messenger.voip.domain;

import javax.inject.Provider;
import unnamed.VoipUserSettings;

public enum VoipUserSettings_Factory implements Provider<VoipUserSettings> {
  INSTANCE;

  public static Provider<VoipUserSettings> create() {
    return INSTANCE;
  }

  @Override public VoipUserSettings get() {
    return new VoipUserSettings();
  }
}
