/*
 * Implements both habit reads against a RoomDatabase, each inside one transaction. A first pass
 * over the HabitBean cursor gives each distinct non-null habitKey an empty record list in a
 * LongSparseArray. A single IN query on HabitRecord then fills those lists in place, split into
 * chunks when there are too many keys. After rewinding the cursor, a second pass builds each
 * HabitBean and attaches its list. Key collection must finish before the fetch, because the fetch
 * binds exactly those keys. The cursor, the pooled statement and the transaction are each released
 * in finally blocks, even when mapping throws.
 */
package com.lanleno.database.habit.data;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HabitEntryDao_Impl implements HabitEntryDao {
  // Every query and transaction in this class goes through this database.
  private final RoomDatabase __db;

  public HabitEntryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public HabitEntry getHabitEntry(long habitKey) {
    // Must stay the same query as the annotation on the interface method; the single placeholder
    // takes habitKey.
    final String _sql = "SELECT * FROM HabitBean WHERE habitKey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Placeholder indexes are 1-based, so the key binds to index 1.
    _statement.bindLong(_argIndex, habitKey);
    // Room's guard against running this blocking read while a suspending transaction is active on
    // the thread.
    __db.assertNotSuspendingTransaction();
    // The parent rows and the child record query run in one transaction so they see the same data.
    // The transaction is marked successful only after mapping completes, and the outer finally
    // always ends it.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // Columns are looked up by name once, before any row is read; a missing column throws here
        // instead of at read time.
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
        // Maps habitKey to the list that the matching entry will hold. The fetch below fills these
        // same list objects and the mapping pass hands them to the entries, so nothing is copied.
        final LongSparseArray<ArrayList<HabitRecord>> _collectionHabitRecords = new LongSparseArray<ArrayList<HabitRecord>>();
        // The first pass only registers keys. A repeated key reuses its list, and rows with a null
        // key get no list at all.
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfHabitKey)) {
            final long _tmpKey = _cursor.getLong(_cursorIndexOfHabitKey);
            ArrayList<HabitRecord> _tmpHabitRecordsCollection = _collectionHabitRecords.get(_tmpKey);
            if (_tmpHabitRecordsCollection == null) {
              _tmpHabitRecordsCollection = new ArrayList<HabitRecord>();
              _collectionHabitRecords.put(_tmpKey, _tmpHabitRecordsCollection);
            }
          }
        }
        // Rewinds to before the first row, because the first pass left the cursor past the end.
        _cursor.moveToPosition(-1);
        // Loads every HabitRecord for the collected keys into their lists in one pass, chunked
        // when there are many keys; with no keys, no query runs.
        __fetchRelationshipHabitRecordAscomMoodtrackerDatabaseHabitDataHabitRecord(_collectionHabitRecords);
        final HabitEntry _result;
        // Only the first row is used; an empty result makes the method return null instead of an
        // entry.
        if (_cursor.moveToFirst()) {
          final HabitBean _tmpHabitBean;
          // The bean is null only when every one of its columns is null. The && chain stops at the
          // first non-null column, which is usually habitKey.
          if (!(_cursor.isNull(_cursorIndexOfHabitKey) && _cursor.isNull(_cursorIndexOfLocalId) && _cursor.isNull(_cursorIndexOfCreateTime) && _cursor.isNull(_cursorIndexOfUpdateTime) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfDesc) && _cursor.isNull(_cursorIndexOfIconName) && _cursor.isNull(_cursorIndexOfIconColor) && _cursor.isNull(_cursorIndexOfTimeList) && _cursor.isNull(_cursorIndexOfReminderPhrase) && _cursor.isNull(_cursorIndexOfReminderEnable) && _cursor.isNull(_cursorIndexOfRepeatWeekly) && _cursor.isNull(_cursorIndexOfAction) && _cursor.isNull(_cursorIndexOfWaterUnit) && _cursor.isNull(_cursorIndexOfCurTimes) && _cursor.isNull(_cursorIndexOfCurWater) && _cursor.isNull(_cursorIndexOfCurWaterGoal) && _cursor.isNull(_cursorIndexOfMoodValue) && _cursor.isNull(_cursorIndexOfArchived) && _cursor.isNull(_cursorIndexOfAdded) && _cursor.isNull(_cursorIndexOfRemoved))) {
            _tmpHabitBean = new HabitBean();
            if (_cursor.isNull(_cursorIndexOfHabitKey)) {
              _tmpHabitBean.habitKey = null;
            } else {
              _tmpHabitBean.habitKey = _cursor.getLong(_cursorIndexOfHabitKey);
            }
            if (_cursor.isNull(_cursorIndexOfLocalId)) {
              _tmpHabitBean.setLocalId(null);
            } else {
              _tmpHabitBean.setLocalId(_cursor.getString(_cursorIndexOfLocalId));
            }
            // These are primitive fields, read with no null branch.
            _tmpHabitBean.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _tmpHabitBean.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpHabitBean.setCategory(null);
            } else {
              _tmpHabitBean.setCategory(_cursor.getString(_cursorIndexOfCategory));
            }
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpHabitBean.setTitle(null);
            } else {
              _tmpHabitBean.setTitle(_cursor.getString(_cursorIndexOfTitle));
            }
            if (_cursor.isNull(_cursorIndexOfDesc)) {
              _tmpHabitBean.setDesc(null);
            } else {
              _tmpHabitBean.setDesc(_cursor.getString(_cursorIndexOfDesc));
            }
            if (_cursor.isNull(_cursorIndexOfIconName)) {
              _tmpHabitBean.setIconName(null);
            } else {
              _tmpHabitBean.setIconName(_cursor.getString(_cursorIndexOfIconName));
            }
            if (_cursor.isNull(_cursorIndexOfIconColor)) {
              _tmpHabitBean.setIconColor(null);
            } else {
              _tmpHabitBean.setIconColor(_cursor.getString(_cursorIndexOfIconColor));
            }
            if (_cursor.isNull(_cursorIndexOfTimeList)) {
              _tmpHabitBean.setTimeList(null);
            } else {
              _tmpHabitBean.setTimeList(_cursor.getString(_cursorIndexOfTimeList));
            }
            if (_cursor.isNull(_cursorIndexOfReminderPhrase)) {
              _tmpHabitBean.setReminderPhrase(null);
            } else {
              _tmpHabitBean.setReminderPhrase(_cursor.getString(_cursorIndexOfReminderPhrase));
            }
            // Booleans are stored as integers, so any nonzero value reads as true: 1 gives true
            // and 0 gives false. The same applies to archived, added and removed below.
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfReminderEnable);
            _tmpHabitBean.setReminderEnable(_tmp != 0);
            if (_cursor.isNull(_cursorIndexOfRepeatWeekly)) {
              _tmpHabitBean.setRepeatWeekly(null);
            } else {
              _tmpHabitBean.setRepeatWeekly(_cursor.getString(_cursorIndexOfRepeatWeekly));
            }
            if (_cursor.isNull(_cursorIndexOfAction)) {
              _tmpHabitBean.setAction(null);
            } else {
              _tmpHabitBean.setAction(_cursor.getString(_cursorIndexOfAction));
            }
            // Int columns are read directly into primitive setters with no null branch.
            _tmpHabitBean.setWaterUnit(_cursor.getInt(_cursorIndexOfWaterUnit));
            _tmpHabitBean.setCurTimes(_cursor.getInt(_cursorIndexOfCurTimes));
            _tmpHabitBean.setCurWater(_cursor.getInt(_cursorIndexOfCurWater));
            _tmpHabitBean.setCurWaterGoal(_cursor.getInt(_cursorIndexOfCurWaterGoal));
            _tmpHabitBean.setMoodValue(_cursor.getInt(_cursorIndexOfMoodValue));
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfArchived);
            _tmpHabitBean.setArchived(_tmp_1 != 0);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfAdded);
            _tmpHabitBean.setAdded(_tmp_2 != 0);
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfRemoved);
            _tmpHabitBean.setRemoved(_tmp_3 != 0);
          } else {
            _tmpHabitBean = null;
          }
          // A row with a null habitKey, or a key with no list, gets a fresh empty list. So
          // habitRecords is never null on entries from this DAO.
          ArrayList<HabitRecord> _tmpHabitRecordsCollection_1 = null;
          if (!_cursor.isNull(_cursorIndexOfHabitKey)) {
            final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfHabitKey);
            _tmpHabitRecordsCollection_1 = _collectionHabitRecords.get(_tmpKey_1);
          }
          if (_tmpHabitRecordsCollection_1 == null) {
            _tmpHabitRecordsCollection_1 = new ArrayList<HabitRecord>();
          }
          // The entry is built even when the bean was null, so callers can receive an entry with a
          // null habitBean.
          _result = new HabitEntry();
          _result.habitBean = _tmpHabitBean;
          _result.habitRecords = _tmpHabitRecordsCollection_1;
        } else {
          _result = null;
        }
        // Marking success before returning lets endTransaction commit; an exception skips this and
        // the transaction is rolled back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the statement released before the transaction ends.
        _cursor.close();
        // Returns the RoomSQLiteQuery to Room's shared pool; it must not be used after this.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<HabitEntry> getHabitEntryList() {
    // Must match the interface query. There are no placeholders, so the statement is acquired with
    // 0 arguments.
    final String _sql = "SELECT * FROM HabitBean ORDER BY createTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same flow as getHabitEntry: register keys, fetch records, rewind, map.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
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
        // Shared across every row, so all habits' records come from one fetch (or one per chunk)
        // instead of one query per habit.
        final LongSparseArray<ArrayList<HabitRecord>> _collectionHabitRecords = new LongSparseArray<ArrayList<HabitRecord>>();
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfHabitKey)) {
            final long _tmpKey = _cursor.getLong(_cursorIndexOfHabitKey);
            ArrayList<HabitRecord> _tmpHabitRecordsCollection = _collectionHabitRecords.get(_tmpKey);
            if (_tmpHabitRecordsCollection == null) {
              _tmpHabitRecordsCollection = new ArrayList<HabitRecord>();
              _collectionHabitRecords.put(_tmpKey, _tmpHabitRecordsCollection);
            }
          }
        }
        // This rewind is required here, because the mapping loop uses moveToNext and would
        // otherwise see no rows at all.
        _cursor.moveToPosition(-1);
        __fetchRelationshipHabitRecordAscomMoodtrackerDatabaseHabitDataHabitRecord(_collectionHabitRecords);
        // Sized to the row count, so the list never grows while mapping.
        final List<HabitEntry> _result = new ArrayList<HabitEntry>(_cursor.getCount());
        // Builds one entry per row, with the same all-null rule for the bean and the same
        // empty-list default for records as the single-row read.
        while (_cursor.moveToNext()) {
          final HabitBean _tmpHabitBean;
          if (!(_cursor.isNull(_cursorIndexOfHabitKey) && _cursor.isNull(_cursorIndexOfLocalId) && _cursor.isNull(_cursorIndexOfCreateTime) && _cursor.isNull(_cursorIndexOfUpdateTime) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfDesc) && _cursor.isNull(_cursorIndexOfIconName) && _cursor.isNull(_cursorIndexOfIconColor) && _cursor.isNull(_cursorIndexOfTimeList) && _cursor.isNull(_cursorIndexOfReminderPhrase) && _cursor.isNull(_cursorIndexOfReminderEnable) && _cursor.isNull(_cursorIndexOfRepeatWeekly) && _cursor.isNull(_cursorIndexOfAction) && _cursor.isNull(_cursorIndexOfWaterUnit) && _cursor.isNull(_cursorIndexOfCurTimes) && _cursor.isNull(_cursorIndexOfCurWater) && _cursor.isNull(_cursorIndexOfCurWaterGoal) && _cursor.isNull(_cursorIndexOfMoodValue) && _cursor.isNull(_cursorIndexOfArchived) && _cursor.isNull(_cursorIndexOfAdded) && _cursor.isNull(_cursorIndexOfRemoved))) {
            _tmpHabitBean = new HabitBean();
            if (_cursor.isNull(_cursorIndexOfHabitKey)) {
              _tmpHabitBean.habitKey = null;
            } else {
              _tmpHabitBean.habitKey = _cursor.getLong(_cursorIndexOfHabitKey);
            }
            if (_cursor.isNull(_cursorIndexOfLocalId)) {
              _tmpHabitBean.setLocalId(null);
            } else {
              _tmpHabitBean.setLocalId(_cursor.getString(_cursorIndexOfLocalId));
            }
            _tmpHabitBean.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _tmpHabitBean.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpHabitBean.setCategory(null);
            } else {
              _tmpHabitBean.setCategory(_cursor.getString(_cursorIndexOfCategory));
            }
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpHabitBean.setTitle(null);
            } else {
              _tmpHabitBean.setTitle(_cursor.getString(_cursorIndexOfTitle));
            }
            if (_cursor.isNull(_cursorIndexOfDesc)) {
              _tmpHabitBean.setDesc(null);
            } else {
              _tmpHabitBean.setDesc(_cursor.getString(_cursorIndexOfDesc));
            }
            if (_cursor.isNull(_cursorIndexOfIconName)) {
              _tmpHabitBean.setIconName(null);
            } else {
              _tmpHabitBean.setIconName(_cursor.getString(_cursorIndexOfIconName));
            }
            if (_cursor.isNull(_cursorIndexOfIconColor)) {
              _tmpHabitBean.setIconColor(null);
            } else {
              _tmpHabitBean.setIconColor(_cursor.getString(_cursorIndexOfIconColor));
            }
            if (_cursor.isNull(_cursorIndexOfTimeList)) {
              _tmpHabitBean.setTimeList(null);
            } else {
              _tmpHabitBean.setTimeList(_cursor.getString(_cursorIndexOfTimeList));
            }
            if (_cursor.isNull(_cursorIndexOfReminderPhrase)) {
              _tmpHabitBean.setReminderPhrase(null);
            } else {
              _tmpHabitBean.setReminderPhrase(_cursor.getString(_cursorIndexOfReminderPhrase));
            }
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfReminderEnable);
            _tmpHabitBean.setReminderEnable(_tmp != 0);
            if (_cursor.isNull(_cursorIndexOfRepeatWeekly)) {
              _tmpHabitBean.setRepeatWeekly(null);
            } else {
              _tmpHabitBean.setRepeatWeekly(_cursor.getString(_cursorIndexOfRepeatWeekly));
            }
            if (_cursor.isNull(_cursorIndexOfAction)) {
              _tmpHabitBean.setAction(null);
            } else {
              _tmpHabitBean.setAction(_cursor.getString(_cursorIndexOfAction));
            }
            _tmpHabitBean.setWaterUnit(_cursor.getInt(_cursorIndexOfWaterUnit));
            _tmpHabitBean.setCurTimes(_cursor.getInt(_cursorIndexOfCurTimes));
            _tmpHabitBean.setCurWater(_cursor.getInt(_cursorIndexOfCurWater));
            _tmpHabitBean.setCurWaterGoal(_cursor.getInt(_cursorIndexOfCurWaterGoal));
            _tmpHabitBean.setMoodValue(_cursor.getInt(_cursorIndexOfMoodValue));
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfArchived);
            _tmpHabitBean.setArchived(_tmp_1 != 0);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfAdded);
            _tmpHabitBean.setAdded(_tmp_2 != 0);
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfRemoved);
            _tmpHabitBean.setRemoved(_tmp_3 != 0);
          } else {
            _tmpHabitBean = null;
          }
          ArrayList<HabitRecord> _tmpHabitRecordsCollection_1 = null;
          if (!_cursor.isNull(_cursorIndexOfHabitKey)) {
            final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfHabitKey);
            _tmpHabitRecordsCollection_1 = _collectionHabitRecords.get(_tmpKey_1);
          }
          if (_tmpHabitRecordsCollection_1 == null) {
            _tmpHabitRecordsCollection_1 = new ArrayList<HabitRecord>();
          }
          final HabitEntry _item;
          _item = new HabitEntry();
          _item.habitBean = _tmpHabitBean;
          _item.habitRecords = _tmpHabitRecordsCollection_1;
          // Entries keep cursor order, which is createTime descending from the ORDER BY.
          _result.add(_item);
        }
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

  // Fills each list in _map, in place, with the HabitRecord rows whose habitKey is that list's
  // key. Nothing is returned; the caller's lists are the output.
  private void __fetchRelationshipHabitRecordAscomMoodtrackerDatabaseHabitDataHabitRecord(
      @NonNull final LongSparseArray<ArrayList<HabitRecord>> _map) {
    // With no keys, no SQL runs, for example when no habits exist or every habitKey is null.
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys would exceed the bind parameter limit for one statement, so they are split
    // into chunks of at most MAX_BIND_PARAMETER_CNT, each fetched by a recursive call. If the
    // limit is 999, 2100 keys go as 999, 999 and then 102.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<HabitRecord>> _tmpInnerMap = new LongSparseArray<ArrayList<HabitRecord>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Chunk maps hold the same list objects as _map, so records added by the recursive calls
        // land in the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipHabitRecordAscomMoodtrackerDatabaseHabitDataHabitRecord(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<HabitRecord>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Fetches the last partial chunk, which is skipped when the key count is an exact multiple
      // of the limit.
      if(_tmpIndex > 0) {
        __fetchRelationshipHabitRecordAscomMoodtrackerDatabaseHabitDataHabitRecord(_tmpInnerMap);
      }
      // All chunks are done, so the single-query path below must not run as well.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Builds an IN list with one placeholder per key, so 3 keys give "... WHERE `habitKey` IN
    // (?,?,?)".
    _stringBuilder.append("SELECT `habitRecordKey`,`habitKey`,`habitSyncId`,`times`,`recordTime`,`createTime`,`updateTime`,`diaryJson`,`waterUnit`,`water`,`waterGoal`,`done`,`imageJson`,`coloringJson`,`exerciseJson` FROM `HabitRecord` WHERE `habitKey` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Each key uses exactly one argument, so the count equals the number of keys.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the map's index order, starting at placeholder 1.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // This runs inside the caller's transaction and opens none of its own; only the cursor is
    // closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The key column is found by name. If it is absent, the lists stay as they were and the
      // finally block still closes the cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "habitKey");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions follow the column order in the SELECT text above; reordering that column
      // list requires changing these indexes too.
      final int _cursorIndexOfHabitRecordKey = 0;
      final int _cursorIndexOfHabitKey = 1;
      final int _cursorIndexOfHabitSyncId = 2;
      final int _cursorIndexOfTimes = 3;
      final int _cursorIndexOfRecordTime = 4;
      final int _cursorIndexOfCreateTime = 5;
      final int _cursorIndexOfUpdateTime = 6;
      final int _cursorIndexOfDiaryJson = 7;
      final int _cursorIndexOfWaterUnit = 8;
      final int _cursorIndexOfWater = 9;
      final int _cursorIndexOfWaterGoal = 10;
      final int _cursorIndexOfDone = 11;
      final int _cursorIndexOfImageJson = 12;
      final int _cursorIndexOfColoringJson = 13;
      final int _cursorIndexOfExerciseJson = 14;
      while (_cursor.moveToNext()) {
        // Rows with a null habitKey are skipped, as are rows whose key has no list in this map.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          final ArrayList<HabitRecord> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final HabitRecord _item_1;
            _item_1 = new HabitRecord();
            // Nullable key and string columns get a null check; int and long columns are read
            // directly.
            if (_cursor.isNull(_cursorIndexOfHabitRecordKey)) {
              _item_1.habitRecordKey = null;
            } else {
              _item_1.habitRecordKey = _cursor.getLong(_cursorIndexOfHabitRecordKey);
            }
            if (_cursor.isNull(_cursorIndexOfHabitKey)) {
              _item_1.habitKey = null;
            } else {
              _item_1.habitKey = _cursor.getLong(_cursorIndexOfHabitKey);
            }
            if (_cursor.isNull(_cursorIndexOfHabitSyncId)) {
              _item_1.habitSyncId = null;
            } else {
              _item_1.habitSyncId = _cursor.getString(_cursorIndexOfHabitSyncId);
            }
            _item_1.setTimes(_cursor.getInt(_cursorIndexOfTimes));
            _item_1.setRecordTime(_cursor.getLong(_cursorIndexOfRecordTime));
            _item_1.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _item_1.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            if (_cursor.isNull(_cursorIndexOfDiaryJson)) {
              _item_1.diaryJson = null;
            } else {
              _item_1.diaryJson = _cursor.getString(_cursorIndexOfDiaryJson);
            }
            _item_1.waterUnit = _cursor.getInt(_cursorIndexOfWaterUnit);
            _item_1.water = _cursor.getInt(_cursorIndexOfWater);
            _item_1.waterGoal = _cursor.getInt(_cursorIndexOfWaterGoal);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDone);
            // Nonzero means done: 1 gives true and 0 gives false.
            _item_1.done = _tmp != 0;
            if (_cursor.isNull(_cursorIndexOfImageJson)) {
              _item_1.imageJson = null;
            } else {
              _item_1.imageJson = _cursor.getString(_cursorIndexOfImageJson);
            }
            if (_cursor.isNull(_cursorIndexOfColoringJson)) {
              _item_1.coloringJson = null;
            } else {
              _item_1.coloringJson = _cursor.getString(_cursorIndexOfColoringJson);
            }
            if (_cursor.isNull(_cursorIndexOfExerciseJson)) {
              _item_1.exerciseJson = null;
            } else {
              _item_1.exerciseJson = _cursor.getString(_cursorIndexOfExerciseJson);
            }
            // Records are appended in the order SQLite returns them, since the query has no ORDER
            // BY. That order decides which record HabitEntry's same-day lookups find first.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Returns an empty list, because every column above is converted by hand with no type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
