/*
 * Injected factory that holds one statistics tracker, clock and lock status and hands them to
 * every WrappedDao and WrappedSQLiteDatabase it builds. All wrappers it creates therefore share
 * the same timing and lock gate.
 */
package com.elrefen.storage.wrapper.provider;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.elrefen.commons.statistics.SystemStatisticsTracker;
import com.elrefen.messenger.util.TimeProvider;
import com.elrefen.storage.StoragesLockStatus;
import com.elrefen.storage.wrapper.dao.WrappedDao;
import com.elrefen.storage.wrapper.database.WrappedSQLiteDatabase;

import javax.inject.Inject;

public class OrmLiteWrapperProvider {

  public final SystemStatisticsTracker statisticsTracker;
  public final TimeProvider timeProvider;
  public final StoragesLockStatus lockStatus;

  @Inject
  public OrmLiteWrapperProvider(
      SystemStatisticsTracker statisticsTracker,
      TimeProvider timeProvider,
      StoragesLockStatus lockStatus) {
    this.statisticsTracker = statisticsTracker;
    this.timeProvider = timeProvider;
    this.lockStatus = lockStatus;
  }

  /**
   * WrappedDao takes the clock before the tracker and the dao third, an order unlike
   * WrappedSQLiteDatabase's constructor.
   */
  public <T, I> WrappedDao<T, I> createDao(BaseDaoImpl<T, I> dao) {
    return new WrappedDao<>(timeProvider, statisticsTracker, dao, lockStatus);
  }

  public WrappedSQLiteDatabase wrapDatabase(SQLiteDatabase database) {
    return new WrappedSQLiteDatabase(database, statisticsTracker, timeProvider, lockStatus);
  }
}
