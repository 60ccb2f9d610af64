/*
 * Implements PelroVexRecordDao on Room. An INSERT OR REPLACE statement writes the key, counts and
 * time columns and hands back row ids, and a DELETE removes rows by key. The list query returns
 * all records sorted by time. Each write runs in its own transaction, which commits only if the
 * adapter call completes. Both adapters are built once in the constructor over the same database.
 */
package com.lanleno.database.pelrovex.data;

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
public final class PelroVexRecordDao_Impl implements PelroVexRecordDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<PelroVexRecord> __insertionAdapterOfPelroVexRecord;

    private final EntityDeletionOrUpdateAdapter<PelroVexRecord> __deletionAdapterOfPelroVexRecord;

    public PelroVexRecordDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPelroVexRecord = new EntityInsertionAdapter<PelroVexRecord>(__db) {
            @Override
            public String createQuery() {
                // Placeholder positions 1 to 3 match key, counts and time, the order that bind
                // uses.
                return "INSERT OR REPLACE INTO `PelroVexRecord` (`key`,`counts`,`time`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PelroVexRecord value) {
                // key is a nullable Long; when it is null, SQL NULL is bound instead of unboxing.
                if (value.getKey() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getKey());
                }

                if (value.getCounts() == null) {
                    stmt.bindNull(2);
                } else {
                    // counts is stored as a text column, not a number.
                    stmt.bindString(2, value.getCounts());
                }

                stmt.bindLong(3, value.getTime());
            }
        };
        this.__deletionAdapterOfPelroVexRecord = new EntityDeletionOrUpdateAdapter<PelroVexRecord>(__db) {
            @Override
            public String createQuery() {
                // A record with a null key binds NULL here and so deletes nothing, because = NULL
                // never matches in SQL.
                return "DELETE FROM `PelroVexRecord` WHERE `key` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PelroVexRecord value) {
                if (value.getKey() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getKey());
                }
            }
        };
    }

    @Override
    public Long insertOrReplace(PelroVexRecord pelroVexRecord) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // insertAndReturnId gives the rowid of the row written. The transaction is marked
            // successful before returning, so the finally block commits it.
            final Long _result = __insertionAdapterOfPelroVexRecord.insertAndReturnId(pelroVexRecord);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Long> insertOrReplace(List<PelroVexRecord> pelroVexRecordList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Ids come back one per record, in list order. All records share one transaction, so a
            // failure stores none of them.
            List<Long> _result = __insertionAdapterOfPelroVexRecord.insertAndReturnIdsList(pelroVexRecordList);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteList(List<PelroVexRecord> pelroVexRecordList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Each record is deleted by key in the same transaction, and the deleted-row count is
            // discarded.
            __deletionAdapterOfPelroVexRecord.handleMultiple(pelroVexRecordList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<PelroVexRecord> getPelroVexRecordList() {
        // Sorted by time descending, so the record with the largest time comes first; ties have no
        // fixed order.
        final String _sql = "SELECT * FROM PelroVexRecord ORDER BY time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        //noinspection TryFinallyCanBeTryWithResources
        try {
            // Indices are resolved once by column name before iterating; a missing column throws.
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfCounts = CursorUtil.getColumnIndexOrThrow(_cursor, "counts");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final List<PelroVexRecord> _result = new ArrayList<PelroVexRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PelroVexRecord _item;
                _item = new PelroVexRecord();
                final Long _tmpKey;
                if (_cursor.isNull(_cursorIndexOfKey)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getLong(_cursorIndexOfKey);
                }
                _item.setKey(_tmpKey);
                final String _tmpCounts;
                // counts may be null in the table and is checked before reading; time is a
                // primitive and is read directly.
                if (_cursor.isNull(_cursorIndexOfCounts)) {
                    _tmpCounts = null;
                } else {
                    _tmpCounts = _cursor.getString(_cursorIndexOfCounts);
                }
                _item.setCounts(_tmpCounts);
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _item.setTime(_tmpTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs even if mapping throws, returning the pooled query statement to Room.
            _cursor.close();
            _statement.release();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        // This entity needs no type converters.
        return Collections.emptyList();
    }
}
