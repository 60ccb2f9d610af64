/*
 * Stores and reads ActGroupBean rows through Room. The constructor builds one insertion adapter
 * around an INSERT OR REPLACE statement that binds a bean's seven fields, and both insertOrReplace
 * overloads run that adapter inside a transaction on the shared database. getActGroupBeanList
 * reads every row back into beans, matching columns by name and turning stored 0/1 integers back
 * into booleans. Each method first asserts that it is not running inside a suspending transaction.
 */
package com.lanleno.database.act.data;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityInsertionAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class ActGroupDao_Impl implements ActGroupDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ActGroupBean> __insertionAdapterOfActGroupBean;

  public ActGroupDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // The adapter is built once and reused for every insert; with OR REPLACE, a row that conflicts
    // is replaced instead of raising an error.
    this.__insertionAdapterOfActGroupBean = new EntityInsertionAdapter<ActGroupBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ActGroupBean` (`groupKey`,`groupSyncId`,`groupShowName`,`groupSortIndex`,`checked`,`createByApp`,`updateTime`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final ActGroupBean entity) {
        // Nullable fields bind SQL NULL, and positions 1 to 7 follow the column order in
        // createQuery, so adding a column means changing both together.
        if (entity.groupKey == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.groupKey);
        }
        if (entity.groupSyncId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.groupSyncId);
        }
        if (entity.groupShowName == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.groupShowName);
        }
        // Primitive fields can't be null and bind directly; booleans are stored as integers, so
        // checked=true binds 1 and false binds 0.
        statement.bindLong(4, entity.groupSortIndex);
        final int _tmp = entity.checked ? 1 : 0;
        statement.bindLong(5, _tmp);
        final int _tmp_1 = entity.createByApp ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        statement.bindLong(7, entity.updateTime);
      }
    };
  }

  /**
   * Returns an empty list because every field maps straight to a SQLite type without a converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<ActGroupBean> getActGroupBeanList() {
    final String _sql = "SELECT * FROM ActGroupBean";
    // Takes a pooled statement with zero bind arguments, which the finally block hands back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor and the pooled statement are both released in finally, even if mapping a row
    // throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are found by name once, before the loop, and a missing column throws
      // instead of reading the wrong one.
      final int _cursorIndexOfGroupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "groupKey");
      final int _cursorIndexOfGroupSyncId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupSyncId");
      final int _cursorIndexOfGroupShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupShowName");
      final int _cursorIndexOfGroupSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "groupSortIndex");
      final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
      final int _cursorIndexOfCreateByApp = CursorUtil.getColumnIndexOrThrow(_cursor, "createByApp");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      // Sized to the row count, so an empty table yields an empty list, never null.
      final List<ActGroupBean> _result = new ArrayList<ActGroupBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ActGroupBean _item;
        _item = new ActGroupBean();
        // Checking isNull first keeps a NULL key as null instead of the 0 that getLong would
        // return.
        if (_cursor.isNull(_cursorIndexOfGroupKey)) {
          _item.groupKey = null;
        } else {
          _item.groupKey = _cursor.getLong(_cursorIndexOfGroupKey);
        }
        if (_cursor.isNull(_cursorIndexOfGroupSyncId)) {
          _item.groupSyncId = null;
        } else {
          _item.groupSyncId = _cursor.getString(_cursorIndexOfGroupSyncId);
        }
        if (_cursor.isNull(_cursorIndexOfGroupShowName)) {
          _item.groupShowName = null;
        } else {
          _item.groupShowName = _cursor.getString(_cursorIndexOfGroupShowName);
        }
        _item.groupSortIndex = _cursor.getInt(_cursorIndexOfGroupSortIndex);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfChecked);
        // Any nonzero value reads back as true, e.g. 1 gives true and 0 gives false.
        _item.checked = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCreateByApp);
        _item.createByApp = _tmp_1 != 0;
        _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long insertOrReplace(final ActGroupBean actGroupBean) {
    // Returns the row id of the written row; if the insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the insert back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfActGroupBean.insertAndReturnId(actGroupBean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertOrReplace(final List<ActGroupBean> actGroupBeanList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfActGroupBean.insertAndReturnIdsList(actGroupBeanList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
