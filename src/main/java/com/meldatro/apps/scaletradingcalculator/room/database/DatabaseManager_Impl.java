package com.meldatro.apps.scaletradingcalculator.room.database;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dao.HoldingDao;
import dao.HoldingsDao_Impl;

import n1.o_2;
import n1.w_2;

import r1.i_2;
import r1.j_2;

public final class DatabaseManager_Impl extends DatabaseManager {
    /**
     * The field is volatile so the unlocked read in getHoldingsDao sees a fully built instance.
     */
    public volatile HoldingDao _holdingsDao;

    @Override
    public o_2 g() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new o_2(this, _shadowTablesMap, _viewTables, "holdings_info");
    }

    @Override
    public j_2 h(n1.f_2 configuration) {
        final w_2 _openCallback = new w_2(configuration, new w_2.b_2(1) {
            @Override
            public void a(i_2 _db) {
                // This DDL must stay in step with the column map built in g(). Any change to a
                // name, type, nullability or default makes that check fail.
                _db.o("CREATE TABLE IF NOT EXISTS `holdings_info` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `average_price` REAL NOT NULL, `quantity` REAL NOT NULL, `favorite` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP)");
                _db.o("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.o("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '21a85eebbee114d2a4d605cf98a6576f')");
            }

            @Override
            public void b(i_2 _db) {
                _db.o("DROP TABLE IF EXISTS `holdings_info`");
                // h may be null, so each loop is guarded. The size is read once before iterating.
                if (h != null) {
                    for (int _i = 0, _size = h.size(); _i < _size; _i++) {
                        h.get(_i).b(_db);
                    }
                }
            }

            @Override
            public void c(i_2 _db) {
                if (h != null) {
                    for (int _i = 0, _size = h.size(); _i < _size; _i++) {
                        h.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void d(i_2 _db) {
                // The field a is assigned before u() and the callbacks run, so they see the opened
                // database.
                DatabaseManager_Impl.this.a = _db;
                u(_db);
                if (h != null) {
                    for (int _i = 0, _size = h.size(); _i < _size; _i++) {
                        h.get(_i).c(_db);
                    }
                }
            }

            @Override
            public void e(i_2 _db) {
            }

            @Override
            public void f(i_2 _db) {
                p1.b_2.a(_db);
            }

            @Override
            public w_2.c_2 g(i_2 _db) {
                final HashMap<String, p1.e_2.a_2> _columnsHoldingsInfo = new HashMap<String, p1.e_2.a_2>(7);
                _columnsHoldingsInfo.put("_id", new p1.e_2.a_2("_id", "INTEGER", true, 1, null, 1));
                _columnsHoldingsInfo.put("name", new p1.e_2.a_2("name", "TEXT", true, 0, null, 1));
                _columnsHoldingsInfo.put("average_price", new p1.e_2.a_2("average_price", "REAL", true, 0, null, 1));
                _columnsHoldingsInfo.put("quantity", new p1.e_2.a_2("quantity", "REAL", true, 0, null, 1));
                _columnsHoldingsInfo.put("favorite", new p1.e_2.a_2("favorite", "INTEGER", true, 0, null, 1));
                _columnsHoldingsInfo.put("sort", new p1.e_2.a_2("sort", "INTEGER", true, 0, null, 1));
                _columnsHoldingsInfo.put("timestamp", new p1.e_2.a_2("timestamp", "INTEGER", true, 0, "CURRENT_TIMESTAMP", 1));
                final HashSet<p1.e_2.c_2> _foreignKeysHoldingsInfo = new HashSet<p1.e_2.c_2>(0);
                final HashSet<p1.e_2.e_3> _indicesHoldingsInfo = new HashSet<p1.e_2.e_3>(0);
                final p1.e_2 _infoHoldingsInfo = new p1.e_2("holdings_info", _columnsHoldingsInfo, _foreignKeysHoldingsInfo, _indicesHoldingsInfo);
                // The schema is read from the live database and compared with the expected one.
                final p1.e_2 _existingHoldingsInfo = p1.e_2.a(_db, "holdings_info");
                if (!_infoHoldingsInfo.equals(_existingHoldingsInfo)) {
                    // A mismatch returns false with both the expected and the found schema in the
                    // message, naming the entity class.
                    return new w_2.c_2(false, "holdings_info(com.meldatro.apps.scaletradingcalculator.room.entity.HoldingsInfo).\n"
                            + " Expected:\n" + _infoHoldingsInfo + "\n"
                            + " Found:\n" + _existingHoldingsInfo);
                }
                return new w_2.c_2(true, null);
            }
        }, "21a85eebbee114d2a4d605cf98a6576f", "f83aa7f9cd57e4126a563107cdcd1e5c");
        final j_2.b_2 _sqliteConfig = j_2.b_2.a(configuration.a).c(configuration.b).b(_openCallback).a();
        final j_2 _helper = configuration.c.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public List<o1.a_2> j(Map<Class<Object>, Object> autoMigrationSpecs) {
        return Arrays.asList();
    }

    @Override
    public Set<Class<Object>> o() {
        final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public Map<Class<?>, List<Class<?>>> p() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(HoldingDao.class, HoldingsDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public HoldingDao getHoldingsDao() {
        // Double-checked locking: the fast path skips the lock once set. The second null check
        // inside the lock keeps two threads from each building a HoldingsDao_Impl.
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
