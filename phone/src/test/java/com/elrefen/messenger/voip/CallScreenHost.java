package com.elrefen.messenger.voip;

import com.elrefen.messenger.service.voip.VoipModule;

import unnamed.ActivityComponent;
import unnamed.BaseActivity;
import unnamed.ComponentBuilder;

/** A screen that hosts call screen fragments, which share its state machine as VoiceCallActivity's do. */
public class CallScreenHost extends BaseActivity {

  /**
   * The test injects itself through these same two modules, so it resolves the same bindings the
   * hosted fragments do.
   */
  @Override protected ActivityComponent<CallScreenHost> createComponent(ComponentBuilder builder) {
    return builder.plus(new VoiceCallModule(), new VoipModule());
  }
}
