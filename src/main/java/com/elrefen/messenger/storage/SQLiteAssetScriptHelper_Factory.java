/*
 * Single-constant enum Provider for SQLiteAssetScriptHelper: create() returns INSTANCE, and each
 * get() builds a new helper with no arguments.
 */
package com.elrefen.messenger.storage;

import javax.inject.Provider;
import unnamed.SQLiteAssetScriptHelper;

public enum SQLiteAssetScriptHelper_Factory implements Provider<SQLiteAssetScriptHelper> {
  INSTANCE;

  @Override
  public SQLiteAssetScriptHelper get() {
    return new SQLiteAssetScriptHelper();
  }

  public static Provider<SQLiteAssetScriptHelper> create() {
    return INSTANCE;
  }
}
