package com.elrefen.messenger.voip.domain;

import unnamed.Provider2;
import unnamed.VoipUserSettings;

public enum VoipUserSettings_Factory implements Provider2<VoipUserSettings> {
  INSTANCE;

  public static Provider2<VoipUserSettings> create() {
    return INSTANCE;
  }

  @Override public VoipUserSettings get() {
    return new VoipUserSettings();
  }
}
