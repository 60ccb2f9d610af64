/*
 * Stores HabitBean rows in a SQLite table through a Room database and reads them all back. Both
 * write methods share one insertion adapter, whose INSERT OR REPLACE statement binds the bean's 22
 * persistent fields by position, and each write runs inside its own transaction. The read maps
 * every result row onto a fresh HabitBean through its setters. The column names in the SQL, the
 * bind positions and the cursor reads must therefore stay aligned with the bean's fields. Booleans
 * go to and from the table as 1 or 0, and a null habitKey or null text becomes SQL NULL.
 */
package com.lanleno.database.habit.data;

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

@SuppressWarnings({"unchecked", "deprecation"})
public final class HabitBeanDao_Impl implements HabitBeanDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HabitBean> __insertionAdapterOfHabitBean;

  // The adapter built here holds the SQL and the binding used by both insertOrReplace overloads.
  public HabitBeanDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHabitBean = new EntityInsertionAdapter<HabitBean>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, SQLite deletes a row that conflicts on a unique column and inserts the
        // new one. Every column is overwritten from the bean rather than merged.
        return "INSERT OR REPLACE INTO `HabitBean` (`habitKey`,`localId`,`createTime`,`updateTime`,`category`,`title`,`desc`,`iconName`,`iconColor`,`timeList`,`reminderPhrase`,`reminderEnable`,`repeatWeekly`,`action`,`waterUnit`,`curTimes`,`curWater`,`curWaterGoal`,`moodValue`,`archived`,`added`,`removed`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final HabitBean entity) {
        // A null key is bound as NULL explicitly, because passing it to bindLong would unbox null
        // and throw.
        if (entity.getHabitKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getHabitKey());
        }
        if (entity.getLocalId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getLocalId());
        }
        statement.bindLong(3, entity.getCreateTime());
        statement.bindLong(4, entity.getUpdateTime());
        if (entity.getCategory() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCategory());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTitle());
        }
        if (entity.getDesc() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getDesc());
        }
        if (entity.getIconName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getIconName());
        }
        if (entity.getIconColor() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getIconColor());
        }
        if (entity.getTimeList() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getTimeList());
        }
        if (entity.getReminderPhrase() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getReminderPhrase());
        }
        // Booleans are stored as 1 or 0; getHabitBeanList turns any non-zero value back into true.
        final int _tmp = entity.isReminderEnable() ? 1 : 0;
        statement.bindLong(12, _tmp);
        if (entity.getRepeatWeekly() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getRepeatWeekly());
        }
        if (entity.getAction() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getAction());
        }
        statement.bindLong(15, entity.getWaterUnit());
        statement.bindLong(16, entity.getCurTimes());
        // curWater is stored as it is, including -1, which getCurWaterCompat converts only after
        // the row is read back.
        statement.bindLong(17, entity.getCurWater());
        statement.bindLong(18, entity.getCurWaterGoal());
        statement.bindLong(19, entity.getMoodValue());
        final int _tmp_1 = entity.isArchived() ? 1 : 0;
        statement.bindLong(20, _tmp_1);
        final int _tmp_2 = entity.isAdded() ? 1 : 0;
        statement.bindLong(21, _tmp_2);
        final int _tmp_3 = entity.isRemoved() ? 1 : 0;
        statement.bindLong(22, _tmp_3);
      }
    };
  }

  // Returns an empty list because every field maps directly to an integer or text column.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Long insertOrReplace(final HabitBean dataItem) {
    // Guards against running this blocking write inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the inserted row; after a replace, this is the id of the
      // newly inserted row.
      final Long _result = __insertionAdapterOfHabitBean.insertAndReturnId(dataItem);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // If setTransactionSuccessful was not reached, for example because the insert threw,
      // endTransaction rolls the write back and the exception still propagates.
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertOrReplace(final List<HabitBean> dataItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items go in one transaction, so a failure on any item rolls back the whole list. The
      // returned ids follow the order of the input list.
      final List<Long> _result = __insertionAdapterOfHabitBean.insertAndReturnIdsList(dataItem);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<HabitBean> getHabitBeanList() {
    // Has no WHERE or ORDER BY, so every row comes back, including archived and removed ones, in
    // whatever order SQLite returns them.
    final String _sql = "SELECT * FROM HabitBean";
    // Has zero bind arguments; this pooled query object is released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Passing false tells DBUtil not to copy the cursor, so rows are read from the live cursor,
    // which must be closed below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are resolved by name once, before the loop; a missing column throws here
      // instead of yielding -1.
      final int _cursorIndexOfHabitKey = CursorUtil.getColumnIndexOrThrow(_cursor, "habitKey");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfIconName = CursorUtil.getColumnIndexOrThrow(_cursor, "iconName");
      final int _cursorIndexOfIconColor = CursorUtil.getColumnIndexOrThrow(_cursor, "iconColor");
      final int _cursorIndexOfTimeList = CursorUtil.getColumnIndexOrThrow(_cursor, "timeList");
      final int _cursorIndexOfReminderPhrase = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderPhrase");
      final int _cursorIndexOfReminderEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderEnable");
      final int _cursorIndexOfRepeatWeekly = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatWeekly");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfWaterUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "waterUnit");
      final int _cursorIndexOfCurTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "curTimes");
      final int _cursorIndexOfCurWater = CursorUtil.getColumnIndexOrThrow(_cursor, "curWater");
      final int _cursorIndexOfCurWaterGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "curWaterGoal");
      final int _cursorIndexOfMoodValue = CursorUtil.getColumnIndexOrThrow(_cursor, "moodValue");
      final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
      final int _cursorIndexOfAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "added");
      final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "removed");
      // Presized to the row count so adding items does not reallocate.
      final List<HabitBean> _result = new ArrayList<HabitBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HabitBean _item;
        // Each row starts from the no-arg defaults, but every persistent field is set below, so
        // only the transient fields and result keep their defaults.
        _item = new HabitBean();
        final Long _tmpHabitKey;
        // The key is null-checked so that a NULL key stays null instead of being read as 0.
        if (_cursor.isNull(_cursorIndexOfHabitKey)) {
          _tmpHabitKey = null;
        } else {
          _tmpHabitKey = _cursor.getLong(_cursorIndexOfHabitKey);
        }
        _item.setHabitKey(_tmpHabitKey);
        final String _tmpLocalId;
        if (_cursor.isNull(_cursorIndexOfLocalId)) {
          _tmpLocalId = null;
        } else {
          _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId);
        }
        _item.setLocalId(_tmpLocalId);
        final long _tmpCreateTime;
        // Primitive columns are read without a null check, so a NULL in them arrives as the
        // cursor's default number rather than as null.
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final String _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        _item.setCategory(_tmpCategory);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpDesc;
        if (_cursor.isNull(_cursorIndexOfDesc)) {
          _tmpDesc = null;
        } else {
          _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        }
        _item.setDesc(_tmpDesc);
        final String _tmpIconName;
        if (_cursor.isNull(_cursorIndexOfIconName)) {
          _tmpIconName = null;
        } else {
          _tmpIconName = _cursor.getString(_cursorIndexOfIconName);
        }
        _item.setIconName(_tmpIconName);
        final String _tmpIconColor;
        if (_cursor.isNull(_cursorIndexOfIconColor)) {
          _tmpIconColor = null;
        } else {
          _tmpIconColor = _cursor.getString(_cursorIndexOfIconColor);
        }
        _item.setIconColor(_tmpIconColor);
        final String _tmpTimeList;
        if (_cursor.isNull(_cursorIndexOfTimeList)) {
          _tmpTimeList = null;
        } else {
          _tmpTimeList = _cursor.getString(_cursorIndexOfTimeList);
        }
        _item.setTimeList(_tmpTimeList);
        final String _tmpReminderPhrase;
        if (_cursor.isNull(_cursorIndexOfReminderPhrase)) {
          _tmpReminderPhrase = null;
        } else {
          _tmpReminderPhrase = _cursor.getString(_cursorIndexOfReminderPhrase);
        }
        _item.setReminderPhrase(_tmpReminderPhrase);
        final boolean _tmpReminderEnable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfReminderEnable);
        // Any non-zero integer reads as true, matching the 1 or 0 written by bind.
        _tmpReminderEnable = _tmp != 0;
        _item.setReminderEnable(_tmpReminderEnable);
        final String _tmpRepeatWeekly;
        if (_cursor.isNull(_cursorIndexOfRepeatWeekly)) {
          _tmpRepeatWeekly = null;
        } else {
          _tmpRepeatWeekly = _cursor.getString(_cursorIndexOfRepeatWeekly);
        }
        _item.setRepeatWeekly(_tmpRepeatWeekly);
        final String _tmpAction;
        if (_cursor.isNull(_cursorIndexOfAction)) {
          _tmpAction = null;
        } else {
          _tmpAction = _cursor.getString(_cursorIndexOfAction);
        }
        _item.setAction(_tmpAction);
        final int _tmpWaterUnit;
        _tmpWaterUnit = _cursor.getInt(_cursorIndexOfWaterUnit);
        _item.setWaterUnit(_tmpWaterUnit);
        final int _tmpCurTimes;
        _tmpCurTimes = _cursor.getInt(_cursorIndexOfCurTimes);
        _item.setCurTimes(_tmpCurTimes);
        final int _tmpCurWater;
        // A stored -1 comes back unchanged; the conversion happens only in getCurWaterCompat.
        _tmpCurWater = _cursor.getInt(_cursorIndexOfCurWater);
        _item.setCurWater(_tmpCurWater);
        final int _tmpCurWaterGoal;
        _tmpCurWaterGoal = _cursor.getInt(_cursorIndexOfCurWaterGoal);
        _item.setCurWaterGoal(_tmpCurWaterGoal);
        final int _tmpMoodValue;
        _tmpMoodValue = _cursor.getInt(_cursorIndexOfMoodValue);
        _item.setMoodValue(_tmpMoodValue);
        final boolean _tmpArchived;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfArchived);
        _tmpArchived = _tmp_1 != 0;
        _item.setArchived(_tmpArchived);
        final boolean _tmpAdded;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfAdded);
        _tmpAdded = _tmp_2 != 0;
        _item.setAdded(_tmpAdded);
        final boolean _tmpRemoved;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfRemoved);
        _tmpRemoved = _tmp_3 != 0;
        _item.setRemoved(_tmpRemoved);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even if reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
