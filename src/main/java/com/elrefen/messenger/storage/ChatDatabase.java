/*
 * Opens the chat database file as one injected helper: on first creation it makes the Preview
 * table, and previews() hands out ORMLite's DAO for that table, keyed by a String id.
 */
package com.elrefen.messenger.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.elrefen.ioc.ForApplication;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The local store of the chat (ORMLite over SQLite): the conversation previews the lists show.
 */
@Singleton
public class ChatDatabase extends OrmLiteSqliteOpenHelper {

    private static final String NAME = "chat.db";
    private static final int VERSION = 1;

    @Inject
    public ChatDatabase(@ForApplication Context context) {
        // No cursor factory is passed, so SQLite's default cursors are used; the helper compares
        // VERSION with the stored version to choose between onCreate and onUpgrade.
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, Preview.class);
        } catch (SQLException e) {
            // onCreate cannot throw the checked SQLException, so a failed table creation is
            // rethrown unchecked and the database open fails with it.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }

    public Dao<Preview, String> previews() throws SQLException {
        // getDao goes through ORMLite's DaoManager, which hands back the same DAO for Preview on
        // later calls.
        return getDao(Preview.class);
    }
}
