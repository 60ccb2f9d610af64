/*
 * Room-style data access for the ActBean table, built on one RoomDatabase. A single insertion
 * adapter holds the INSERT OR REPLACE statement and binds a bean's eight columns in order. The
 * query path maps every cursor row back into a new bean, ordered by sortIndex. Both insert paths
 * run inside their own transaction, which is committed only after the adapter returns its ids and
 * is always ended in finally. The bind order in the adapter and the column reads in the query must
 * stay in step with the table's columns.
 */
package com.lanleno.database.act.data;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ActBeanDao_Impl implements ActBeanDao {
  private final RoomDatabase __db;

  // Shared by both insert methods; it reuses its compiled statement for each bind.
  private final EntityInsertionAdapter __insertionAdapterOfActBean;

  public ActBeanDao_Impl(RoomDatabase database) {
    __db = database;
    this.__insertionAdapterOfActBean = new EntityInsertionAdapter<ActBean>(database) {
      @Override
      public String createQuery() {
        // REPLACE means a row that collides with an existing key or unique value is deleted and
        // written again instead of failing.
        return "INSERT OR REPLACE INTO `ActBean` (`actKey`,`actSyncId`,`groupSyncId`,`actShowName`,`iconName`,`createByApp`,`sortIndex`,`updateTime`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ActBean entity) {
        // Nullable columns bind SQL NULL explicitly, because binding a null String or Long
        // directly is not allowed.
        if (entity.getActKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getActKey());
        }
        if (entity.getActSyncId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getActSyncId());
        }
        if (entity.getGroupSyncId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getGroupSyncId());
        }
        if (entity.getActShowName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getActShowName());
        }
        if (entity.getIconName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getIconName());
        }
        // The boolean is stored as 1 or 0 and read back as true for any non-zero value.
        final int _tmp;
        _tmp = entity.isCreateByApp() ? 1 : 0;
        statement.bindLong(6, _tmp);
        statement.bindLong(7, entity.getSortIndex());
        // getSyncUpdateTime returns the same updateTime field that the query sets through
        // setUpdateTime.
        statement.bindLong(8, entity.getSyncUpdateTime());
      }
    };
  }

  // The table needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<ActBean> getActBeanList() {
    final String _sql = "SELECT * FROM ActBean ORDER BY sortIndex ASC";
    // The query takes no bind arguments; the statement is taken from Room's pool and released in
    // finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room throws if this blocking call runs inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // false asks for no cursor copy, and null means there is no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, and a missing column throws instead of reading
      // the wrong data.
      final int _cursorIndexOfActKey = CursorUtil.getColumnIndexOrThrow(_cursor, "actKey");
      final int _cursorIndexOfActSyncId = CursorUtil.getColumnIndexOrThrow(_cursor, "actSyncId");
      final int _cursorIndexOfGroupSyncId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupSyncId");
      final int _cursorIndexOfActShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "actShowName");
      final int _cursorIndexOfIconName = CursorUtil.getColumnIndexOrThrow(_cursor, "iconName");
      final int _cursorIndexOfCreateByApp = CursorUtil.getColumnIndexOrThrow(_cursor, "createByApp");
      final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortIndex");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final List<ActBean> _result = new ArrayList<ActBean>(_cursor.getCount());
      // Each row gives a fresh bean; nullable columns are checked with isNull, and primitive
      // columns are read directly. An empty table returns an empty list.
      while (_cursor.moveToNext()) {
        final ActBean _item;
        _item = new ActBean();
        final Long _tmpActKey;
        if (_cursor.isNull(_cursorIndexOfActKey)) {
          _tmpActKey = null;
        } else {
          _tmpActKey = _cursor.getLong(_cursorIndexOfActKey);
        }
        _item.setActKey(_tmpActKey);
        final String _tmpActSyncId;
        if (_cursor.isNull(_cursorIndexOfActSyncId)) {
          _tmpActSyncId = null;
        } else {
          _tmpActSyncId = _cursor.getString(_cursorIndexOfActSyncId);
        }
        _item.setActSyncId(_tmpActSyncId);
        final String _tmpGroupSyncId;
        if (_cursor.isNull(_cursorIndexOfGroupSyncId)) {
          _tmpGroupSyncId = null;
        } else {
          _tmpGroupSyncId = _cursor.getString(_cursorIndexOfGroupSyncId);
        }
        _item.setGroupSyncId(_tmpGroupSyncId);
        final String _tmpActShowName;
        if (_cursor.isNull(_cursorIndexOfActShowName)) {
          _tmpActShowName = null;
        } else {
          _tmpActShowName = _cursor.getString(_cursorIndexOfActShowName);
        }
        _item.setActShowName(_tmpActShowName);
        final String _tmpIconName;
        if (_cursor.isNull(_cursorIndexOfIconName)) {
          _tmpIconName = null;
        } else {
          _tmpIconName = _cursor.getString(_cursorIndexOfIconName);
        }
        _item.setIconName(_tmpIconName);
        final boolean _tmpCreateByApp;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCreateByApp);
        _tmpCreateByApp = _tmp != 0;
        _item.setCreateByApp(_tmpCreateByApp);
        final int _tmpSortIndex;
        _tmpSortIndex = _cursor.getInt(_cursorIndexOfSortIndex);
        _item.setSortIndex(_tmpSortIndex);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when mapping throws, so the cursor and pooled statement are never leaked.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Long insertOrReplace(final ActBean entity) {
    __db.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // change back.
    __db.beginTransaction();
    try {
      // Returns the SQLite rowid of the written row.
      final Long _result = __insertionAdapterOfActBean.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertOrReplace(final List<ActBean> entityList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All beans are written in one transaction, so either every row is stored or none is; ids
      // come back in list order. The cast widens the list to the raw adapter's element type.
      final List<Long> _result = __insertionAdapterOfActBean.insertAndReturnIdsList((Collection<Object>) (Collection) entityList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
