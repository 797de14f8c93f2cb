/*
 * Wraps an in-memory SQLite database through OrmLiteWrapperProvider, whose statistics tracker here
 * only counts timed operations. The test checks that a compiled insert statement honours the
 * shared StoragesLockStatus.
 */
package com.elrefen.storage.wrapper.database;

import static org.junit.Assert.assertEquals;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.elrefen.commons.statistics.SystemStatisticsTracker;
import com.elrefen.messenger.util.TimeProvider;
import com.elrefen.storage.StoragesLockStatus;
import com.elrefen.storage.wrapper.provider.OrmLiteWrapperProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WrappedSQLiteStatementTest {

    /**
     * Incremented once per call to trackDatabaseOperation by the anonymous tracker below.
     */
    private int tracked;
    private final StoragesLockStatus lockStatus = new StoragesLockStatus();
    private final OrmLiteWrapperProvider provider = new OrmLiteWrapperProvider(new SystemStatisticsTracker() {
        @Override
        public synchronized void trackDatabaseOperation(long startMillis) {
            tracked++;
        }
    }, new TimeProvider(), lockStatus);

    @Test
    public void writesAreTimedAndRefusedWhileStorageIsLocked() {
        // A null path gives an in-memory database.
        SQLiteDatabase sqlite = SQLiteDatabase.create(null);
        sqlite.execSQL("CREATE TABLE notes (text TEXT)");
        WrappedSQLiteStatement insert = provider.wrapDatabase(sqlite).compileStatement("INSERT INTO notes VALUES (?)");
        insert.bindString(1, "kept");

        insert.executeInsert();
        lockStatus.lock();
        // While storage is locked, the insert returns 0 and writes nothing; the counts of 1 row
        // and 1 tracked operation below show the refused call was neither executed nor timed.
        assertEquals(0L, insert.executeInsert());

        assertEquals(1, DatabaseUtils.queryNumEntries(sqlite, "notes"));
        assertEquals(1, tracked);
    }
}
