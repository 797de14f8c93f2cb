/*
 * Enum-based javax.inject Provider; create() returns the single INSTANCE, while get() makes a new
 * CloudContactDTOToUserFeaturesDOMapper every time it is called.
 */
package com.elrefen.messenger.cloudcontacts.mapper;

import unnamed.CloudContactDTOToUserFeaturesDOMapper;
import javax.inject.Provider;

public enum CloudContactDTOToUserFeaturesDOMapper_Factory implements Provider<CloudContactDTOToUserFeaturesDOMapper> {
  INSTANCE;

  @Override public CloudContactDTOToUserFeaturesDOMapper get() {
    return new CloudContactDTOToUserFeaturesDOMapper();
  }

  public static Provider<CloudContactDTOToUserFeaturesDOMapper> create() {
    return INSTANCE;
  }
}
