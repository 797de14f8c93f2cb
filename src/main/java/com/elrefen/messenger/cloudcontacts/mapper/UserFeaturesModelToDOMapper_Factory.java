/*
 * Enum singleton javax.inject Provider; create() returns INSTANCE and get() constructs a new
 * UserFeaturesModelToDOMapper on every call.
 */
package com.elrefen.messenger.cloudcontacts.mapper;

import unnamed.UserFeaturesModelToDOMapper;
import javax.inject.Provider;

public enum UserFeaturesModelToDOMapper_Factory implements Provider<UserFeaturesModelToDOMapper> {
  INSTANCE;

  @Override public UserFeaturesModelToDOMapper get() {
    return new UserFeaturesModelToDOMapper();
  }

  public static Provider<UserFeaturesModelToDOMapper> create() {
    return INSTANCE;
  }
}
