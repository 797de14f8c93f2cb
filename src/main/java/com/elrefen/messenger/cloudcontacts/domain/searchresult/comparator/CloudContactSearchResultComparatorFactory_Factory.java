/*
 * Enum singleton serving as a javax.inject Provider: create() always hands back INSTANCE, and each
 * get() call constructs a fresh CloudContactSearchResultComparatorFactory instead of reusing one.
 */
package com.elrefen.messenger.cloudcontacts.domain.searchresult.comparator;

import unnamed.CloudContactSearchResultComparatorFactory;
import javax.inject.Provider;

public enum CloudContactSearchResultComparatorFactory_Factory implements Provider<CloudContactSearchResultComparatorFactory> {
  INSTANCE;

  @Override public CloudContactSearchResultComparatorFactory get() {
    return new CloudContactSearchResultComparatorFactory();
  }

  public static Provider<CloudContactSearchResultComparatorFactory> create() {
    return INSTANCE;
  }
}
