/*
 * Implements HoldingDao on top of a RoomDatabase. The constructor prepares one reusable statement
 * holder per write, and each method runs inside its own transaction, so a failure leaves the table
 * unchanged. Entity writes go through adapters that bind a HoldingsInfo's fields in column order.
 * deleteAll and updateFavorite use shared statements, which are acquired and released around each
 * use. getAll reads rows through a pooled query and maps each cursor row back to a new
 * HoldingsInfo.
 */
package dao;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.meldatro.apps.scaletradingcalculator.room.entity.HoldingsInfo;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HoldingsDao_Impl implements HoldingDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<HoldingsInfo> __insertionAdapterOfHoldingsInfo;

    private final EntityDeletionOrUpdateAdapter<HoldingsInfo> __deletionAdapterOfHoldingsInfo;

    private final EntityDeletionOrUpdateAdapter<HoldingsInfo> __updateAdapterOfHoldingsInfo;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    private final SharedSQLiteStatement __preparedStmtOfUpdateFavorite;

    public HoldingsDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Each adapter builds its SQL once and reuses the compiled statement while no other call
        // holds it. The field order in bind must follow the column list in createQuery.
        this.__insertionAdapterOfHoldingsInfo = new EntityInsertionAdapter<HoldingsInfo>(__db) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL so that SQLite picks the key: a new
                // HoldingsInfo with id 0 gets the next rowid, which insert returns. A nonzero id
                // is kept as given, and OR ABORT makes a clash with an existing _id fail the
                // statement and roll back the call.
                return "INSERT OR ABORT INTO `holdings_info` (`_id`,`name`,`average_price`,`quantity`,`favorite`,`sort`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, HoldingsInfo entity) {
                statement.bindLong(1, entity.getId());
                statement.bindString(2, entity.getName());
                statement.bindDouble(3, entity.getAveragePrice());
                statement.bindDouble(4, entity.getQuantity());
                statement.bindLong(5, entity.getFavorite());
                // The position field is stored in the sort column.
                statement.bindLong(6, entity.getPosition());
                statement.bindLong(7, entity.getTimestamp());
            }
        };
        this.__deletionAdapterOfHoldingsInfo = new EntityDeletionOrUpdateAdapter<HoldingsInfo>(__db) {
            @Override
            protected String createQuery() {
                // Only the id is used, so the other fields may differ from the stored row, and an
                // id with no matching row deletes nothing.
                return "DELETE FROM `holdings_info` WHERE `_id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, HoldingsInfo entity) {
                statement.bindLong(1, entity.getId());
            }
        };
        this.__updateAdapterOfHoldingsInfo = new EntityDeletionOrUpdateAdapter<HoldingsInfo>(__db) {
            @Override
            protected String createQuery() {
                // Every column is written from the entity, and the eighth parameter selects the
                // row by that same id, so the key never changes. An id with no matching row
                // updates nothing.
                return "UPDATE OR ABORT `holdings_info` SET `_id` = ?,`name` = ?,`average_price` = ?,`quantity` = ?,`favorite` = ?,`sort` = ?,`timestamp` = ? WHERE `_id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, HoldingsInfo entity) {
                statement.bindLong(1, entity.getId());
                statement.bindString(2, entity.getName());
                statement.bindDouble(3, entity.getAveragePrice());
                statement.bindDouble(4, entity.getQuantity());
                statement.bindLong(5, entity.getFavorite());
                statement.bindLong(6, entity.getPosition());
                statement.bindLong(7, entity.getTimestamp());
                statement.bindLong(8, entity.getId());
            }
        };
        // Statements without an entity take their values at call time, so they are shared holders
        // that each call acquires.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM holdings_info";
            }
        };
        this.__preparedStmtOfUpdateFavorite = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE holdings_info SET favorite = ? WHERE _id = ?";
            }
        };
    }

    @Override
    public long insert(final HoldingsInfo item) {
        // assertNotSuspendingTransaction rejects a blocking call made while a coroutine
        // transaction is open. If insertAndReturnId throws, setTransactionSuccessful is skipped
        // and endTransaction rolls back.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final long _result = __insertionAdapterOfHoldingsInfo.insertAndReturnId(item);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final HoldingsInfo item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfHoldingsInfo.handle(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final List<HoldingsInfo> list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All rows are updated in one transaction, so one failing row undoes the rest; an
            // empty list runs no statement.
            __updateAdapterOfHoldingsInfo.handleMultiple(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final HoldingsInfo item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfHoldingsInfo.handle(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in the outer finally, so
        // it goes back to its holder even if the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public List<HoldingsInfo> getAll() {
        final String _sql = "SELECT * FROM holdings_info ORDER BY favorite DESC, sort DESC";
        // Taken from Room's query pool with no arguments, and given back in the finally block once
        // the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are looked up by name, so a schema that lacks one of them throws before any
            // row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfAveragePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "average_price");
            final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final List<HoldingsInfo> _result = new ArrayList<HoldingsInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // The no-argument constructor stamps the current time, which setTimestamp then
                // replaces with the stored value; an empty table gives an empty list.
                final HoldingsInfo _item = new HoldingsInfo();
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                _item.setName(_cursor.getString(_cursorIndexOfName));
                _item.setAveragePrice(_cursor.getDouble(_cursorIndexOfAveragePrice));
                _item.setQuantity(_cursor.getDouble(_cursorIndexOfQuantity));
                _item.setFavorite(_cursor.getLong(_cursorIndexOfFavorite));
                _item.setPosition(_cursor.getInt(_cursorIndexOfPosition));
                _item.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void updateFavorite(final Long id, final long favorite) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFavorite.acquire();
        // Parameters are bound before the transaction starts.
        _stmt.bindLong(1, favorite);
        if (id == null) {
            // SQL NULL never equals an _id, so a null id updates no row.
            _stmt.bindNull(2);
        } else {
            _stmt.bindLong(2, id);
        }
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfUpdateFavorite.release(_stmt);
        }
    }

    /**
     * Empty because every column maps to a primitive or a String, so no type converter is needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
