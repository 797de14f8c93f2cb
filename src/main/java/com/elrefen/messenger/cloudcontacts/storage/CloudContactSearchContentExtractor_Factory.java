/*
 * Singleton javax.inject Provider whose create() returns the one INSTANCE and whose get() creates
 * a separate CloudContactSearchContentExtractor on each call.
 */
package com.elrefen.messenger.cloudcontacts.storage;

import unnamed.CloudContactSearchContentExtractor;
import javax.inject.Provider;

public enum CloudContactSearchContentExtractor_Factory implements Provider<CloudContactSearchContentExtractor> {
  INSTANCE;

  @Override public CloudContactSearchContentExtractor get() {
    return new CloudContactSearchContentExtractor();
  }

  public static Provider<CloudContactSearchContentExtractor> create() {
    return INSTANCE;
  }
}
