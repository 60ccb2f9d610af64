/*
 * Implements ColoringEntryDao on a RoomDatabase. One insertion adapter binds an entry's six fields
 * into an INSERT OR REPLACE statement, both insert methods run it inside a transaction, and the
 * query maps every table row back to a new ColoringEntry. Booleans are stored as 1 or 0 and read
 * back as true for any non-zero value.
 */
package com.lorberio.resimpl.coloring.data;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ColoringEntryDao_Impl implements ColoringEntryDao {
    public ColoringEntryDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfColoringEntry = new EntityInsertionAdapter<ColoringEntry>(database) {
            @Override
            public String createQuery() {
                // When a row breaks a uniqueness constraint, SQLite deletes it and inserts the new
                // one instead of failing.
                return "INSERT OR REPLACE INTO `ColoringEntry` (`key`,`coloringId`,`price`,`premium`,`downloaded`,`newColoring`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ColoringEntry value) {
                // Placeholders follow the column list: 1 key, 2 coloringId, 3 price, 4 premium, 5
                // downloaded, 6 newColoring. Null key or id binds SQL NULL.
                if (value.getKey() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getKey().longValue());
                }
                if (value.getColoringId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getColoringId());
                }
                stmt.bindLong(3, (long) value.getPrice());
                // Booleans are bound as integers, so premium true binds 1 and false binds 0.
                stmt.bindLong(4, (long) (value.getPremium() ? 1 : 0));
                stmt.bindLong(5, (long) (value.getDownloaded() ? 1 : 0));
                stmt.bindLong(6, (long) (value.getNewColoring() ? 1 : 0));
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        // No type converters are needed because every column is stored as a number or text.
        return Collections.emptyList();
    }
    @Override
    public List<ColoringEntry> getColoringEntryList() {
        // The query takes no bind arguments, hence 0; the statement is released in the finally
        // block.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ColoringEntry", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Column indexes are looked up once by name and throw if a column is absent, so the
            // loop reads by index.
            int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            int _cursorIndexOfColoringId = CursorUtil.getColumnIndexOrThrow(_cursor, "coloringId");
            int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
            int _cursorIndexOfPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "premium");
            int _cursorIndexOfDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded");
            int _cursorIndexOfNewColoring = CursorUtil.getColumnIndexOrThrow(_cursor, "newColoring");
            List<ColoringEntry> _result = new ArrayList<>(_cursor.getCount());
            while (true) {
                if (!_cursor.moveToNext()) {
                    break;
                }
                ColoringEntry _item = new ColoringEntry();
                // A NULL key or coloringId gives null; price and flags are read as ints.
                _item.setKey(_cursor.isNull(_cursorIndexOfKey) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfKey)));
                _item.setColoringId(_cursor.isNull(_cursorIndexOfColoringId) ? null : _cursor.getString(_cursorIndexOfColoringId));
                _item.setPrice(_cursor.getInt(_cursorIndexOfPrice));
                // Starts true and turns false only for a stored 0, which matches reading any
                // non-zero value as true.
                boolean z = true;
                _item.setPremium(_cursor.getInt(_cursorIndexOfPremium) != 0);
                _item.setDownloaded(_cursor.getInt(_cursorIndexOfDownloaded) != 0);
                if (_cursor.getInt(_cursorIndexOfNewColoring) == 0) {
                    z = false;
                }
                _item.setNewColoring(z);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the statement run even when a read throws.
            _cursor.close();
            _statement.release();
        }
    }

    private final RoomDatabase __db;

    private final EntityInsertionAdapter<ColoringEntry> __insertionAdapterOfColoringEntry;

    public void insertOrReplace(List<ColoringEntry> users) {
        // All rows go in one transaction; if any insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls the whole batch back.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfColoringEntry.insert((Iterable<ColoringEntry>) users);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    public void insertOrReplace(ColoringEntry user) {
        // Same transaction pattern for one row, so a failed insert leaves the table unchanged.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfColoringEntry.insert(user);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

}
