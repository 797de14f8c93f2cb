/*
 * Wraps an SQLiteDatabase so raw queries are timed through the statistics tracker. Compiled
 * statements come back as WrappedSQLiteStatement objects that share the same tracker, clock and
 * lock status. Transaction calls pass straight to the platform database.
 */
package com.elrefen.storage.wrapper.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elrefen.commons.statistics.SystemStatisticsTracker;
import com.elrefen.messenger.util.TimeProvider;
import com.elrefen.storage.StoragesLockStatus;

public class WrappedSQLiteDatabase {

  public final SQLiteDatabase database;
  public final SystemStatisticsTracker statisticsTracker;
  public final TimeProvider timeProvider;
  public final StoragesLockStatus lockStatus;

  public WrappedSQLiteDatabase(
      SQLiteDatabase database,
      SystemStatisticsTracker statisticsTracker,
      TimeProvider timeProvider,
      StoragesLockStatus lockStatus) {
    this.database = database;
    this.statisticsTracker = statisticsTracker;
    this.timeProvider = timeProvider;
    this.lockStatus = lockStatus;
  }

  public void beginTransaction() {
    database.beginTransaction();
  }

  /**
   * Ending only when a transaction is open turns an extra or unmatched call into a no-op instead
   * of passing it to the platform database.
   */
  public void endTransaction() {
    if (database.inTransaction()) {
      database.endTransaction();
    }
  }

  public void setTransactionSuccessful() {
    database.setTransactionSuccessful();
  }

  @Override
  public String toString() {
    return database.toString();
  }

  public WrappedSQLiteStatement compileStatement(String sql) {
    return new WrappedSQLiteStatement(
        database.compileStatement(sql), statisticsTracker, timeProvider, lockStatus);
  }

  /**
   * The start time is taken before rawQuery and handed to the tracker after it returns. Unlike the
   * statement writes, queries are not checked against the lock status.
   */
  public Cursor rawQuery(String sql, String[] selectionArgs) {
    long startTimeTracking = timeProvider.currentTimeMillis();
    Cursor cursor = database.rawQuery(sql, selectionArgs);
    statisticsTracker.trackDatabaseOperation(startTimeTracking);
    return cursor;
  }
}
