/*
 * Use case that passes a new API client endpoint string straight to the endpoint config
 * repository; nothing is validated or transformed on the way.
 */
package com.elrefen.messenger.config.ioc;

import com.elrefen.messenger.config.domain.EndpointConfigRepository;
import com.elrefen.messenger.config.usecase.SetAPIClientEndpoint;

import javax.inject.Inject;

public class SetAPIClientEndpointInteractor implements SetAPIClientEndpoint {

  public final EndpointConfigRepository endpointConfigRepository;

  @Inject
  public SetAPIClientEndpointInteractor(EndpointConfigRepository endpointConfigRepository) {
    this.endpointConfigRepository = endpointConfigRepository;
  }

  @Override public void setApiClientEndpoint(String apiClientEndpoint) {
    endpointConfigRepository.setEndpoint(apiClientEndpoint);
  }
}
