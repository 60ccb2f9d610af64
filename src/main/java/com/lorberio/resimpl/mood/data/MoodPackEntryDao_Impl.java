/*
 * Reads mood packs from the MoodPackBean table, each paired with the MoodBean rows that share its
 * packName. It can return them once or as LiveData that reruns the read whenever either table
 * changes. Both query methods walk one cursor twice inside a transaction. The first pass collects
 * the distinct packName values as keys of a map to empty lists, and the private fetch method fills
 * those lists with IN queries. The second pass builds one MoodPackEntry per row and attaches the
 * list for its packName.
 */
package com.lorberio.resimpl.mood.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import androidx.collection.ArrayMap;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

public final class MoodPackEntryDao_Impl implements MoodPackEntryDao {
  /**
   * Database that runs every query and transaction here; set once by the constructor.
   */
  private final RoomDatabase __db;

  public MoodPackEntryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<MoodPackEntry> getMoodPackEntryList() {
    final String _sql = "SELECT * FROM  MoodPackBean";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room's guard against running this blocking read inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The pack rows and their related MoodBean rows are read in one transaction, so both queries
    // see the same data.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // Columns are found by name, and a missing column throws instead of reading the wrong
        // index.
        final int _cursorIndexOfMoodPckKey = CursorUtil.getColumnIndexOrThrow(_cursor, "moodPckKey");
        final int _cursorIndexOfPackName = CursorUtil.getColumnIndexOrThrow(_cursor, "packName");
        final int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "showName");
        final int _cursorIndexOfPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "premium");
        final int _cursorIndexOfNewMood = CursorUtil.getColumnIndexOrThrow(_cursor, "newMood");
        final int _cursorIndexOfFirstShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "firstShowTime");
        // Keyed by packName; the lists start empty and are filled in place by the fetch method.
        final ArrayMap<String, ArrayList<MoodBean>> _collectionMoodBeans = new ArrayMap<String, ArrayList<MoodBean>>();
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfPackName)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfPackName);
            ArrayList<MoodBean> _tmpCollection = _collectionMoodBeans.get(_tmpKey);
            // Two pack rows with the same packName share one list, and both entries later get that
            // same list object.
            if (_tmpCollection == null) {
              _tmpCollection = new ArrayList<MoodBean>();
              _collectionMoodBeans.put(_tmpKey, _tmpCollection);
            }
          }
        }
        // Rewinds to before the first row so the second loop's moveToNext starts at row 0 again.
        _cursor.moveToPosition(-1);
        // Must run before the second pass, which only reads the lists this call has filled.
        __fetchRelationshipMoodBeanAscomLorberioResimplMoodDataMoodBean(_collectionMoodBeans);
        final List<MoodPackEntry> _result = new ArrayList<MoodPackEntry>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final MoodPackEntry _item;
          final MoodPackBean _tmpMoodPack;
          // A MoodPackBean is built unless every column in the row is NULL; in that case the entry
          // has a null moodPack but still gets a moodBeans list.
          if (!(_cursor.isNull(_cursorIndexOfMoodPckKey) && _cursor.isNull(_cursorIndexOfPackName) && _cursor.isNull(_cursorIndexOfShowName) && _cursor.isNull(_cursorIndexOfPremium) && _cursor.isNull(_cursorIndexOfNewMood) && _cursor.isNull(_cursorIndexOfFirstShowTime))) {
            _tmpMoodPack = new MoodPackBean();
            if (_cursor.isNull(_cursorIndexOfMoodPckKey)) {
              _tmpMoodPack.moodPckKey = null;
            } else {
              _tmpMoodPack.moodPckKey = _cursor.getLong(_cursorIndexOfMoodPckKey);
            }
            if (_cursor.isNull(_cursorIndexOfPackName)) {
              _tmpMoodPack.packName = null;
            } else {
              _tmpMoodPack.packName = _cursor.getString(_cursorIndexOfPackName);
            }
            if (_cursor.isNull(_cursorIndexOfShowName)) {
              _tmpMoodPack.showName = null;
            } else {
              _tmpMoodPack.showName = _cursor.getString(_cursorIndexOfShowName);
            }
            final int _tmp;
            // Booleans are stored as integers, and any nonzero value means true; a NULL reads as
            // 0, so it becomes false.
            _tmp = _cursor.getInt(_cursorIndexOfPremium);
            _tmpMoodPack.premium = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfNewMood);
            _tmpMoodPack.setNewMood(_tmp_1 != 0);
            _tmpMoodPack.setFirstShowTime(_cursor.getLong(_cursorIndexOfFirstShowTime));
          } else {
            _tmpMoodPack = null;
          }
          final ArrayList<MoodBean> _tmpMoodBeansCollection;
          // Uses the same packName key as the first pass, so a non-null name always finds the list
          // made there.
          if (!_cursor.isNull(_cursorIndexOfPackName)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfPackName);
            _tmpMoodBeansCollection = _collectionMoodBeans.get(_tmpKey_1);
          } else {
            _tmpMoodBeansCollection = null;
          }
          ArrayList<MoodBean> _tmpMoodBeans = _tmpMoodBeansCollection;
          // Rows with a NULL packName get a fresh empty list, so moodBeans is never null.
          if (_tmpMoodBeans == null) {
            _tmpMoodBeans = new ArrayList<MoodBean>();
          }
          _item = new MoodPackEntry();
          _item.moodPack = _tmpMoodPack;
          _item.moodBeans = _tmpMoodBeans;
          _result.add(_item);
        }
        // Marks the transaction successful before returning; without it, endTransaction in the
        // outer finally would roll it back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // The statement is used only for this call, so it goes back to Room's pool together with
        // the cursor.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<MoodPackEntry>> observableMoodPackEntryList() {
    // Same mapping as the one-shot read, but rows come ordered by moodPckKey ascending.
    final String _sql = "SELECT * FROM MoodPackBean ORDER BY moodPckKey ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Both table names are observed, so a change to packs or to moods reruns the callable; the
    // true flag runs the read in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"MoodBean",
        "MoodPackBean"}, true, new Callable<List<MoodPackEntry>>() {
      @Override
      public List<MoodPackEntry> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfMoodPckKey = CursorUtil.getColumnIndexOrThrow(_cursor, "moodPckKey");
            final int _cursorIndexOfPackName = CursorUtil.getColumnIndexOrThrow(_cursor, "packName");
            final int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "showName");
            final int _cursorIndexOfPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "premium");
            final int _cursorIndexOfNewMood = CursorUtil.getColumnIndexOrThrow(_cursor, "newMood");
            final int _cursorIndexOfFirstShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "firstShowTime");
            final ArrayMap<String, ArrayList<MoodBean>> _collectionMoodBeans = new ArrayMap<String, ArrayList<MoodBean>>();
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfPackName)) {
                final String _tmpKey = _cursor.getString(_cursorIndexOfPackName);
                ArrayList<MoodBean> _tmpCollection = _collectionMoodBeans.get(_tmpKey);
                if (_tmpCollection == null) {
                  _tmpCollection = new ArrayList<MoodBean>();
                  _collectionMoodBeans.put(_tmpKey, _tmpCollection);
                }
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipMoodBeanAscomLorberioResimplMoodDataMoodBean(_collectionMoodBeans);
            final List<MoodPackEntry> _result = new ArrayList<MoodPackEntry>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final MoodPackEntry _item;
              final MoodPackBean _tmpMoodPack;
              if (!(_cursor.isNull(_cursorIndexOfMoodPckKey) && _cursor.isNull(_cursorIndexOfPackName) && _cursor.isNull(_cursorIndexOfShowName) && _cursor.isNull(_cursorIndexOfPremium) && _cursor.isNull(_cursorIndexOfNewMood) && _cursor.isNull(_cursorIndexOfFirstShowTime))) {
                _tmpMoodPack = new MoodPackBean();
                if (_cursor.isNull(_cursorIndexOfMoodPckKey)) {
                  _tmpMoodPack.moodPckKey = null;
                } else {
                  _tmpMoodPack.moodPckKey = _cursor.getLong(_cursorIndexOfMoodPckKey);
                }
                if (_cursor.isNull(_cursorIndexOfPackName)) {
                  _tmpMoodPack.packName = null;
                } else {
                  _tmpMoodPack.packName = _cursor.getString(_cursorIndexOfPackName);
                }
                if (_cursor.isNull(_cursorIndexOfShowName)) {
                  _tmpMoodPack.showName = null;
                } else {
                  _tmpMoodPack.showName = _cursor.getString(_cursorIndexOfShowName);
                }
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfPremium);
                _tmpMoodPack.premium = _tmp != 0;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfNewMood);
                _tmpMoodPack.setNewMood(_tmp_1 != 0);
                _tmpMoodPack.setFirstShowTime(_cursor.getLong(_cursorIndexOfFirstShowTime));
              } else {
                _tmpMoodPack = null;
              }
              final ArrayList<MoodBean> _tmpMoodBeansCollection;
              if (!_cursor.isNull(_cursorIndexOfPackName)) {
                final String _tmpKey_1 = _cursor.getString(_cursorIndexOfPackName);
                _tmpMoodBeansCollection = _collectionMoodBeans.get(_tmpKey_1);
              } else {
                _tmpMoodBeansCollection = null;
              }
              ArrayList<MoodBean> _tmpMoodBeans = _tmpMoodBeansCollection;
              if (_tmpMoodBeans == null) {
                _tmpMoodBeans = new ArrayList<MoodBean>();
              }
              _item = new MoodPackEntry();
              _item.moodPack = _tmpMoodPack;
              _item.moodBeans = _tmpMoodBeans;
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Appends to each list in the map every MoodBean whose packName equals that list's key. The
   * lists are shared with the caller, so results land in the caller's map.
   */
  private void __fetchRelationshipMoodBeanAscomLorberioResimplMoodDataMoodBean(
      final ArrayMap<String, ArrayList<MoodBean>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to match, and an empty IN () list is not valid SQL.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Keeps each query within SQLite's usual limit of 999 bound parameters; for example, 2500 keys
    // run as batches of 999, 999 and 502.
    if (_map.size() > 999) {
      ArrayMap<String, ArrayList<MoodBean>> _tmpInnerMap = new ArrayMap<String, ArrayList<MoodBean>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipMoodBeanAscomLorberioResimplMoodDataMoodBean(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<MoodBean>>(999);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial batch; when the key count is an exact multiple of 999, this count
      // is 0 and nothing is left to send.
      if (_tmpIndex > 0) {
        __fetchRelationshipMoodBeanAscomLorberioResimplMoodDataMoodBean(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // One ? placeholder per key is added below, so 3 keys give IN (?,?,?).
    _stringBuilder.append("SELECT `moodKey`,`moodName`,`packName`,`hexColor` FROM `MoodBean` WHERE `packName` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite bind indexes start at 1.
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Opens no transaction of its own; it relies on the caller's transaction for a view consistent
    // with the pack rows.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "packName");
      // Without a packName column, no row can be matched, so the lists stay empty.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed indexes follow the column order written in the SELECT above.
      final int _cursorIndexOfMoodKey = 0;
      final int _cursorIndexOfMoodName = 1;
      final int _cursorIndexOfPackName = 2;
      final int _cursorIndexOfHexColor = 3;
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          final ArrayList<MoodBean> _tmpRelation = _map.get(_tmpKey);
          // Rows are added only for keys in this map, which in a batched call holds only that
          // batch's keys.
          if (_tmpRelation != null) {
            final MoodBean _item_1;
            _item_1 = new MoodBean();
            if (_cursor.isNull(_cursorIndexOfMoodKey)) {
              _item_1.moodKey = null;
            } else {
              _item_1.moodKey = _cursor.getLong(_cursorIndexOfMoodKey);
            }
            if (_cursor.isNull(_cursorIndexOfMoodName)) {
              _item_1.moodName = null;
            } else {
              _item_1.moodName = _cursor.getString(_cursorIndexOfMoodName);
            }
            if (_cursor.isNull(_cursorIndexOfPackName)) {
              _item_1.packName = null;
            } else {
              _item_1.packName = _cursor.getString(_cursorIndexOfPackName);
            }
            if (_cursor.isNull(_cursorIndexOfHexColor)) {
              _item_1.hexColor = null;
            } else {
              _item_1.hexColor = _cursor.getString(_cursorIndexOfHexColor);
            }
            // MoodBeans are appended in cursor order, with no ORDER BY in this query.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * No type converters are needed for these columns.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
