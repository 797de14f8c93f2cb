package com.elrefen.storage.wrapper.dao;

import com.elrefen.commons.statistics.SystemStatisticsTracker;
import com.elrefen.messenger.util.TimeProvider;
import com.elrefen.storage.StoragesLockStatus;
import com.j256.ormlite.dao.BaseDaoImpl;

import java.sql.SQLException;
import java.util.List;

/**
 * Wraps an ORMLite DAO as WrappedSQLiteStatement wraps a statement: each operation is timed
 * through the statistics tracker, and writes are skipped (0 rows) while the storages are locked.
 */
public class WrappedDao<T, I> {

  public final TimeProvider timeProvider;
  public final SystemStatisticsTracker statisticsTracker;
  public final BaseDaoImpl<T, I> dao;
  public final StoragesLockStatus lockStatus;

  public WrappedDao(TimeProvider timeProvider, SystemStatisticsTracker statisticsTracker,
      BaseDaoImpl<T, I> dao, StoragesLockStatus lockStatus) {
    this.timeProvider = timeProvider;
    this.statisticsTracker = statisticsTracker;
    this.dao = dao;
    this.lockStatus = lockStatus;
  }

  public int create(T data) throws SQLException {
    if (!lockStatus.isUnlocked()) {
      return 0;
    }
    long startTimeTracking = timeProvider.currentTimeMillis();
    int rows = dao.create(data);
    statisticsTracker.trackDatabaseOperation(startTimeTracking);
    return rows;
  }

  public int update(T data) throws SQLException {
    if (!lockStatus.isUnlocked()) {
      return 0;
    }
    long startTimeTracking = timeProvider.currentTimeMillis();
    int rows = dao.update(data);
    statisticsTracker.trackDatabaseOperation(startTimeTracking);
    return rows;
  }

  public int delete(T data) throws SQLException {
    if (!lockStatus.isUnlocked()) {
      return 0;
    }
    long startTimeTracking = timeProvider.currentTimeMillis();
    int rows = dao.delete(data);
    statisticsTracker.trackDatabaseOperation(startTimeTracking);
    return rows;
  }

  public T queryForId(I id) throws SQLException {
    long startTimeTracking = timeProvider.currentTimeMillis();
    T data = dao.queryForId(id);
    statisticsTracker.trackDatabaseOperation(startTimeTracking);
    return data;
  }

  public List<T> queryForAll() throws SQLException {
    long startTimeTracking = timeProvider.currentTimeMillis();
    List<T> data = dao.queryForAll();
    statisticsTracker.trackDatabaseOperation(startTimeTracking);
    return data;
  }
}
