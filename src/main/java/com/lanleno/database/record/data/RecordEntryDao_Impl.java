/*
 * Loads every mood record with its acts in one transaction. A first pass over the record rows
 * collects an empty act list per key. One join query then fills those lists from the link rows,
 * and a second pass over the same cursor builds each entry around its filled list. Rows with the
 * deleted flag set are returned too, since the query has no filter.
 */
package com.lanleno.database.record.data;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.lanleno.database.act.data.ActBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecordEntryDao_Impl implements RecordEntryDao {
  private final RoomDatabase __db;

  public RecordEntryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<RecordEntry> getRecordEntryList() {
    // There is no ORDER BY, so the entries come in whatever order SQLite returns the rows.
    final String _sql = "SELECT * FROM RecordBean";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The records and their act lists are read in one transaction, so both come from one snapshot.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // Each lookup throws if its column is missing, so a table without one of these columns
        // fails before any row is read.
        final int _cursorIndexOfRecordKey = CursorUtil.getColumnIndexOrThrow(_cursor, "recordKey");
        final int _cursorIndexOfMoodName = CursorUtil.getColumnIndexOrThrow(_cursor, "moodName");
        final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
        final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
        final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
        final int _cursorIndexOfWriteJson = CursorUtil.getColumnIndexOrThrow(_cursor, "writeJson");
        final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
        // Maps each recordKey to the act list that will end up in that record's entry.
        final LongSparseArray<ArrayList<ActBean>> _collectionActBeans = new LongSparseArray<ArrayList<ActBean>>();
        // First pass: one empty act list per record key.
        while (_cursor.moveToNext()) {
          // A row with a null key gets no list here and receives an empty act list later.
          if (!_cursor.isNull(_cursorIndexOfRecordKey)) {
            final long _tmpKey = _cursor.getLong(_cursorIndexOfRecordKey);
            // A repeated key reuses the first list, so the link query sees each key once.
            if (_collectionActBeans.get(_tmpKey) == null) {
              _collectionActBeans.put(_tmpKey, new ArrayList<ActBean>());
            }
          }
        }
        // Rewinds to before the first row, so the second loop's moveToNext starts at row one
        // again.
        _cursor.moveToPosition(-1);
        // Must run before the second pass, because the entries take the lists from the map as they
        // are at that point.
        __fetchRelationshipActBeanAscomLanlenoDatabaseActDataActBean(_collectionActBeans);
        final List<RecordEntry> _result = new ArrayList<RecordEntry>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final RecordBean _tmpRecordBean;
          _tmpRecordBean = new RecordBean();
          if (_cursor.isNull(_cursorIndexOfRecordKey)) {
            _tmpRecordBean.setRecordKey(null);
          } else {
            _tmpRecordBean.setRecordKey(_cursor.getLong(_cursorIndexOfRecordKey));
          }
          if (_cursor.isNull(_cursorIndexOfMoodName)) {
            _tmpRecordBean.setMoodName(null);
          } else {
            _tmpRecordBean.setMoodName(_cursor.getString(_cursorIndexOfMoodName));
          }
          _tmpRecordBean.setRecordTime(_cursor.getLong(_cursorIndexOfRecordTime));
          _tmpRecordBean.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
          _tmpRecordBean.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
          if (_cursor.isNull(_cursorIndexOfWriteJson)) {
            _tmpRecordBean.setWriteJson(null);
          } else {
            _tmpRecordBean.setWriteJson(_cursor.getString(_cursorIndexOfWriteJson));
          }
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfDeleted);
          _tmpRecordBean.setDeleted(_tmp != 0);
          ArrayList<ActBean> _tmpActBeansCollection = null;
          if (!_cursor.isNull(_cursorIndexOfRecordKey)) {
            _tmpActBeansCollection = _collectionActBeans.get(_cursor.getLong(_cursorIndexOfRecordKey));
          }
          // A record with a null key or without a list falls back to a fresh empty list, so
          // actBeans is never null here.
          if (_tmpActBeansCollection == null) {
            _tmpActBeansCollection = new ArrayList<ActBean>();
          }
          final RecordEntry _item;
          _item = new RecordEntry();
          _item.recordBean = _tmpRecordBean;
          // Assigned directly rather than through setActBeans, so the entry keeps the very list
          // the map filled, not a copy.
          _item.actBeans = _tmpActBeansCollection;
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // Closes the cursor and returns the statement to Room's pool even when reading throws.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Fills each record's act list through the RecordActRef link rows, in the links' index order.
  private void __fetchRelationshipActBeanAscomLanlenoDatabaseActDataActBean(
      @NonNull final LongSparseArray<ArrayList<ActBean>> _map) {
    // With no keys there is nothing to query, which also avoids an empty IN () list.
    if (_map.isEmpty()) {
      return;
    }
    // Larger key sets go in batches of at most MAX_BIND_PARAMETER_CNT keys.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Splits the keys into batches and calls itself on each batch. The batch maps hold the same
      // list objects, so filling a batch fills the caller's lists. With Room's limit of 999, 2,100
      // keys go as batches of 999, 999 and 102.
      LongSparseArray<ArrayList<ActBean>> _tmpInnerMap = new LongSparseArray<ArrayList<ActBean>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full batch is sent at once, and a new map is started for the next keys.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipActBeanAscomLanlenoDatabaseActDataActBean(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<ActBean>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipActBeanAscomLanlenoDatabaseActDataActBean(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The inner join drops links whose act row no longer exists, and records without links keep
    // their empty list.
    _stringBuilder.append("SELECT `ActBean`.`actKey` AS `actKey`,`ActBean`.`actSyncId` AS `actSyncId`,`ActBean`.`groupSyncId` AS `groupSyncId`,`ActBean`.`actShowName` AS `actShowName`,`ActBean`.`iconName` AS `iconName`,`ActBean`.`createByApp` AS `createByApp`,`ActBean`.`sortIndex` AS `sortIndex`,`ActBean`.`updateTime` AS `updateTime`,_junction.`recordKey` FROM `RecordActRef` AS _junction INNER JOIN `ActBean` ON (_junction.`actKey` = `ActBean`.`actKey`) WHERE _junction.`recordKey` IN (");
    final int _inputSize = _map.size();
    // One placeholder per key, so the number of bound arguments matches _argCount.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Ordering by the link index means each list is appended in index order: links with index 2, 0
    // and 1 come back as 0, 1 and 2.
    _stringBuilder.append(") ORDER BY _junction.`index` ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the keys from position 1, in the map's key order.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The junction's recordKey is the last column.
      final int _itemKeyIndex = 8;
      // These positions follow the column order in the SELECT above, so changing that list means
      // changing these numbers.
      final int _cursorIndexOfActKey = 0;
      final int _cursorIndexOfActSyncId = 1;
      final int _cursorIndexOfGroupSyncId = 2;
      final int _cursorIndexOfActShowName = 3;
      final int _cursorIndexOfIconName = 4;
      final int _cursorIndexOfCreateByApp = 5;
      final int _cursorIndexOfSortIndex = 6;
      final int _cursorIndexOfUpdateTime = 7;
      while (_cursor.moveToNext()) {
        // Rows whose key is null or not in this batch's map are skipped.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          final ArrayList<ActBean> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final ActBean _item_1;
            _item_1 = new ActBean();
            if (_cursor.isNull(_cursorIndexOfActKey)) {
              _item_1.setActKey(null);
            } else {
              _item_1.setActKey(_cursor.getLong(_cursorIndexOfActKey));
            }
            if (_cursor.isNull(_cursorIndexOfActSyncId)) {
              _item_1.setActSyncId(null);
            } else {
              _item_1.setActSyncId(_cursor.getString(_cursorIndexOfActSyncId));
            }
            if (_cursor.isNull(_cursorIndexOfGroupSyncId)) {
              _item_1.setGroupSyncId(null);
            } else {
              _item_1.setGroupSyncId(_cursor.getString(_cursorIndexOfGroupSyncId));
            }
            if (_cursor.isNull(_cursorIndexOfActShowName)) {
              _item_1.setActShowName(null);
            } else {
              _item_1.setActShowName(_cursor.getString(_cursorIndexOfActShowName));
            }
            if (_cursor.isNull(_cursorIndexOfIconName)) {
              _item_1.setIconName(null);
            } else {
              _item_1.setIconName(_cursor.getString(_cursorIndexOfIconName));
            }
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCreateByApp);
            _item_1.setCreateByApp(_tmp != 0);
            _item_1.setSortIndex(_cursor.getInt(_cursorIndexOfSortIndex));
            _item_1.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
            // Rows arrive in index order, so the list keeps the acts' saved order.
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
}
