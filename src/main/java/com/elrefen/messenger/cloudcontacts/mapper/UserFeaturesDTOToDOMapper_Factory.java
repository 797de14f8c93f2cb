/*
 * Enum singleton javax.inject Provider; create() returns INSTANCE, and get() builds a new
 * UserFeaturesDTOToDOMapper each time.
 */
package com.elrefen.messenger.cloudcontacts.mapper;

import unnamed.UserFeaturesDTOToDOMapper;
import javax.inject.Provider;

public enum UserFeaturesDTOToDOMapper_Factory implements Provider<UserFeaturesDTOToDOMapper> {
  INSTANCE;

  @Override public UserFeaturesDTOToDOMapper get() {
    return new UserFeaturesDTOToDOMapper();
  }

  public static Provider<UserFeaturesDTOToDOMapper> create() {
    return INSTANCE;
  }
}
