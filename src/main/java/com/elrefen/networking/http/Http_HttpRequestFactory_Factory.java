/*
 * Provider that makes a new HttpRequestFactory on each get, using whatever HttpClient the supplied
 * provider returns at that moment.
 */
package com.elrefen.networking.http;

import javax.inject.Provider;

public final class Http_HttpRequestFactory_Factory implements Provider<Http.HttpRequestFactory> {
  private final Provider<HttpClient> clientProvider;

  @Override
  public Http.HttpRequestFactory get() {
    return createRequestFactory();
  }

  public Http_HttpRequestFactory_Factory(Provider<HttpClient> clientProvider) {
    // The assert only runs with assertions enabled, so otherwise a null provider is accepted.
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  public Http.HttpRequestFactory createRequestFactory() {
    return new Http.HttpRequestFactory(clientProvider.get());
  }

  public static Provider<Http.HttpRequestFactory> create(
      Provider<HttpClient> clientProvider) {
    return new Http_HttpRequestFactory_Factory(clientProvider);
  }
}
