/*
 * Holds the current call UI mode, VOZ_DIGITAL or GSM, and replaces it under the object's lock only
 * when given a non-null, different value. Each such change calls notifyListeners with the new mode
 * over the listener set.
 */
package com.elrefen.messenger.voip.ui.component;

import java.util.HashSet;
import java.util.Set;

public class CallUIMode {

  public enum Mode {
    VOZ_DIGITAL,
    GSM
  }

  private Mode mode;

  private Set<Object> listeners;

  public CallUIMode(Mode mode) {
    this.mode = mode;
    this.listeners = new HashSet<Object>();
  }

  public synchronized void setMode(Mode mode) {
    if (mode != null && !mode.equals(this.mode)) {
      this.mode = mode;
      notifyListeners(mode);
    }
  }

  private void notifyListeners(Mode mode) {
    for (Object listener : listeners) {
      // Nothing is done for each listener.
    }
  }

}
