/*
 * Wraps a compiled SQLiteStatement so inserts and update/delete calls run only while the storages
 * are unlocked, and each run is timed through the statistics tracker. Callers bind arguments with
 * the bind methods, which always pass through, and then execute.
 */
package com.elrefen.storage.wrapper.database;

import android.database.sqlite.SQLiteStatement;

import com.elrefen.commons.statistics.SystemStatisticsTracker;
import com.elrefen.messenger.util.TimeProvider;
import com.elrefen.storage.StoragesLockStatus;

public class WrappedSQLiteStatement {

  public SQLiteStatement statement;
  public final SystemStatisticsTracker statisticsTracker;
  public final TimeProvider timeProvider;
  public final StoragesLockStatus lockStatus;

  public WrappedSQLiteStatement(SQLiteStatement statement,
      SystemStatisticsTracker statisticsTracker, TimeProvider timeProvider,
      StoragesLockStatus lockStatus) {
    this.statement = statement;
    this.statisticsTracker = statisticsTracker;
    this.timeProvider = timeProvider;
    this.lockStatus = lockStatus;
  }

  /**
   * While locked, the statement is not executed and nothing is tracked, so the returned 0 is not a
   * row id from SQLite. If executeInsert throws, tracking is skipped.
   */
  public long executeInsert() {
    // Writes are skipped while the storages are locked
    if (!lockStatus.isUnlocked()) {
      return 0L;
    }
    long startTimeTracking = timeProvider.currentTimeMillis();
    final long rowId = statement.executeInsert();
    statisticsTracker.trackDatabaseOperation(startTimeTracking);
    return rowId;
  }

  /**
   * A locked call returns 0, the same count as an update that matched no rows.
   */
  public int executeUpdateDelete() {
    // Writes are skipped while the storages are locked
    if (!lockStatus.isUnlocked()) {
      return 0;
    }
    long startTimeTracking = timeProvider.currentTimeMillis();
    final int affectedRows = statement.executeUpdateDelete();
    statisticsTracker.trackDatabaseOperation(startTimeTracking);
    return affectedRows;
  }

  @Override
  public String toString() {
    return statement.toString();
  }

  /**
   * Bind indices follow SQLite's rule and start at 1.
   */
  public void bindNull(int index) {
    statement.bindNull(index);
  }

  public void bindLong(int i, long l) {
    statement.bindLong(i, l);
  }

  public void bindString(int i, String string) {
    statement.bindString(i, string);
  }
}
