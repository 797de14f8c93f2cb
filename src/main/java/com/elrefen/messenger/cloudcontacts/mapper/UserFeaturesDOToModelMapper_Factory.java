/*
 * Enum singleton javax.inject Provider; create() returns INSTANCE and get() constructs a new
 * UserFeaturesDOToModelMapper on every call.
 */
package com.elrefen.messenger.cloudcontacts.mapper;

import unnamed.UserFeaturesDOToModelMapper;
import javax.inject.Provider;

public enum UserFeaturesDOToModelMapper_Factory implements Provider<UserFeaturesDOToModelMapper> {
  INSTANCE;

  @Override public UserFeaturesDOToModelMapper get() {
    return new UserFeaturesDOToModelMapper();
  }

  public static Provider<UserFeaturesDOToModelMapper> create() {
    return INSTANCE;
  }
}
