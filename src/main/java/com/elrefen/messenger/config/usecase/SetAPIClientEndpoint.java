package com.elrefen.messenger.config.usecase;

/**
 * Sets the base URL the app's API clients call.
 */
public interface SetAPIClientEndpoint {
  /**
   * Clients append paths that begin with '/', so the URL needs no trailing slash.
   */
  void setApiClientEndpoint(String apiClientEndpoint);
}
