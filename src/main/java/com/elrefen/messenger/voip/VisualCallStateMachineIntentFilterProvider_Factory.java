/*
 * Supplies VisualCallStateMachineIntentFilterProvider instances through a single enum provider
 * whose get constructs a new, separate object each time it is called.
 */
package com.elrefen.messenger.voip;

import javax.inject.Provider;
import unnamed.VisualCallStateMachineIntentFilterProvider;

public enum VisualCallStateMachineIntentFilterProvider_Factory implements Provider<VisualCallStateMachineIntentFilterProvider> {
  INSTANCE;

  @Override
  public VisualCallStateMachineIntentFilterProvider get() {
    return new VisualCallStateMachineIntentFilterProvider();
  }

  public static Provider<VisualCallStateMachineIntentFilterProvider> create() {
    return INSTANCE;
  }
}
