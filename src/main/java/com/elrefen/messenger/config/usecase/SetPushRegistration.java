package com.elrefen.messenger.config.usecase;

/**
 * Keeps or clears the push registration token.
 */
public interface SetPushRegistration {

  void setToken(String token);

  /**
   * The counterpart of setToken: afterwards no token is kept.
   */
  void clearRegistration();
}
