/*
 * Singleton in-memory holder for legacy ticketing data: an enabled flag, a category list and a
 * pending count. The fields are boxed and nullable, so null stands apart from false or 0. A fresh
 * instance and one after reset both hold null in all three fields.
 */
package com.elrefen.support.legacyticketing.data;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.jetbrains.annotations.Nullable;

@Singleton
public class LegacyTicketingStorage {

  @Nullable public Boolean enabled;
  @Nullable public List<LegacyTicketCategoryData> categories;
  @Nullable public Integer pendingCount;

  @Inject public LegacyTicketingStorage() {

  }

  @Nullable public Boolean getEnabled() {
    return enabled;
  }

  @Nullable public Integer getPendingCount() {
    return pendingCount;
  }

  /**
   * Returns the stored list itself, so changes made through it show up in this storage.
   */
  @Nullable public List<LegacyTicketCategoryData> getCategories() {
    return categories;
  }

  public final void reset() {
    setEnabled(null);
    setCategories(null);
    setPendingCount(null);
  }

  public void setEnabled(@Nullable Boolean enabled) {
    this.enabled = enabled;
  }

  public void setCategories(@Nullable List<LegacyTicketCategoryData> categories) {
    this.categories = categories;
  }

  public void setPendingCount(@Nullable Integer pendingCount) {
    this.pendingCount = pendingCount;
  }
}
