/*
 * Single-constant enum provider: get builds a new GetPermissionGroupForPermissionInteractor on
 * every call, while create always returns the same INSTANCE. Callers therefore share the provider
 * but never share interactors.
 */
package com.elrefen.messenger.permissions.interactor;

import unnamed.GetPermissionGroupForPermissionInteractor;
import javax.inject.Provider;

public enum GetPermissionGroupForPermissionInteractor_Factory implements Provider<GetPermissionGroupForPermissionInteractor> {
  INSTANCE;

  @Override public GetPermissionGroupForPermissionInteractor get() {
    return new GetPermissionGroupForPermissionInteractor();
  }

  public static Provider<GetPermissionGroupForPermissionInteractor> create() {
    return INSTANCE;
  }

}
