/*
 * Implements QuoteBeanDao over a Room database. A prepared INSERT OR REPLACE statement writes all
 * seven QuoteBean columns, and a DELETE statement removes rows matched by quoteKey. A plain SELECT
 * rebuilds one bean per row. Each write runs in its own transaction, which commits only when the
 * adapter call returns without throwing. Both adapters are built once in the constructor over the
 * same database and reused for every call.
 */
package com.lanleno.database.habit.data.quote;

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
public final class QuoteBeanDao_Impl implements QuoteBeanDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<QuoteBean> __insertionAdapterOfQuoteBean;

    private final EntityDeletionOrUpdateAdapter<QuoteBean> __deletionAdapterOfQuoteBean;

    public QuoteBeanDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfQuoteBean = new EntityInsertionAdapter<QuoteBean>(__db) {
            @Override
            public String createQuery() {
                // Placeholders 1 to 7 follow this column list, and bind must use the same
                // positions.
                return "INSERT OR REPLACE INTO `QuoteBean` (`quoteKey`,`key`,`quote`,`author`,`collect`,`showTime`,`collectTime`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, QuoteBean value) {
                // Nullable columns are bound as SQL NULL when the getter returns null, since
                // bindString rejects null and a null Long cannot be unboxed for bindLong.
                if (value.getQuoteKey() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getQuoteKey());
                }

                if (value.getKey() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getKey());
                }

                if (value.getQuote() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getQuote());
                }

                if (value.getAuthor() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getAuthor());
                }

                final int _tmp;
                // collect is stored as an integer, 1 for true and 0 for false; getQuoteBeanList
                // turns it back into a boolean with != 0.
                _tmp = value.isCollect() ? 1 : 0;
                stmt.bindLong(5, _tmp);
                stmt.bindLong(6, value.getShowTime());
                stmt.bindLong(7, value.getCollectTime());
            }
        };
        this.__deletionAdapterOfQuoteBean = new EntityDeletionOrUpdateAdapter<QuoteBean>(__db) {
            @Override
            public String createQuery() {
                // Rows are matched by quoteKey only, and the bean's other fields play no part. A
                // bean with a null quoteKey matches nothing, because = NULL is never true in SQL.
                return "DELETE FROM `QuoteBean` WHERE `quoteKey` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, QuoteBean value) {
                if (value.getQuoteKey() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getQuoteKey());
                }
            }
        };
    }

    @Override
    public void insertOrReplace(QuoteBean quoteBean) {
        // Room's guard against running this blocking write inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfQuoteBean.insert(quoteBean);
            // Marks the work for commit. If insert throws, this line is skipped and endTransaction
            // in the finally block rolls back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertOrReplace(List<QuoteBean> quoteBeanList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All beans are written in one transaction, so a failure part way through leaves none
            // of them stored.
            __insertionAdapterOfQuoteBean.insert(quoteBeanList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(List<QuoteBean> quoteBeanList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Deletes each bean in turn by quoteKey inside one transaction; the affected-row count
            // that handleMultiple returns is not used.
            __deletionAdapterOfQuoteBean.handleMultiple(quoteBeanList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<QuoteBean> getQuoteBeanList() {
        // There is no ORDER BY, so rows come back in whatever order SQLite chooses.
        final String _sql = "SELECT * FROM QuoteBean";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        //noinspection TryFinallyCanBeTryWithResources
        try {
            // Column indices are looked up by name once, before the loop, so the column order of
            // SELECT * does not matter; a missing column throws.
            final int _cursorIndexOfQuoteKey = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteKey");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfQuote = CursorUtil.getColumnIndexOrThrow(_cursor, "quote");
            final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
            final int _cursorIndexOfCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "collect");
            final int _cursorIndexOfShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "showTime");
            final int _cursorIndexOfCollectTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collectTime");
            // Sized to the row count so the list does not grow during the loop. An empty table
            // yields an empty list, not null.
            final List<QuoteBean> _result = new ArrayList<QuoteBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final QuoteBean _item;
                _item = new QuoteBean();
                final Long _tmpQuoteKey;
                // Nullable columns are checked with isNull first, because getLong and getString
                // would not give back a null for them.
                if (_cursor.isNull(_cursorIndexOfQuoteKey)) {
                    _tmpQuoteKey = null;
                } else {
                    _tmpQuoteKey = _cursor.getLong(_cursorIndexOfQuoteKey);
                }
                _item.setQuoteKey(_tmpQuoteKey);
                final String _tmpKey;
                if (_cursor.isNull(_cursorIndexOfKey)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_cursorIndexOfKey);
                }
                _item.setKey(_tmpKey);
                final String _tmpQuote;
                if (_cursor.isNull(_cursorIndexOfQuote)) {
                    _tmpQuote = null;
                } else {
                    _tmpQuote = _cursor.getString(_cursorIndexOfQuote);
                }
                _item.setQuote(_tmpQuote);
                final String _tmpAuthor;
                if (_cursor.isNull(_cursorIndexOfAuthor)) {
                    _tmpAuthor = null;
                } else {
                    _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
                }
                _item.setAuthor(_tmpAuthor);
                final boolean _tmpCollect;
                final int _tmp;
                // collect, showTime and collectTime are primitives, so they are read without a
                // null check.
                _tmp = _cursor.getInt(_cursorIndexOfCollect);
                _tmpCollect = _tmp != 0;
                _item.setCollect(_tmpCollect);
                final long _tmpShowTime;
                _tmpShowTime = _cursor.getLong(_cursorIndexOfShowTime);
                _item.setShowTime(_tmpShowTime);
                final long _tmpCollectTime;
                _tmpCollectTime = _cursor.getLong(_cursorIndexOfCollectTime);
                _item.setCollectTime(_tmpCollectTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled statement run even when mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        // The entity needs no type converters.
        return Collections.emptyList();
    }
}
