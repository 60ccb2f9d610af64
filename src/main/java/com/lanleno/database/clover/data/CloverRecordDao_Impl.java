/*
 * Room DAO for the CloverRecord table, backed by one database and two adapters built once in the
 * constructor: an INSERT OR REPLACE statement and a delete by key. Every write follows the same
 * steps: begin a transaction, run, mark successful, then end it in finally. If an exception skips
 * setTransactionSuccessful, endTransaction rolls the work back. The read method maps each cursor
 * row onto a new CloverRecord through its setters.
 */
package com.lanleno.database.clover.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings ({"unchecked", "deprecation"})
public final class CloverRecordDao_Impl implements CloverRecordDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<CloverRecord> __insertionAdapterOfCloverRecord;

    private final EntityDeletionOrUpdateAdapter<CloverRecord> __deletionAdapterOfCloverRecord;

    public CloverRecordDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCloverRecord = new EntityInsertionAdapter<CloverRecord>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a row whose key already exists be overwritten instead of
                // failing.
                return "INSERT OR REPLACE INTO `CloverRecord` (`key`,`type`,`name`,`time`,`coin`,`device`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CloverRecord value) {
                // Values bind to positions 1 to 6 in the query's column order. The nullable Long
                // and String fields bind SQL NULL; the primitive fields bind directly.
                if (value.getKey() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getKey());
                }
                // The int type and coin values are widened to long for bindLong.
                stmt.bindLong(2, value.getType());
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
                stmt.bindLong(4, value.getTime());
                stmt.bindLong(5, value.getCoin());
                if (value.getDevice() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getDevice());
                }
            }
        };
        this.__deletionAdapterOfCloverRecord = new EntityDeletionOrUpdateAdapter<CloverRecord>(__db) {
            @Override
            public String createQuery() {
                // Deletion matches on key alone. A record with a null key matches no row.
                return "DELETE FROM `CloverRecord` WHERE `key` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CloverRecord value) {
                if (value.getKey() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getKey());
                }
            }
        };
    }

    @Override
    public Long insertOrReplace(CloverRecord cloverRecord) {
        // Room's guard against running this blocking call on a thread that holds a suspending
        // transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the row id of the inserted or replaced row.
            final Long _result = __insertionAdapterOfCloverRecord.insertAndReturnId(cloverRecord);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Long> insertOrReplace(List<CloverRecord> cloverRecordList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // One id per record, in input order; the batch commits or rolls back as a whole.
            List<Long> _result = __insertionAdapterOfCloverRecord.insertAndReturnIdsList(cloverRecordList);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteList(List<CloverRecord> cloverRecordList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Each record is deleted by its key inside this one transaction. Records whose key
            // matches no row change nothing.
            __deletionAdapterOfCloverRecord.handleMultiple(cloverRecordList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<CloverRecord> getCloverRecordList() {
        // Rows come back oldest first by time; rows with equal times have no defined order.
        final String _sql = "SELECT * FROM CloverRecord ORDER BY time ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // false means the cursor is used directly rather than copied first.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up once by name. A missing column throws before any row is
            // read.
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfCoin = CursorUtil.getColumnIndexOrThrow(_cursor, "coin");
            final int _cursorIndexOfDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "device");
            final List<CloverRecord> _result = new ArrayList<CloverRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CloverRecord _item;
                _item = new CloverRecord();
                final Long _tmpKey;
                // Key, name and device are checked with isNull, so a stored NULL stays null
                // instead of being read as a value.
                if (_cursor.isNull(_cursorIndexOfKey)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getLong(_cursorIndexOfKey);
                }
                _item.setKey(_tmpKey);
                _item.setType(_cursor.getInt(_cursorIndexOfType));
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item.setName(_tmpName);
                _item.setTime(_cursor.getLong(_cursorIndexOfTime));
                _item.setCoin(_cursor.getInt(_cursorIndexOfCoin));
                final String _tmpDevice;
                if (_cursor.isNull(_cursorIndexOfDevice)) {
                    _tmpDevice = null;
                } else {
                    _tmpDevice = _cursor.getString(_cursorIndexOfDevice);
                }
                _item.setDevice(_tmpDevice);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query released back to Room's pool even when mapping
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    // No type converters are needed, because every field is a primitive, a Long or a String.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
