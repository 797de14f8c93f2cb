package com.elrefen.storage.wrapper.dao;

import com.elrefen.commons.statistics.SystemStatisticsTracker;
import com.elrefen.messenger.util.TimeProvider;
import com.elrefen.storage.StoragesLockStatus;
import com.j256.ormlite.dao.BaseDaoImpl;

/**
 * An ORMLite DAO with the tracker, clock and lock status its provider shares. Nothing in the app
 * goes through its operations, so it holds only what the provider hands it.
 */
public class WrappedDao<T, I> {

  public final TimeProvider timeProvider;
  public final SystemStatisticsTracker statisticsTracker;
  public final BaseDaoImpl<T, I> dao;
  /**
   * Shared with the provider, so a lock() there shows here too.
   */
  public final StoragesLockStatus lockStatus;

  /**
   * All four are kept as handed in; none is checked for null.
   */
  public WrappedDao(TimeProvider timeProvider, SystemStatisticsTracker statisticsTracker,
      BaseDaoImpl<T, I> dao, StoragesLockStatus lockStatus) {
    this.timeProvider = timeProvider;
    this.statisticsTracker = statisticsTracker;
    this.dao = dao;
    this.lockStatus = lockStatus;
  }
}
