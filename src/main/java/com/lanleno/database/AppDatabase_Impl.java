/*
 * Implements AppDatabase for schema version 1. createOpenHelper wires a RoomOpenHelper delegate
 * that creates thirteen tables on a new file, records the schema identity, checks on each open
 * that every table exists, and hands the opened database to the invalidation tracker. The tracker
 * watches the same thirteen tables, clearAllTables empties them in one transaction, and each DAO
 * getter builds its DAO once on first call and then returns the cached instance.
 */
package com.lanleno.database;

import android.database.Cursor;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import com.lanleno.database.act.data.ActBeanDao;
import com.lanleno.database.act.data.ActBeanDao_Impl;
import com.lanleno.database.act.data.ActGroupDao;
import com.lanleno.database.act.data.ActGroupDao_Impl;
import com.lanleno.database.act.data.ActGroupEntryDao;
import com.lanleno.database.act.data.ActGroupEntryDao_Impl;
import com.lanleno.database.record.data.RecordBeanDao;
import com.lanleno.database.record.data.RecordBeanDao_Impl;
import com.lanleno.database.record.data.RecordActRefDao;
import com.lanleno.database.record.data.RecordActRefDao_Impl;
import com.lanleno.database.record.data.RecordEntryDao;
import com.lanleno.database.record.data.RecordEntryDao_Impl;
import com.lanleno.database.habit.data.HabitBeanDao;
import com.lanleno.database.habit.data.HabitBeanDao_Impl;
import com.lanleno.database.habit.data.HabitRecordDao;
import com.lanleno.database.habit.data.HabitRecordDao_Impl;
import com.lanleno.database.habit.data.HabitEntryDao;
import com.lanleno.database.habit.data.HabitEntryDao_Impl;
import com.lanleno.database.habit.data.quote.QuoteBeanDao;
import com.lanleno.database.habit.data.quote.QuoteBeanDao_Impl;
import com.lanleno.database.clover.data.CloverRecordDao;
import com.lanleno.database.clover.data.CloverRecordDao_Impl;
import com.lanleno.database.pelrovex.data.PelroVexRecordDao;
import com.lanleno.database.pelrovex.data.PelroVexRecordDao_Impl;
import com.lorberio.resimpl.mood.data.MoodBeanDao;
import com.lorberio.resimpl.mood.data.MoodBeanDao_Impl;
import com.lorberio.resimpl.mood.data.MoodPackDao;
import com.lorberio.resimpl.mood.data.MoodPackDao_Impl;
import com.lorberio.resimpl.mood.data.MoodPackEntryDao;
import com.lorberio.resimpl.mood.data.MoodPackEntryDao_Impl;
import com.lorberio.resimpl.skin.data.SkinEntryDao;
import com.lorberio.resimpl.skin.data.SkinEntryDao_Impl;
import com.lorberio.resimpl.coloring.data.ColoringEntryDao;
import com.lorberio.resimpl.coloring.data.ColoringEntryDao_Impl;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Room implementation of AppDatabase, in the form Room's compiler gives it: creates the tables
 * on first open and hands out one DAO instance each.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // DAO caches, one per abstract getter in AppDatabase; each stays null until its getter first
  // runs, and volatile lets the unsynchronized read in the getter see an instance published by
  // another thread.
  private volatile ActBeanDao _actBeanDao;

  private volatile ActGroupDao _actGroupDao;

  private volatile ActGroupEntryDao _actGroupEntryDao;

  private volatile RecordBeanDao _recordBeanDao;

  private volatile RecordActRefDao _recordActRefDao;

  private volatile RecordEntryDao _recordEntryDao;

  private volatile HabitBeanDao _habitBeanDao;

  private volatile HabitRecordDao _habitRecordDao;

  // No HabitEntry table is created below; this DAO still gets its own cached instance like the
  // rest.
  private volatile HabitEntryDao _habitEntryDao;

  private volatile QuoteBeanDao _quoteBeanDao;

  private volatile CloverRecordDao _cloverRecordDao;

  private volatile PelroVexRecordDao _pelroVexRecordDao;

  private volatile MoodBeanDao _moodBeanDao;

  private volatile MoodPackDao _moodPackDao;

  private volatile MoodPackEntryDao _moodPackEntryDao;

  private volatile SkinEntryDao _skinEntryDao;

  private volatile ColoringEntryDao _coloringEntryDao;

  // Builds the SQLite open helper Room uses; the delegate's methods run as the file is created,
  // opened and validated, and the two strings after the delegate are the identity hash and the
  // legacy hash Room compares with the value stored in room_master_table.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1, the version Room compares against the one recorded in
    // the file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // Runs when Room creates a new database file; IF NOT EXISTS makes each statement harmless if
      // a table is already there.
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // Flags such as createByApp are INTEGER NOT NULL because SQLite has no boolean type;
        // AUTOINCREMENT means a key freed by a deleted row is never handed out again.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ActBean` (`actKey` INTEGER PRIMARY KEY AUTOINCREMENT, `actSyncId` TEXT, `groupSyncId` TEXT, `actShowName` TEXT, `iconName` TEXT, `createByApp` INTEGER NOT NULL, `sortIndex` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ActGroupBean` (`groupKey` INTEGER PRIMARY KEY AUTOINCREMENT, `groupSyncId` TEXT, `groupShowName` TEXT, `groupSortIndex` INTEGER NOT NULL, `checked` INTEGER NOT NULL, `createByApp` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `RecordBean` (`recordKey` INTEGER PRIMARY KEY AUTOINCREMENT, `moodName` TEXT, `recordTime` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `writeJson` TEXT, `deleted` INTEGER NOT NULL)");
        // Composite primary key: one row per record and act pair, so the same act cannot be linked
        // twice to one record; `index` is backquoted because INDEX is an SQL keyword, and no
        // foreign keys tie this table to RecordBean or ActBean.
        db.execSQL("CREATE TABLE IF NOT EXISTS `RecordActRef` (`recordKey` INTEGER NOT NULL, `actKey` INTEGER NOT NULL, `index` INTEGER NOT NULL, PRIMARY KEY(`recordKey`, `actKey`))");
        // Every column without NOT NULL, such as title or repeatWeekly, may hold null; the integer
        // counters and flags may not.
        db.execSQL("CREATE TABLE IF NOT EXISTS `HabitBean` (`habitKey` INTEGER PRIMARY KEY AUTOINCREMENT, `localId` TEXT, `createTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `category` TEXT, `title` TEXT, `desc` TEXT, `iconName` TEXT, `iconColor` TEXT, `timeList` TEXT, `reminderPhrase` TEXT, `reminderEnable` INTEGER NOT NULL, `repeatWeekly` TEXT, `action` TEXT, `waterUnit` INTEGER NOT NULL, `curTimes` INTEGER NOT NULL, `curWater` INTEGER NOT NULL, `curWaterGoal` INTEGER NOT NULL, `moodValue` INTEGER NOT NULL, `archived` INTEGER NOT NULL, `added` INTEGER NOT NULL, `removed` INTEGER NOT NULL)");
        // habitKey is a nullable INTEGER here, unlike the other numeric columns, and habitSyncId
        // sits beside it as TEXT.
        db.execSQL("CREATE TABLE IF NOT EXISTS `HabitRecord` (`habitRecordKey` INTEGER PRIMARY KEY AUTOINCREMENT, `habitKey` INTEGER, `habitSyncId` TEXT, `times` INTEGER NOT NULL, `recordTime` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `diaryJson` TEXT, `waterUnit` INTEGER NOT NULL, `water` INTEGER NOT NULL, `waterGoal` INTEGER NOT NULL, `done` INTEGER NOT NULL, `imageJson` TEXT, `coloringJson` TEXT, `exerciseJson` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `QuoteBean` (`quoteKey` INTEGER PRIMARY KEY AUTOINCREMENT, `key` TEXT, `quote` TEXT, `author` TEXT, `collect` INTEGER NOT NULL, `showTime` INTEGER NOT NULL, `collectTime` INTEGER NOT NULL)");
        // CloverRecord, PelroVexRecord and ColoringEntry each name their primary key `key`, which
        // is backquoted everywhere it appears.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CloverRecord` (`key` INTEGER PRIMARY KEY AUTOINCREMENT, `type` INTEGER NOT NULL, `name` TEXT, `time` INTEGER NOT NULL, `coin` INTEGER NOT NULL, `device` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `PelroVexRecord` (`key` INTEGER PRIMARY KEY AUTOINCREMENT, `counts` TEXT, `time` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `MoodBean` (`moodKey` INTEGER PRIMARY KEY AUTOINCREMENT, `moodName` TEXT, `packName` TEXT, `hexColor` TEXT)");
        // The table is MoodPackBean while its DAO is MoodPackDao; no MoodPackEntry, ActGroupEntry,
        // RecordEntry or HabitEntry table is created.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MoodPackBean` (`moodPckKey` INTEGER PRIMARY KEY AUTOINCREMENT, `packName` TEXT, `showName` TEXT, `premium` INTEGER NOT NULL, `newMood` INTEGER NOT NULL, `firstShowTime` INTEGER NOT NULL)");
        // The only key declared AUTOINCREMENT NOT NULL; apart from its integer flags and times,
        // every skin column is nullable TEXT.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SkinEntry` (`skinKey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `skinId` TEXT, `premium` INTEGER NOT NULL, `eventName` TEXT, `light` INTEGER NOT NULL, `hide` INTEGER NOT NULL, `mainTexture` TEXT, `menuImg` TEXT, `calendarBgImg` TEXT, `coverImg` TEXT, `checkImg` TEXT, `widgetHeadBg` TEXT, `widgetBtnBg` TEXT, `widgetContentBg` TEXT, `chPrimary` TEXT, `chPrimary2` TEXT, `chText` TEXT, `chBg` TEXT, `viewBg` TEXT, `chDialog` TEXT, `chMainTab` TEXT, `chTaskItemBg` TEXT, `chCalendarBg` TEXT, `chMineItemBg` TEXT, `chDrawerBg` TEXT, `chDrawerIcon` TEXT, `chrLine` TEXT, `chrBright` TEXT, `chrSkin` TEXT, `chVipContinueStart` TEXT, `chVipContinueEnd` TEXT, `chVipBg` TEXT, `chVipIcon` TEXT, `chVipCard` TEXT, `chVipCardText` TEXT, `chVipCardTextSp` TEXT, `chVipTextIcon` TEXT, `chVipRecommend` TEXT, `chVipHighlight` TEXT, `zipUrl` TEXT, `invalidateTime` TEXT, `newSkin` INTEGER NOT NULL, `firstShowTime` INTEGER NOT NULL, `downloaded` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ColoringEntry` (`key` INTEGER PRIMARY KEY AUTOINCREMENT, `coloringId` TEXT, `price` INTEGER NOT NULL, `premium` INTEGER NOT NULL, `downloaded` INTEGER NOT NULL, `newColoring` INTEGER NOT NULL)");
        // Room's bookkeeping table: the single row with id 42 stores the schema identity hash, the
        // same string passed to RoomOpenHelper below, which Room checks on later opens.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5b2f0c4e3a9d8e71c6a0f4b2d93e1a57')");
      }

      // Drops the thirteen tables and then tells each registered callback about a destructive
      // migration; it has to list every table createAllTables creates.
      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `ActBean`");
        db.execSQL("DROP TABLE IF EXISTS `ActGroupBean`");
        db.execSQL("DROP TABLE IF EXISTS `RecordBean`");
        db.execSQL("DROP TABLE IF EXISTS `RecordActRef`");
        db.execSQL("DROP TABLE IF EXISTS `HabitBean`");
        db.execSQL("DROP TABLE IF EXISTS `HabitRecord`");
        db.execSQL("DROP TABLE IF EXISTS `QuoteBean`");
        db.execSQL("DROP TABLE IF EXISTS `CloverRecord`");
        db.execSQL("DROP TABLE IF EXISTS `PelroVexRecord`");
        db.execSQL("DROP TABLE IF EXISTS `MoodBean`");
        db.execSQL("DROP TABLE IF EXISTS `MoodPackBean`");
        db.execSQL("DROP TABLE IF EXISTS `SkinEntry`");
        db.execSQL("DROP TABLE IF EXISTS `ColoringEntry`");
        // The callback list is read into a local once and may be null, so it is checked before
        // looping; onCreate and onOpen repeat this pattern.
        final List<? extends Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs after the tables of a new file are created; it only forwards to the registered
      // callbacks.
      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        final List<? extends Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // The database is stored and the invalidation tracker set up before any callback runs, so
        // callbacks already find mDatabase set and the tracker started.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Nothing runs before or after a migration at version 1.
      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      // Checks that every table exists; the column sets are fixed by createAllTables above.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Must match the tables created above; a new table left out of this array is not checked.
        final String[] _tables = new String[] {"ActBean", "ActGroupBean", "RecordBean", "RecordActRef", "HabitBean", "HabitRecord", "QuoteBean", "CloverRecord", "PelroVexRecord", "MoodBean", "MoodPackBean", "SkinEntry", "ColoringEntry"};
        for (String _table : _tables) {
          // Looks the name up in sqlite_master; an empty cursor means the table is absent, e.g. a
          // file without HabitRecord fails with "HabitRecord missing" and the remaining tables are
          // not checked.
          final Cursor _cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", new Object[] {_table});
          try {
            if (!_cursor.moveToFirst()) {
              return new RoomOpenHelper.ValidationResult(false, _table + " missing");
            }
          } finally {
            // Closed in finally, so the early return on a missing table does not leak the cursor.
            _cursor.close();
          }
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5b2f0c4e3a9d8e71c6a0f4b2d93e1a57", "d41a8c0e7f3b29a6c5e81b0f4d2a9c73");
    // The helper is configured with the file name from Room's configuration, DB_NAME from
    // AppDatabase, and the RoomOpenHelper callback built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory from Room's configuration creates the concrete helper; the file is not opened
    // until the helper is first asked for a database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Empty shadow-table and view maps mean no FTS or view tables are tracked; the listed names are
  // the ones whose changes reach Room observers, so a table added to createAllTables needs adding
  // here too.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, java.util.Set<String>> _viewTables = new HashMap<String, java.util.Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ActBean", "ActGroupBean", "RecordBean", "RecordActRef", "HabitBean", "HabitRecord", "QuoteBean", "CloverRecord", "PelroVexRecord", "MoodBean", "MoodPackBean", "SkinEntry", "ColoringEntry");
  }

  // Empties every table inside one transaction, so either all deletes take effect or, on an
  // exception, none do.
  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed, which AppDatabase's
    // builder does.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ActBean`");
      _db.execSQL("DELETE FROM `ActGroupBean`");
      _db.execSQL("DELETE FROM `RecordBean`");
      _db.execSQL("DELETE FROM `RecordActRef`");
      _db.execSQL("DELETE FROM `HabitBean`");
      _db.execSQL("DELETE FROM `HabitRecord`");
      _db.execSQL("DELETE FROM `QuoteBean`");
      _db.execSQL("DELETE FROM `CloverRecord`");
      _db.execSQL("DELETE FROM `PelroVexRecord`");
      _db.execSQL("DELETE FROM `MoodBean`");
      _db.execSQL("DELETE FROM `MoodPackBean`");
      _db.execSQL("DELETE FROM `SkinEntry`");
      _db.execSQL("DELETE FROM `ColoringEntry`");
      super.setTransactionSuccessful();
    } finally {
      // The transaction always ends here; the FULL checkpoint then writes the write-ahead log back
      // into the main file, even when the deletes failed.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller holds an outer
      // one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Every DAO maps to an empty list: none of them declares a type converter, so the builder needs
  // no converter instances.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ActBeanDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ActGroupDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ActGroupEntryDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(RecordBeanDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(RecordActRefDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(RecordEntryDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(HabitBeanDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(HabitRecordDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(HabitEntryDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(QuoteBeanDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(CloverRecordDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(PelroVexRecordDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(MoodBeanDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(MoodPackDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(MoodPackEntryDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SkinEntryDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ColoringEntryDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  // Double-checked lazy creation: a set field is returned without locking; otherwise the lock on
  // this database is taken and the field checked again, so two racing first calls still create one
  // ActBeanDao_Impl. Every getter below follows the same pattern with its own field.
  @Override
  public ActBeanDao getActBeanDao() {
    if (_actBeanDao != null) {
      return _actBeanDao;
    } else {
      synchronized(this) {
        if(_actBeanDao == null) {
          _actBeanDao = new ActBeanDao_Impl(this);
        }
        return _actBeanDao;
      }
    }
  }

  // Serves the AppDatabase getter whose name says ActGroupBean; the field and the implementation
  // class are both ActGroup.
  @Override
  public ActGroupDao getActGroupBeanDao() {
    if (_actGroupDao != null) {
      return _actGroupDao;
    } else {
      synchronized(this) {
        if(_actGroupDao == null) {
          _actGroupDao = new ActGroupDao_Impl(this);
        }
        return _actGroupDao;
      }
    }
  }

  // Each DAO is constructed with this database, so all of them work through the same open helper
  // and transaction state.
  @Override
  public ActGroupEntryDao getActGroupEntryDao() {
    if (_actGroupEntryDao != null) {
      return _actGroupEntryDao;
    } else {
      synchronized(this) {
        if(_actGroupEntryDao == null) {
          _actGroupEntryDao = new ActGroupEntryDao_Impl(this);
        }
        return _actGroupEntryDao;
      }
    }
  }

  // Once created, the DAO is never replaced; the field stays set for the life of this database
  // object.
  @Override
  public RecordBeanDao getRecordBeanDao() {
    if (_recordBeanDao != null) {
      return _recordBeanDao;
    } else {
      synchronized(this) {
        if(_recordBeanDao == null) {
          _recordBeanDao = new RecordBeanDao_Impl(this);
        }
        return _recordBeanDao;
      }
    }
  }

  // Synchronizing on this serialises first creation across all seventeen getters, not just this
  // one.
  @Override
  public RecordActRefDao getRecordActRefDao() {
    if (_recordActRefDao != null) {
      return _recordActRefDao;
    } else {
      synchronized(this) {
        if(_recordActRefDao == null) {
          _recordActRefDao = new RecordActRefDao_Impl(this);
        }
        return _recordActRefDao;
      }
    }
  }

  // The return inside the synchronized block reads the field after the check, so a thread that
  // lost the race gets the instance the winner stored.
  @Override
  public RecordEntryDao getRecordEntryDao() {
    if (_recordEntryDao != null) {
      return _recordEntryDao;
    } else {
      synchronized(this) {
        if(_recordEntryDao == null) {
          _recordEntryDao = new RecordEntryDao_Impl(this);
        }
        return _recordEntryDao;
      }
    }
  }

  @Override
  public HabitBeanDao getHabitBeanDao() {
    if (_habitBeanDao != null) {
      return _habitBeanDao;
    } else {
      synchronized(this) {
        if(_habitBeanDao == null) {
          _habitBeanDao = new HabitBeanDao_Impl(this);
        }
        return _habitBeanDao;
      }
    }
  }

  // Same lazy pattern; a getter that is never called never builds its DAO.
  @Override
  public HabitRecordDao getHabitRecordDao() {
    if (_habitRecordDao != null) {
      return _habitRecordDao;
    } else {
      synchronized(this) {
        if(_habitRecordDao == null) {
          _habitRecordDao = new HabitRecordDao_Impl(this);
        }
        return _habitRecordDao;
      }
    }
  }

  @Override
  public HabitEntryDao getHabitEntryDao() {
    if (_habitEntryDao != null) {
      return _habitEntryDao;
    } else {
      synchronized(this) {
        if(_habitEntryDao == null) {
          _habitEntryDao = new HabitEntryDao_Impl(this);
        }
        return _habitEntryDao;
      }
    }
  }

  @Override
  public QuoteBeanDao getQuoteBeanDao() {
    if (_quoteBeanDao != null) {
      return _quoteBeanDao;
    } else {
      synchronized(this) {
        if(_quoteBeanDao == null) {
          _quoteBeanDao = new QuoteBeanDao_Impl(this);
        }
        return _quoteBeanDao;
      }
    }
  }

  // The fast path is a single volatile read; the lock is only involved until the first instance
  // exists.
  @Override
  public CloverRecordDao getCloverRecordDao() {
    if (_cloverRecordDao != null) {
      return _cloverRecordDao;
    } else {
      synchronized(this) {
        if(_cloverRecordDao == null) {
          _cloverRecordDao = new CloverRecordDao_Impl(this);
        }
        return _cloverRecordDao;
      }
    }
  }

  @Override
  public PelroVexRecordDao getPelroVexRecordDao() {
    if (_pelroVexRecordDao != null) {
      return _pelroVexRecordDao;
    } else {
      synchronized(this) {
        if(_pelroVexRecordDao == null) {
          _pelroVexRecordDao = new PelroVexRecordDao_Impl(this);
        }
        return _pelroVexRecordDao;
      }
    }
  }

  // The Mood, Skin and Coloring DAOs come from a different package but are cached the same way.
  @Override
  public MoodBeanDao getMoodBeanDao() {
    if (_moodBeanDao != null) {
      return _moodBeanDao;
    } else {
      synchronized(this) {
        if(_moodBeanDao == null) {
          _moodBeanDao = new MoodBeanDao_Impl(this);
        }
        return _moodBeanDao;
      }
    }
  }

  @Override
  public MoodPackDao getMoodPackDao() {
    if (_moodPackDao != null) {
      return _moodPackDao;
    } else {
      synchronized(this) {
        if(_moodPackDao == null) {
          _moodPackDao = new MoodPackDao_Impl(this);
        }
        return _moodPackDao;
      }
    }
  }

  @Override
  public MoodPackEntryDao getMoodPackEntryDao() {
    if (_moodPackEntryDao != null) {
      return _moodPackEntryDao;
    } else {
      synchronized(this) {
        if(_moodPackEntryDao == null) {
          _moodPackEntryDao = new MoodPackEntryDao_Impl(this);
        }
        return _moodPackEntryDao;
      }
    }
  }

  @Override
  public SkinEntryDao getSkinEntryDao() {
    if (_skinEntryDao != null) {
      return _skinEntryDao;
    } else {
      synchronized(this) {
        if(_skinEntryDao == null) {
          _skinEntryDao = new SkinEntryDao_Impl(this);
        }
        return _skinEntryDao;
      }
    }
  }

  // Last of the seventeen getters; a DAO added to AppDatabase needs a field, a getter like this
  // and an entry in getRequiredTypeConverters.
  @Override
  public ColoringEntryDao getColoringEntryDao() {
    if (_coloringEntryDao != null) {
      return _coloringEntryDao;
    } else {
      synchronized(this) {
        if(_coloringEntryDao == null) {
          _coloringEntryDao = new ColoringEntryDao_Impl(this);
        }
        return _coloringEntryDao;
      }
    }
  }

}
