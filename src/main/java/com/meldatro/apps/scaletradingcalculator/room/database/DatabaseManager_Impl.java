/*
 * Provides the Room database for a single table, holdings_info, and hands out its DAO.
 * createOpenHelper wraps a schema delegate at version 1 in a RoomOpenHelper. The delegate creates
 * or drops the table, validates the live schema against an expected column map, and forwards
 * create, open and destructive-migration events to any registered callbacks. The open hook also
 * stores the database handle and starts the invalidation tracker, which watches holdings_info.
 * clearAllTables empties the table in a transaction and then compacts the file, and getHoldingsDao
 * builds the DAO once and reuses it.
 */
package com.meldatro.apps.scaletradingcalculator.room.database;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dao.HoldingDao;
import dao.HoldingsDao_Impl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class DatabaseManager_Impl extends DatabaseManager {
    /**
     * Set lazily by getHoldingsDao. The field is volatile, so a thread that reads a non-null value
     * also sees a fully constructed DAO.
     */
    public volatile HoldingDao _holdingsDao;

    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only holdings_info is tracked; the two empty maps mean there are no FTS shadow tables
        // and no database views to map onto source tables.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "holdings_info");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 passed to the Delegate is the schema version. The first string after the delegate
        // is the same identity hash that createAllTables writes into room_master_table, and
        // RoomOpenHelper compares the stored value with it on open.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // This DDL must stay in step with the column map built in onValidateSchema(). Any change to a
                // name, type, nullability or default makes that check fail.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `holdings_info` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `average_price` REAL NOT NULL, `quantity` REAL NOT NULL, `favorite` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP)");
                // room_master_table keeps one row under a fixed id. INSERT OR REPLACE makes a
                // rerun overwrite that row instead of failing or adding another.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '21a85eebbee114d2a4d605cf98a6576f')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `holdings_info`");
                // mCallbacks may be null, so each loop is guarded. The size is read once before iterating.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        // Callbacks only receive the new database here; the tables themselves are
                        // made in createAllTables.
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is assigned before internalInitInvalidationTracker() and the callbacks
                // run, so they see the opened database.
                DatabaseManager_Impl.this.mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                // After a migration, removes any FTS synchronization triggers left in the schema;
                // onPreMigrate has nothing to prepare.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Expected schema, with one Column per column in the DDL; the leading arguments
                // are name, SQL type, not-null flag, primary-key position and default value. _id
                // has position 1 and every other column has 0. Only timestamp has a default,
                // CURRENT_TIMESTAMP, matching the DDL.
                final HashMap<String, TableInfo.Column> _columnsHoldingsInfo = new HashMap<String, TableInfo.Column>(7);
                _columnsHoldingsInfo.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                _columnsHoldingsInfo.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsHoldingsInfo.put("average_price", new TableInfo.Column("average_price", "REAL", true, 0, null, 1));
                _columnsHoldingsInfo.put("quantity", new TableInfo.Column("quantity", "REAL", true, 0, null, 1));
                _columnsHoldingsInfo.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, 1));
                _columnsHoldingsInfo.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, 1));
                _columnsHoldingsInfo.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, "CURRENT_TIMESTAMP", 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysHoldingsInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesHoldingsInfo = new HashSet<TableInfo.Index>(0);
                // No foreign keys and no indices are expected, so a table on disk that has either
                // fails the comparison below.
                final TableInfo _infoHoldingsInfo = new TableInfo("holdings_info", _columnsHoldingsInfo, _foreignKeysHoldingsInfo, _indicesHoldingsInfo);
                // TableInfo.read reads the table as it exists on disk. Any difference in columns,
                // keys or indices returns an invalid result whose message prints both schemas, and
                // that result makes opening the database fail.
                final TableInfo _existingHoldingsInfo = TableInfo.read(_db, "holdings_info");
                if (!_infoHoldingsInfo.equals(_existingHoldingsInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "holdings_info(com.meldatro.apps.scaletradingcalculator.room.entity.HoldingsInfo).\n"
                            + " Expected:\n" + _infoHoldingsInfo + "\n"
                            + " Found:\n" + _existingHoldingsInfo);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "21a85eebbee114d2a4d605cf98a6576f", "f83aa7f9cd57e4126a563107cdcd1e5c");
        // The open helper uses the context and file name from the Room configuration and routes
        // lifecycle calls to _openCallback. It is built by whichever factory the configuration
        // supplies.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, unless main-thread queries were allowed in the
        // configuration.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete is committed only if setTransactionSuccessful runs. If execSQL throws,
            // that call is skipped and endTransaction rolls the delete back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `holdings_info`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after endTransaction, so the commit is complete first. The FULL checkpoint
            // copies the write-ahead log into the main file, and the cursor is closed at once
            // because only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM fails inside a transaction, so it is skipped when the caller is still inside
            // an outer one.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations exist, so this method returns an empty list and
        // getRequiredAutoMigrationSpecs returns an empty set.
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Keyed by the DAO interface, the list of type converters the DAO needs is taken from
        // HoldingsDao_Impl.
        _typeConvertersMap.put(HoldingDao.class, HoldingsDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public HoldingDao getHoldingsDao() {
        // Double-checked locking: the first check avoids the lock once the DAO exists. The second
        // check, inside synchronized, stops two threads that both saw null from each building a
        // HoldingsDao_Impl. Example: threads A and B both find null; A takes the lock and creates
        // the DAO, then B takes the lock, finds it set and returns the same instance.
        if (_holdingsDao != null) {
            return _holdingsDao;
        } else {
            synchronized(this) {
                if(_holdingsDao == null) {
                    _holdingsDao = new HoldingsDao_Impl(this);
                }
                return _holdingsDao;
            }
        }
    }
}
