package com.elrefen.messenger.storage;

import unnamed.Factory;
import unnamed.SQLiteAssetScriptHelper;

public enum SQLiteAssetScriptHelper_Factory implements Factory<SQLiteAssetScriptHelper> {
  INSTANCE;

  @Override
  public SQLiteAssetScriptHelper get() {
    // Creates a new helper on every call; the factory keeps no state.
    return new SQLiteAssetScriptHelper();
  }

  public static Factory<SQLiteAssetScriptHelper> create() {
    return INSTANCE;
  }
}
