/*
 * Loads groups together with their events. Each query reads ActGroupBean rows and collects every
 * non-null groupSyncId as a key in an ArrayMap of empty lists. The private helper then runs an IN
 * query on ActBean, in batches of at most 999 keys, and appends each event row to the list for its
 * groupSyncId. The group cursor is rewound and walked a second time to build one ActGroupEntry per
 * row with its filled list attached. Both reads run inside one transaction, so the group and event
 * queries see the same data.
 */
package com.lanleno.database.act.data;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import androidx.collection.ArrayMap;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

public final class ActGroupEntryDao_Impl implements ActGroupEntryDao {
  private final RoomDatabase __db;

  public ActGroupEntryDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
  }

  /**
   * Fills the lists already held in _map in place and returns nothing; a key with no matching
   * event keeps its empty list.
   */
  private void __fetchRelationshipActBeanAscomMoodtrackerDatabaseActDataActBean(
      final ArrayMap<String, ArrayList<ActBean>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to look up, so no query runs.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Query in batches of at most 999 keys
    if (_map.size() > 999) {
      ArrayMap<String, ArrayList<ActBean>> _tmpInnerMap = new ArrayMap<String, ArrayList<ActBean>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipActBeanAscomMoodtrackerDatabaseActDataActBean(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<ActBean>>(999);
          _tmpIndex = 0;
        }
      }
      // Sends the last, partial chunk; it is skipped when the size is an exact multiple of 999.
      if (_tmpIndex > 0) {
        __fetchRelationshipActBeanAscomMoodtrackerDatabaseActDataActBean(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The columns are listed in a fixed order, which is what lets the indexes 0 to 7 below be
    // fixed numbers.
    _stringBuilder.append("SELECT `actKey`,`actSyncId`,`groupSyncId`,`actShowName`,`iconName`,`createByApp`,`sortIndex`,`updateTime` FROM `ActBean` WHERE `groupSyncId` IN (");
    final int _inputSize = __mapKeySet.size();
    // Adds one "?" placeholder per key, separated by commas, to match the bind loop below.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Bind positions start at 1 and follow the key set's iteration order.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the result has no groupSyncId column, no rows can be matched to a group, and the
      // finally block still closes the cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "groupSyncId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfActKey = 0;
      final int _cursorIndexOfActSyncId = 1;
      final int _cursorIndexOfGroupSyncId = 2;
      final int _cursorIndexOfActShowName = 3;
      final int _cursorIndexOfIconName = 4;
      final int _cursorIndexOfCreateByApp = 5;
      final int _cursorIndexOfSortIndex = 6;
      final int _cursorIndexOfUpdateTime = 7;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        // Rows whose groupSyncId is NULL, or is not a requested key, are dropped rather than added
        // to any list.
        if (_tmpKey != null) {
          final ArrayList<ActBean> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final ActBean _item_1;
            _item_1 = new ActBean();
            if (_cursor.isNull(_cursorIndexOfActKey)) {
              _item_1.actKey = null;
            } else {
              _item_1.actKey = _cursor.getLong(_cursorIndexOfActKey);
            }
            if (_cursor.isNull(_cursorIndexOfActSyncId)) {
              _item_1.actSyncId = null;
            } else {
              _item_1.actSyncId = _cursor.getString(_cursorIndexOfActSyncId);
            }
            if (_cursor.isNull(_cursorIndexOfGroupSyncId)) {
              _item_1.groupSyncId = null;
            } else {
              _item_1.groupSyncId = _cursor.getString(_cursorIndexOfGroupSyncId);
            }
            if (_cursor.isNull(_cursorIndexOfActShowName)) {
              _item_1.actShowName = null;
            } else {
              _item_1.actShowName = _cursor.getString(_cursorIndexOfActShowName);
            }
            if (_cursor.isNull(_cursorIndexOfIconName)) {
              _item_1.iconName = null;
            } else {
              _item_1.iconName = _cursor.getString(_cursorIndexOfIconName);
            }
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCreateByApp);
            _item_1.createByApp = _tmp != 0;
            _item_1.sortIndex = _cursor.getInt(_cursorIndexOfSortIndex);
            _item_1.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            // Appends to the shared list, so two events with the same groupSyncId both end up in
            // that group's entry.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public ActGroupEntry getActGroupEntry(final long groupKey) {
    final String _sql = "SELECT * FROM ActGroupBean WHERE groupKey = ?";
    // One bind argument, the groupKey to match.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupKey);
    __db.assertNotSuspendingTransaction();
    // One transaction covers the group query and the event query, so events can't change between
    // them.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfGroupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "groupKey");
        final int _cursorIndexOfGroupSyncId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupSyncId");
        final int _cursorIndexOfGroupShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupShowName");
        final int _cursorIndexOfGroupSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "groupSortIndex");
        final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
        final int _cursorIndexOfCreateByApp = CursorUtil.getColumnIndexOrThrow(_cursor, "createByApp");
        final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
        final ArrayMap<String, ArrayList<ActBean>> _collectionActBean = new ArrayMap<String, ArrayList<ActBean>>();
        // The first pass only gathers keys; rows with the same groupSyncId share one list, and
        // NULL ids get no entry.
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfGroupSyncId)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfGroupSyncId);
            ArrayList<ActBean> _tmpActBeanCollection = _collectionActBean.get(_tmpKey);
            if (_tmpActBeanCollection == null) {
              _tmpActBeanCollection = new ArrayList<ActBean>();
              _collectionActBean.put(_tmpKey, _tmpActBeanCollection);
            }
          }
        }
        // Rewinds to before the first row so moveToFirst can read the group after the event
        // lookup.
        _cursor.moveToPosition(-1);
        // Must run before entries are built, because each entry takes its list straight from this
        // map.
        __fetchRelationshipActBeanAscomMoodtrackerDatabaseActDataActBean(_collectionActBean);
        final ActGroupEntry _result;
        // No row with this key gives a null result instead of an empty entry.
        if (_cursor.moveToFirst()) {
          final ActGroupBean _tmpActGroup;
          // The group itself is left null only when all seven columns are NULL.
          if (_cursor.isNull(_cursorIndexOfGroupKey) && _cursor.isNull(_cursorIndexOfGroupSyncId) && _cursor.isNull(_cursorIndexOfGroupShowName) && _cursor.isNull(_cursorIndexOfGroupSortIndex) && _cursor.isNull(_cursorIndexOfChecked) && _cursor.isNull(_cursorIndexOfCreateByApp) && _cursor.isNull(_cursorIndexOfUpdateTime)) {
            _tmpActGroup = null;
          } else {
            _tmpActGroup = new ActGroupBean();
            if (_cursor.isNull(_cursorIndexOfGroupKey)) {
              _tmpActGroup.groupKey = null;
            } else {
              _tmpActGroup.groupKey = _cursor.getLong(_cursorIndexOfGroupKey);
            }
            if (_cursor.isNull(_cursorIndexOfGroupSyncId)) {
              _tmpActGroup.groupSyncId = null;
            } else {
              _tmpActGroup.groupSyncId = _cursor.getString(_cursorIndexOfGroupSyncId);
            }
            if (_cursor.isNull(_cursorIndexOfGroupShowName)) {
              _tmpActGroup.groupShowName = null;
            } else {
              _tmpActGroup.groupShowName = _cursor.getString(_cursorIndexOfGroupShowName);
            }
            _tmpActGroup.groupSortIndex = _cursor.getInt(_cursorIndexOfGroupSortIndex);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfChecked);
            _tmpActGroup.checked = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCreateByApp);
            _tmpActGroup.createByApp = _tmp_1 != 0;
            _tmpActGroup.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
          }
          // A group with a NULL groupSyncId, or with no events, still gets a non-null empty list.
          ArrayList<ActBean> _tmpActBeansCollection = null;
          if (!_cursor.isNull(_cursorIndexOfGroupSyncId)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfGroupSyncId);
            _tmpActBeansCollection = _collectionActBean.get(_tmpKey_1);
          }
          if (_tmpActBeansCollection == null) {
            _tmpActBeansCollection = new ArrayList<ActBean>();
          }
          _result = new ActGroupEntry();
          _result.setActGroup(_tmpActGroup);
          _result.setActBeans(_tmpActBeansCollection);
        } else {
          _result = null;
        }
        // Marked successful only after the mapping finishes; if anything throws before this,
        // endTransaction rolls back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ActGroupEntry> getActGroupEntryList() {
    // Sorting in SQL means the returned list is already in ascending groupSortIndex order.
    final String _sql = "SELECT * FROM ActGroupBean ORDER BY groupSortIndex ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfGroupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "groupKey");
        final int _cursorIndexOfGroupSyncId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupSyncId");
        final int _cursorIndexOfGroupShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupShowName");
        final int _cursorIndexOfGroupSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "groupSortIndex");
        final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
        final int _cursorIndexOfCreateByApp = CursorUtil.getColumnIndexOrThrow(_cursor, "createByApp");
        final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
        final ArrayMap<String, ArrayList<ActBean>> _collectionActBean = new ArrayMap<String, ArrayList<ActBean>>();
        // Collects keys from all groups first, so the events for every group come from the one
        // batched lookup instead of one query per group.
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfGroupSyncId)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfGroupSyncId);
            ArrayList<ActBean> _tmpActBeanCollection = _collectionActBean.get(_tmpKey);
            if (_tmpActBeanCollection == null) {
              _tmpActBeanCollection = new ArrayList<ActBean>();
              _collectionActBean.put(_tmpKey, _tmpActBeanCollection);
            }
          }
        }
        // Rewinds so the second loop's moveToNext starts again from the first group row.
        _cursor.moveToPosition(-1);
        __fetchRelationshipActBeanAscomMoodtrackerDatabaseActDataActBean(_collectionActBean);
        // Sized to the row count; an empty table returns an empty list, not null.
        final List<ActGroupEntry> _result = new ArrayList<ActGroupEntry>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final ActGroupEntry _item;
          final ActGroupBean _tmpActGroup;
          if (_cursor.isNull(_cursorIndexOfGroupKey) && _cursor.isNull(_cursorIndexOfGroupSyncId) && _cursor.isNull(_cursorIndexOfGroupShowName) && _cursor.isNull(_cursorIndexOfGroupSortIndex) && _cursor.isNull(_cursorIndexOfChecked) && _cursor.isNull(_cursorIndexOfCreateByApp) && _cursor.isNull(_cursorIndexOfUpdateTime)) {
            _tmpActGroup = null;
          } else {
            _tmpActGroup = new ActGroupBean();
            if (_cursor.isNull(_cursorIndexOfGroupKey)) {
              _tmpActGroup.groupKey = null;
            } else {
              _tmpActGroup.groupKey = _cursor.getLong(_cursorIndexOfGroupKey);
            }
            if (_cursor.isNull(_cursorIndexOfGroupSyncId)) {
              _tmpActGroup.groupSyncId = null;
            } else {
              _tmpActGroup.groupSyncId = _cursor.getString(_cursorIndexOfGroupSyncId);
            }
            if (_cursor.isNull(_cursorIndexOfGroupShowName)) {
              _tmpActGroup.groupShowName = null;
            } else {
              _tmpActGroup.groupShowName = _cursor.getString(_cursorIndexOfGroupShowName);
            }
            _tmpActGroup.groupSortIndex = _cursor.getInt(_cursorIndexOfGroupSortIndex);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfChecked);
            _tmpActGroup.checked = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCreateByApp);
            _tmpActGroup.createByApp = _tmp_1 != 0;
            _tmpActGroup.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
          }
          ArrayList<ActBean> _tmpActBeansCollection = null;
          // Same-id groups get the same list object, so two entries sharing a groupSyncId share
          // one event list.
          if (!_cursor.isNull(_cursorIndexOfGroupSyncId)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfGroupSyncId);
            _tmpActBeansCollection = _collectionActBean.get(_tmpKey_1);
          }
          if (_tmpActBeansCollection == null) {
            _tmpActBeansCollection = new ArrayList<ActBean>();
          }
          _item = new ActGroupEntry();
          _item.setActGroup(_tmpActGroup);
          _item.setActBeans(_tmpActBeansCollection);
          _result.add(_item);
        }
        // Commits only after every row is mapped; an exception skips this, and endTransaction in
        // the outer finally rolls back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }
}
