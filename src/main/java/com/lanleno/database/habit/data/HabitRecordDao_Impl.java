/*
 * Room-based access for HabitRecord rows: one adapter binds all 15 stored fields into an INSERT OR
 * REPLACE, another binds only habitRecordKey into a DELETE, and a query maps every row back into a
 * new HabitRecord. Each write runs inside its own transaction that commits only when the adapter
 * call returns normally. Reads go through a cursor looked up by column name, closed together with
 * its statement whatever happens.
 */
package com.lanleno.database.habit.data;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class HabitRecordDao_Impl implements HabitRecordDao {
  private final RoomDatabase __db;

  /**
   * Shared by both insertOrReplace methods; it compiles the INSERT once and binds each entity into
   * it.
   */
  private final EntityInsertionAdapter<HabitRecord> __insertionAdapterOfHabitRecord;

  private final EntityDeletionOrUpdateAdapter<HabitRecord> __deletionAdapterOfHabitRecord;

  public HabitRecordDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // A conflicting row is replaced rather than making the insert fail.
    this.__insertionAdapterOfHabitRecord = new EntityInsertionAdapter<HabitRecord>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `HabitRecord` (`habitRecordKey`,`habitKey`,`habitSyncId`,`times`,`recordTime`,`createTime`,`updateTime`,`diaryJson`,`waterUnit`,`water`,`waterGoal`,`done`,`imageJson`,`coloringJson`,`exerciseJson`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // The position of each bind must match the column order in createQuery; nullable reference
      // fields bind NULL, and the private times and recordTime are read through getters.
      @Override
      public void bind(final SupportSQLiteStatement statement, final HabitRecord entity) {
        if (entity.habitRecordKey == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.habitRecordKey);
        }
        if (entity.habitKey == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.habitKey);
        }
        if (entity.habitSyncId == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.habitSyncId);
        }
        statement.bindLong(4, entity.getTimes());
        statement.bindLong(5, entity.getRecordTime());
        statement.bindLong(6, entity.createTime);
        statement.bindLong(7, entity.updateTime);
        if (entity.diaryJson == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.diaryJson);
        }
        statement.bindLong(9, entity.waterUnit);
        // water is stored raw, so a -1 placeholder is saved as -1 unless getWaterCompat ran
        // before.
        statement.bindLong(10, entity.water);
        statement.bindLong(11, entity.waterGoal);
        // SQLite has no boolean type, so done is stored as 1 or 0.
        final int _tmp;
        _tmp = entity.done ? 1 : 0;
        statement.bindLong(12, _tmp);
        if (entity.imageJson == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.imageJson);
        }
        if (entity.coloringJson == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.coloringJson);
        }
        if (entity.exerciseJson == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.exerciseJson);
        }
      }
    };
    // Only habitRecordKey is bound; a record with a null key binds NULL, which never equals a row
    // under SQL's = operator, so nothing is deleted.
    this.__deletionAdapterOfHabitRecord = new EntityDeletionOrUpdateAdapter<HabitRecord>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `HabitRecord` WHERE `habitRecordKey` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final HabitRecord entity) {
        if (entity.habitRecordKey == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.habitRecordKey);
        }
      }
    };
  }

  /**
   * Skipping setTransactionSuccessful when handle throws makes endTransaction in finally roll
   * back.
   */
  @Override
  public void delete(final HabitRecord habitRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfHabitRecord.handle(habitRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the row id reported by SQLite for the written row; any exception rolls the transaction
   * back before it propagates.
   */
  @Override
  public long insertOrReplace(final HabitRecord habitRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfHabitRecord.insertAndReturnId(habitRecord);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes the whole list in one transaction, so one failing row undoes all rows of the call.
   */
  @Override
  public void insertOrReplace(final List<HabitRecord> habitRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHabitRecord.insert(habitRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every row, newest recordTime first; an empty table gives an empty list.
   */
  @Override
  public List<HabitRecord> getHabitRecordList() {
    final String _sql = "SELECT * FROM HabitRecord ORDER BY recordTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each index is looked up once by name, and a missing column throws before any row is read.
      final int _cursorIndexOfHabitRecordKey = CursorUtil.getColumnIndexOrThrow(_cursor, "habitRecordKey");
      final int _cursorIndexOfHabitKey = CursorUtil.getColumnIndexOrThrow(_cursor, "habitKey");
      final int _cursorIndexOfHabitSyncId = CursorUtil.getColumnIndexOrThrow(_cursor, "habitSyncId");
      final int _cursorIndexOfTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "times");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfDiaryJson = CursorUtil.getColumnIndexOrThrow(_cursor, "diaryJson");
      final int _cursorIndexOfWaterUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "waterUnit");
      final int _cursorIndexOfWater = CursorUtil.getColumnIndexOrThrow(_cursor, "water");
      final int _cursorIndexOfWaterGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "waterGoal");
      final int _cursorIndexOfDone = CursorUtil.getColumnIndexOrThrow(_cursor, "done");
      final int _cursorIndexOfImageJson = CursorUtil.getColumnIndexOrThrow(_cursor, "imageJson");
      final int _cursorIndexOfColoringJson = CursorUtil.getColumnIndexOrThrow(_cursor, "coloringJson");
      final int _cursorIndexOfExerciseJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exerciseJson");
      final List<HabitRecord> _result = new ArrayList<HabitRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HabitRecord _item;
        // The constructor stamps createTime with the current time, which the stored createTime
        // below overwrites; transient fields stay at their defaults.
        _item = new HabitRecord();
        if (_cursor.isNull(_cursorIndexOfHabitRecordKey)) {
          _item.habitRecordKey = null;
        } else {
          _item.habitRecordKey = _cursor.getLong(_cursorIndexOfHabitRecordKey);
        }
        if (_cursor.isNull(_cursorIndexOfHabitKey)) {
          _item.habitKey = null;
        } else {
          _item.habitKey = _cursor.getLong(_cursorIndexOfHabitKey);
        }
        if (_cursor.isNull(_cursorIndexOfHabitSyncId)) {
          _item.habitSyncId = null;
        } else {
          _item.habitSyncId = _cursor.getString(_cursorIndexOfHabitSyncId);
        }
        // times and recordTime are private, so they are set through setters while the public
        // fields are assigned directly.
        _item.setTimes(_cursor.getInt(_cursorIndexOfTimes));
        _item.setRecordTime(_cursor.getLong(_cursorIndexOfRecordTime));
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        if (_cursor.isNull(_cursorIndexOfDiaryJson)) {
          _item.diaryJson = null;
        } else {
          _item.diaryJson = _cursor.getString(_cursorIndexOfDiaryJson);
        }
        _item.waterUnit = _cursor.getInt(_cursorIndexOfWaterUnit);
        _item.water = _cursor.getInt(_cursorIndexOfWater);
        _item.waterGoal = _cursor.getInt(_cursorIndexOfWaterGoal);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDone);
        // Any non-zero value reads back as done.
        _item.done = _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfImageJson)) {
          _item.imageJson = null;
        } else {
          _item.imageJson = _cursor.getString(_cursorIndexOfImageJson);
        }
        if (_cursor.isNull(_cursorIndexOfColoringJson)) {
          _item.coloringJson = null;
        } else {
          _item.coloringJson = _cursor.getString(_cursorIndexOfColoringJson);
        }
        if (_cursor.isNull(_cursorIndexOfExerciseJson)) {
          _item.exerciseJson = null;
        } else {
          _item.exerciseJson = _cursor.getString(_cursorIndexOfExerciseJson);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query statement happen even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * HabitRecord needs no type converters, since every column is a primitive, boxed Long or String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
