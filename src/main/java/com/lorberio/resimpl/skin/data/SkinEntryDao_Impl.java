/*
 * Persists and loads skin records in the SkinEntry table of a Room database, implementing
 * SkinEntryDao. All writes go through one insertion adapter built in the constructor. It supplies
 * an INSERT OR REPLACE statement with 45 placeholders and a bind step that copies each entity
 * property into its slot, turning booleans into 1 or 0 and null strings into SQL NULL. Both
 * insertOrReplace overloads wrap that adapter in a transaction on the shared database, so a batch
 * is stored whole or not at all. The read path does the reverse mapping, turning each row of a
 * type-ordered SELECT into a new SkinEntry whose columns are found by name.
 */
package com.lorberio.resimpl.skin.data;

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

/**
 * Holds no mutable state beyond the two final fields set in the constructor. Each method opens and
 * closes its own transaction or cursor.
 */
public final class SkinEntryDao_Impl implements SkinEntryDao {
  /**
   * Database every method runs against: it supplies the transactions for writes and the query
   * execution for reads.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused by both insertOrReplace overloads. The SQL text and the bind indexes
   * inside it must stay in step with each other.
   */
  private final EntityInsertionAdapter<SkinEntry> __insertionAdapterOfSkinEntry;

  /**
   * Takes the database handle and builds the insertion adapter against it. Nothing is written or
   * read until a DAO method is called.
   */
  public SkinEntryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter supplies only the SQL and the binding. The library's insert methods
    // prepare the statement, call bind for each entity and execute it.
    this.__insertionAdapterOfSkinEntry = new EntityInsertionAdapter<SkinEntry>(__db) {
      // The 45 column names and 45 placeholders pair by position: the Nth name receives whatever
      // bind puts at index N. Adding, removing or reordering a column means changing both lists
      // and every index in bind together.
      @Override
      public String createQuery() {
        // OR REPLACE makes a conflicting row be deleted and the new one inserted, instead of the
        // insert failing. The first slot is wrapped in nullif, so a skinKey of 0 reaches SQLite as
        // NULL and the column's own rule for NULL decides what is stored. Any other key is written
        // unchanged and, if it matches an existing row, replaces that row.
        return "INSERT OR REPLACE INTO `SkinEntry` (`skinKey`,`type`,`skinId`,`premium`,`eventName`,`light`,`hide`,`mainTexture`,`menuImg`,`calendarBgImg`,`coverImg`,`checkImg`,`widgetHeadBg`,`widgetBtnBg`,`widgetContentBg`,`chPrimary`,`chPrimary2`,`chText`,`chBg`,`viewBg`,`chDialog`,`chMainTab`,`chTaskItemBg`,`chCalendarBg`,`chMineItemBg`,`chDrawerBg`,`chDrawerIcon`,`chrLine`,`chrBright`,`chrSkin`,`chVipContinueStart`,`chVipContinueEnd`,`chVipBg`,`chVipIcon`,`chVipCard`,`chVipCardText`,`chVipCardTextSp`,`chVipTextIcon`,`chVipRecommend`,`chVipHighlight`,`zipUrl`,`invalidateTime`,`newSkin`,`firstShowTime`,`downloaded`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the placeholders in the same order as the column list, using 1-based indexes.
      // Strings are checked for null because bindString does not accept null. Primitive properties
      // are bound directly and so can never store NULL from here.
      @Override
      public void bind(SupportSQLiteStatement statement, SkinEntry entity) {
        // Index 1 is the key slot wrapped in nullif, so binding 0 here is how an unassigned key is
        // passed. The entity object itself is not updated with whatever key SQLite ends up
        // storing.
        statement.bindLong(1, entity.getSkinKey());
        statement.bindLong(2, entity.getType());
        // Each nullable text column follows this same pattern: a null property is stored as SQL
        // NULL, and the read path turns NULL back into null, so the value survives the round trip.
        if (entity.getSkinId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSkinId());
        }
        final int _tmp;
        // Booleans are stored as 1 for true and 0 for false; for example premium=true binds 1 at
        // index 4. The read path treats any nonzero value as true.
        _tmp = entity.isPremium() ? 1 : 0;
        statement.bindLong(4, _tmp);
        if (entity.getEventName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getEventName());
        }
        final int _tmp_1;
        _tmp_1 = entity.isLight() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        final int _tmp_2;
        _tmp_2 = entity.isHide() ? 1 : 0;
        statement.bindLong(7, _tmp_2);
        // Indexes 8 to 15 carry the image and widget background strings, in the same order as
        // their names in the column list.
        if (entity.getMainTexture() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getMainTexture());
        }
        if (entity.getMenuImg() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getMenuImg());
        }
        if (entity.getCalendarBgImg() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getCalendarBgImg());
        }
        if (entity.getCoverImg() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getCoverImg());
        }
        if (entity.getCheckImg() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getCheckImg());
        }
        if (entity.getWidgetHeadBg() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getWidgetHeadBg());
        }
        if (entity.getWidgetBtnBg() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getWidgetBtnBg());
        }
        if (entity.getWidgetContentBg() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getWidgetContentBg());
        }
        // Indexes 16 to 40 carry the string columns whose names begin with ch or chr, including
        // the run of chVip ones. Each has its own fixed index, so two of them swapped here would
        // silently store values under each other's column names.
        if (entity.getChPrimary() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getChPrimary());
        }
        if (entity.getChPrimary2() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getChPrimary2());
        }
        if (entity.getChText() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getChText());
        }
        if (entity.getChBg() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getChBg());
        }
        if (entity.getViewBg() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getViewBg());
        }
        if (entity.getChDialog() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getChDialog());
        }
        if (entity.getChMainTab() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getChMainTab());
        }
        if (entity.getChTaskItemBg() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getChTaskItemBg());
        }
        if (entity.getChCalendarBg() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getChCalendarBg());
        }
        if (entity.getChMineItemBg() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getChMineItemBg());
        }
        if (entity.getChDrawerBg() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getChDrawerBg());
        }
        if (entity.getChDrawerIcon() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getChDrawerIcon());
        }
        if (entity.getChrLine() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getChrLine());
        }
        if (entity.getChrBright() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getChrBright());
        }
        if (entity.getChrSkin() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getChrSkin());
        }
        if (entity.getChVipContinueStart() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getChVipContinueStart());
        }
        if (entity.getChVipContinueEnd() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getChVipContinueEnd());
        }
        if (entity.getChVipBg() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, entity.getChVipBg());
        }
        if (entity.getChVipIcon() == null) {
          statement.bindNull(34);
        } else {
          statement.bindString(34, entity.getChVipIcon());
        }
        if (entity.getChVipCard() == null) {
          statement.bindNull(35);
        } else {
          statement.bindString(35, entity.getChVipCard());
        }
        if (entity.getChVipCardText() == null) {
          statement.bindNull(36);
        } else {
          statement.bindString(36, entity.getChVipCardText());
        }
        if (entity.getChVipCardTextSp() == null) {
          statement.bindNull(37);
        } else {
          statement.bindString(37, entity.getChVipCardTextSp());
        }
        if (entity.getChVipTextIcon() == null) {
          statement.bindNull(38);
        } else {
          statement.bindString(38, entity.getChVipTextIcon());
        }
        if (entity.getChVipRecommend() == null) {
          statement.bindNull(39);
        } else {
          statement.bindString(39, entity.getChVipRecommend());
        }
        if (entity.getChVipHighlight() == null) {
          statement.bindNull(40);
        } else {
          statement.bindString(40, entity.getChVipHighlight());
        }
        // Index 41 of 45. zipUrl and invalidateTime are the last text slots, and invalidateTime is
        // kept as a string, so no date parsing happens on either side of the round trip.
        if (entity.getZipUrl() == null) {
          statement.bindNull(41);
        } else {
          statement.bindString(41, entity.getZipUrl());
        }
        if (entity.getInvalidateTime() == null) {
          statement.bindNull(42);
        } else {
          statement.bindString(42, entity.getInvalidateTime());
        }
        // newSkin is a boolean stored as 1 or 0 at index 43, between the text columns and the long
        // firstShowTime.
        final int _tmp_3;
        _tmp_3 = entity.isNewSkin() ? 1 : 0;
        statement.bindLong(43, _tmp_3);
        // firstShowTime is a long bound as it is, so its full 64-bit range is stored without
        // conversion.
        statement.bindLong(44, entity.getFirstShowTime());
        final int _tmp_4;
        _tmp_4 = entity.isDownloaded() ? 1 : 0;
        // Index 45 closes the list. The number of binds must equal the 45 placeholders in
        // createQuery.
        statement.bindLong(45, _tmp_4);
      }
    };
  }

  /**
   * Reports that no type converters are needed. Every column maps to a long, int, boolean or
   * String handled directly in bind and in the read loop.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Writes one entity inside its own transaction, replacing any row it conflicts with.
   */
  @Override
  public void insertOrReplace(final SkinEntry skinEntry) {
    // Fails fast when the thread carries the context of a suspending transaction that this
    // blocking call cannot take part in.
    __db.assertNotSuspendingTransaction();
    // The transaction makes the write atomic, so the delete and insert that OR REPLACE may perform
    // commit together.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSkinEntry.insert(skinEntry);
      // Success is marked only after insert has returned. If insert throws, this line is skipped
      // and endTransaction rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on every path, so the transaction is closed even when insert throws. Without it the
      // transaction would be left open on this connection.
      __db.endTransaction();
    }
  }

  /**
   * Writes a whole list in one transaction: if any entity fails to insert, none of the list is
   * kept. An empty list commits a transaction that changes nothing. Duplicate keys within the list
   * are allowed, and under OR REPLACE the later entry wins.
   */
  @Override
  public void insertOrReplace(final List<SkinEntry> skinEntryList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter reuses one prepared statement, rebinding it for each entity in list order.
      __insertionAdapterOfSkinEntry.insert(skinEntryList);
      __db.setTransactionSuccessful();
    } finally {
      // Same rollback rule as the single-entity overload: without the success mark, every row
      // inserted before a failure is undone here.
      __db.endTransaction();
    }
  }

  /**
   * Loads every row of the table, sorted by type. An empty table gives an empty list, never null.
   * Rows that share a type have no defined order among themselves, so callers must not rely on it.
   */
  @Override
  public List<SkinEntry> getSkinEntryList() {
    // Selects all columns, so the index lookups below, not this text, decide which values reach
    // which setter.
    final String _sql = "SELECT * FROM SkinEntry ORDER BY type ASC";
    // The query object comes from a shared pool sized for 0 arguments and must be released after
    // use, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal. The cursor is
    // read directly and closed below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so the result does not
      // depend on the column order SELECT * returns. A missing column throws here instead of
      // producing a half-filled entity.
      final int _cursorIndexOfSkinKey = CursorUtil.getColumnIndexOrThrow(_cursor, "skinKey");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSkinId = CursorUtil.getColumnIndexOrThrow(_cursor, "skinId");
      final int _cursorIndexOfPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "premium");
      final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName");
      final int _cursorIndexOfLight = CursorUtil.getColumnIndexOrThrow(_cursor, "light");
      final int _cursorIndexOfHide = CursorUtil.getColumnIndexOrThrow(_cursor, "hide");
      final int _cursorIndexOfMainTexture = CursorUtil.getColumnIndexOrThrow(_cursor, "mainTexture");
      final int _cursorIndexOfMenuImg = CursorUtil.getColumnIndexOrThrow(_cursor, "menuImg");
      final int _cursorIndexOfCalendarBgImg = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarBgImg");
      final int _cursorIndexOfCoverImg = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImg");
      final int _cursorIndexOfCheckImg = CursorUtil.getColumnIndexOrThrow(_cursor, "checkImg");
      final int _cursorIndexOfWidgetHeadBg = CursorUtil.getColumnIndexOrThrow(_cursor, "widgetHeadBg");
      final int _cursorIndexOfWidgetBtnBg = CursorUtil.getColumnIndexOrThrow(_cursor, "widgetBtnBg");
      final int _cursorIndexOfWidgetContentBg = CursorUtil.getColumnIndexOrThrow(_cursor, "widgetContentBg");
      final int _cursorIndexOfChPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "chPrimary");
      final int _cursorIndexOfChPrimary2 = CursorUtil.getColumnIndexOrThrow(_cursor, "chPrimary2");
      final int _cursorIndexOfChText = CursorUtil.getColumnIndexOrThrow(_cursor, "chText");
      final int _cursorIndexOfChBg = CursorUtil.getColumnIndexOrThrow(_cursor, "chBg");
      final int _cursorIndexOfViewBg = CursorUtil.getColumnIndexOrThrow(_cursor, "viewBg");
      final int _cursorIndexOfChDialog = CursorUtil.getColumnIndexOrThrow(_cursor, "chDialog");
      final int _cursorIndexOfChMainTab = CursorUtil.getColumnIndexOrThrow(_cursor, "chMainTab");
      final int _cursorIndexOfChTaskItemBg = CursorUtil.getColumnIndexOrThrow(_cursor, "chTaskItemBg");
      final int _cursorIndexOfChCalendarBg = CursorUtil.getColumnIndexOrThrow(_cursor, "chCalendarBg");
      final int _cursorIndexOfChMineItemBg = CursorUtil.getColumnIndexOrThrow(_cursor, "chMineItemBg");
      final int _cursorIndexOfChDrawerBg = CursorUtil.getColumnIndexOrThrow(_cursor, "chDrawerBg");
      final int _cursorIndexOfChDrawerIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "chDrawerIcon");
      final int _cursorIndexOfChrLine = CursorUtil.getColumnIndexOrThrow(_cursor, "chrLine");
      final int _cursorIndexOfChrBright = CursorUtil.getColumnIndexOrThrow(_cursor, "chrBright");
      final int _cursorIndexOfChrSkin = CursorUtil.getColumnIndexOrThrow(_cursor, "chrSkin");
      final int _cursorIndexOfChVipContinueStart = CursorUtil.getColumnIndexOrThrow(_cursor, "chVipContinueStart");
      final int _cursorIndexOfChVipContinueEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "chVipContinueEnd");
      final int _cursorIndexOfChVipBg = CursorUtil.getColumnIndexOrThrow(_cursor, "chVipBg");
      final int _cursorIndexOfChVipIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "chVipIcon");
      final int _cursorIndexOfChVipCard = CursorUtil.getColumnIndexOrThrow(_cursor, "chVipCard");
      final int _cursorIndexOfChVipCardText = CursorUtil.getColumnIndexOrThrow(_cursor, "chVipCardText");
      final int _cursorIndexOfChVipCardTextSp = CursorUtil.getColumnIndexOrThrow(_cursor, "chVipCardTextSp");
      final int _cursorIndexOfChVipTextIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "chVipTextIcon");
      final int _cursorIndexOfChVipRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "chVipRecommend");
      final int _cursorIndexOfChVipHighlight = CursorUtil.getColumnIndexOrThrow(_cursor, "chVipHighlight");
      final int _cursorIndexOfZipUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "zipUrl");
      final int _cursorIndexOfInvalidateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "invalidateTime");
      final int _cursorIndexOfNewSkin = CursorUtil.getColumnIndexOrThrow(_cursor, "newSkin");
      final int _cursorIndexOfFirstShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "firstShowTime");
      final int _cursorIndexOfDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded");
      // Presized from the row count so that adding rows does not grow the list; for example a
      // table of 3 skins allocates room for exactly 3.
      final List<SkinEntry> _result = new ArrayList<SkinEntry>(_cursor.getCount());
      // Each pass builds a new SkinEntry from one row. moveToNext returns false after the last
      // row, or at once on an empty cursor, which yields the empty list.
      while (_cursor.moveToNext()) {
        final SkinEntry _item;
        _item = new SkinEntry();
        final long _tmpSkinKey;
        // skinKey and type map to primitives, so they are read without the isNull test the string
        // columns get.
        _tmpSkinKey = _cursor.getLong(_cursorIndexOfSkinKey);
        _item.setSkinKey(_tmpSkinKey);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpSkinId;
        // isNull is checked first so that a NULL column is set as an explicit null property,
        // matching the bindNull used on the write path.
        if (_cursor.isNull(_cursorIndexOfSkinId)) {
          _tmpSkinId = null;
        } else {
          _tmpSkinId = _cursor.getString(_cursorIndexOfSkinId);
        }
        _item.setSkinId(_tmpSkinId);
        final boolean _tmpPremium;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPremium);
        // Any nonzero stored value reads as true: a row holding 1 gives true, 0 gives false, and a
        // value such as 2 written outside this DAO would also give true.
        _tmpPremium = _tmp != 0;
        _item.setPremium(_tmpPremium);
        final String _tmpEventName;
        if (_cursor.isNull(_cursorIndexOfEventName)) {
          _tmpEventName = null;
        } else {
          _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
        }
        _item.setEventName(_tmpEventName);
        final boolean _tmpLight;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfLight);
        _tmpLight = _tmp_1 != 0;
        _item.setLight(_tmpLight);
        final boolean _tmpHide;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfHide);
        _tmpHide = _tmp_2 != 0;
        _item.setHide(_tmpHide);
        // The remaining string columns repeat the same check-then-set pattern, one setter per
        // column. Their order here does not matter because each index comes from a lookup by name.
        final String _tmpMainTexture;
        if (_cursor.isNull(_cursorIndexOfMainTexture)) {
          _tmpMainTexture = null;
        } else {
          _tmpMainTexture = _cursor.getString(_cursorIndexOfMainTexture);
        }
        _item.setMainTexture(_tmpMainTexture);
        final String _tmpMenuImg;
        if (_cursor.isNull(_cursorIndexOfMenuImg)) {
          _tmpMenuImg = null;
        } else {
          _tmpMenuImg = _cursor.getString(_cursorIndexOfMenuImg);
        }
        _item.setMenuImg(_tmpMenuImg);
        final String _tmpCalendarBgImg;
        if (_cursor.isNull(_cursorIndexOfCalendarBgImg)) {
          _tmpCalendarBgImg = null;
        } else {
          _tmpCalendarBgImg = _cursor.getString(_cursorIndexOfCalendarBgImg);
        }
        _item.setCalendarBgImg(_tmpCalendarBgImg);
        final String _tmpCoverImg;
        if (_cursor.isNull(_cursorIndexOfCoverImg)) {
          _tmpCoverImg = null;
        } else {
          _tmpCoverImg = _cursor.getString(_cursorIndexOfCoverImg);
        }
        _item.setCoverImg(_tmpCoverImg);
        final String _tmpCheckImg;
        if (_cursor.isNull(_cursorIndexOfCheckImg)) {
          _tmpCheckImg = null;
        } else {
          _tmpCheckImg = _cursor.getString(_cursorIndexOfCheckImg);
        }
        _item.setCheckImg(_tmpCheckImg);
        final String _tmpWidgetHeadBg;
        if (_cursor.isNull(_cursorIndexOfWidgetHeadBg)) {
          _tmpWidgetHeadBg = null;
        } else {
          _tmpWidgetHeadBg = _cursor.getString(_cursorIndexOfWidgetHeadBg);
        }
        _item.setWidgetHeadBg(_tmpWidgetHeadBg);
        final String _tmpWidgetBtnBg;
        if (_cursor.isNull(_cursorIndexOfWidgetBtnBg)) {
          _tmpWidgetBtnBg = null;
        } else {
          _tmpWidgetBtnBg = _cursor.getString(_cursorIndexOfWidgetBtnBg);
        }
        _item.setWidgetBtnBg(_tmpWidgetBtnBg);
        final String _tmpWidgetContentBg;
        if (_cursor.isNull(_cursorIndexOfWidgetContentBg)) {
          _tmpWidgetContentBg = null;
        } else {
          _tmpWidgetContentBg = _cursor.getString(_cursorIndexOfWidgetContentBg);
        }
        _item.setWidgetContentBg(_tmpWidgetContentBg);
        final String _tmpChPrimary;
        if (_cursor.isNull(_cursorIndexOfChPrimary)) {
          _tmpChPrimary = null;
        } else {
          _tmpChPrimary = _cursor.getString(_cursorIndexOfChPrimary);
        }
        _item.setChPrimary(_tmpChPrimary);
        final String _tmpChPrimary2;
        if (_cursor.isNull(_cursorIndexOfChPrimary2)) {
          _tmpChPrimary2 = null;
        } else {
          _tmpChPrimary2 = _cursor.getString(_cursorIndexOfChPrimary2);
        }
        _item.setChPrimary2(_tmpChPrimary2);
        final String _tmpChText;
        if (_cursor.isNull(_cursorIndexOfChText)) {
          _tmpChText = null;
        } else {
          _tmpChText = _cursor.getString(_cursorIndexOfChText);
        }
        _item.setChText(_tmpChText);
        final String _tmpChBg;
        if (_cursor.isNull(_cursorIndexOfChBg)) {
          _tmpChBg = null;
        } else {
          _tmpChBg = _cursor.getString(_cursorIndexOfChBg);
        }
        _item.setChBg(_tmpChBg);
        final String _tmpViewBg;
        if (_cursor.isNull(_cursorIndexOfViewBg)) {
          _tmpViewBg = null;
        } else {
          _tmpViewBg = _cursor.getString(_cursorIndexOfViewBg);
        }
        _item.setViewBg(_tmpViewBg);
        final String _tmpChDialog;
        if (_cursor.isNull(_cursorIndexOfChDialog)) {
          _tmpChDialog = null;
        } else {
          _tmpChDialog = _cursor.getString(_cursorIndexOfChDialog);
        }
        _item.setChDialog(_tmpChDialog);
        final String _tmpChMainTab;
        if (_cursor.isNull(_cursorIndexOfChMainTab)) {
          _tmpChMainTab = null;
        } else {
          _tmpChMainTab = _cursor.getString(_cursorIndexOfChMainTab);
        }
        _item.setChMainTab(_tmpChMainTab);
        final String _tmpChTaskItemBg;
        if (_cursor.isNull(_cursorIndexOfChTaskItemBg)) {
          _tmpChTaskItemBg = null;
        } else {
          _tmpChTaskItemBg = _cursor.getString(_cursorIndexOfChTaskItemBg);
        }
        _item.setChTaskItemBg(_tmpChTaskItemBg);
        final String _tmpChCalendarBg;
        if (_cursor.isNull(_cursorIndexOfChCalendarBg)) {
          _tmpChCalendarBg = null;
        } else {
          _tmpChCalendarBg = _cursor.getString(_cursorIndexOfChCalendarBg);
        }
        _item.setChCalendarBg(_tmpChCalendarBg);
        final String _tmpChMineItemBg;
        if (_cursor.isNull(_cursorIndexOfChMineItemBg)) {
          _tmpChMineItemBg = null;
        } else {
          _tmpChMineItemBg = _cursor.getString(_cursorIndexOfChMineItemBg);
        }
        _item.setChMineItemBg(_tmpChMineItemBg);
        final String _tmpChDrawerBg;
        if (_cursor.isNull(_cursorIndexOfChDrawerBg)) {
          _tmpChDrawerBg = null;
        } else {
          _tmpChDrawerBg = _cursor.getString(_cursorIndexOfChDrawerBg);
        }
        _item.setChDrawerBg(_tmpChDrawerBg);
        final String _tmpChDrawerIcon;
        if (_cursor.isNull(_cursorIndexOfChDrawerIcon)) {
          _tmpChDrawerIcon = null;
        } else {
          _tmpChDrawerIcon = _cursor.getString(_cursorIndexOfChDrawerIcon);
        }
        _item.setChDrawerIcon(_tmpChDrawerIcon);
        final String _tmpChrLine;
        if (_cursor.isNull(_cursorIndexOfChrLine)) {
          _tmpChrLine = null;
        } else {
          _tmpChrLine = _cursor.getString(_cursorIndexOfChrLine);
        }
        _item.setChrLine(_tmpChrLine);
        final String _tmpChrBright;
        if (_cursor.isNull(_cursorIndexOfChrBright)) {
          _tmpChrBright = null;
        } else {
          _tmpChrBright = _cursor.getString(_cursorIndexOfChrBright);
        }
        _item.setChrBright(_tmpChrBright);
        final String _tmpChrSkin;
        if (_cursor.isNull(_cursorIndexOfChrSkin)) {
          _tmpChrSkin = null;
        } else {
          _tmpChrSkin = _cursor.getString(_cursorIndexOfChrSkin);
        }
        _item.setChrSkin(_tmpChrSkin);
        final String _tmpChVipContinueStart;
        if (_cursor.isNull(_cursorIndexOfChVipContinueStart)) {
          _tmpChVipContinueStart = null;
        } else {
          _tmpChVipContinueStart = _cursor.getString(_cursorIndexOfChVipContinueStart);
        }
        _item.setChVipContinueStart(_tmpChVipContinueStart);
        final String _tmpChVipContinueEnd;
        if (_cursor.isNull(_cursorIndexOfChVipContinueEnd)) {
          _tmpChVipContinueEnd = null;
        } else {
          _tmpChVipContinueEnd = _cursor.getString(_cursorIndexOfChVipContinueEnd);
        }
        _item.setChVipContinueEnd(_tmpChVipContinueEnd);
        final String _tmpChVipBg;
        if (_cursor.isNull(_cursorIndexOfChVipBg)) {
          _tmpChVipBg = null;
        } else {
          _tmpChVipBg = _cursor.getString(_cursorIndexOfChVipBg);
        }
        _item.setChVipBg(_tmpChVipBg);
        final String _tmpChVipIcon;
        if (_cursor.isNull(_cursorIndexOfChVipIcon)) {
          _tmpChVipIcon = null;
        } else {
          _tmpChVipIcon = _cursor.getString(_cursorIndexOfChVipIcon);
        }
        _item.setChVipIcon(_tmpChVipIcon);
        final String _tmpChVipCard;
        if (_cursor.isNull(_cursorIndexOfChVipCard)) {
          _tmpChVipCard = null;
        } else {
          _tmpChVipCard = _cursor.getString(_cursorIndexOfChVipCard);
        }
        _item.setChVipCard(_tmpChVipCard);
        final String _tmpChVipCardText;
        if (_cursor.isNull(_cursorIndexOfChVipCardText)) {
          _tmpChVipCardText = null;
        } else {
          _tmpChVipCardText = _cursor.getString(_cursorIndexOfChVipCardText);
        }
        _item.setChVipCardText(_tmpChVipCardText);
        final String _tmpChVipCardTextSp;
        if (_cursor.isNull(_cursorIndexOfChVipCardTextSp)) {
          _tmpChVipCardTextSp = null;
        } else {
          _tmpChVipCardTextSp = _cursor.getString(_cursorIndexOfChVipCardTextSp);
        }
        _item.setChVipCardTextSp(_tmpChVipCardTextSp);
        final String _tmpChVipTextIcon;
        if (_cursor.isNull(_cursorIndexOfChVipTextIcon)) {
          _tmpChVipTextIcon = null;
        } else {
          _tmpChVipTextIcon = _cursor.getString(_cursorIndexOfChVipTextIcon);
        }
        _item.setChVipTextIcon(_tmpChVipTextIcon);
        final String _tmpChVipRecommend;
        if (_cursor.isNull(_cursorIndexOfChVipRecommend)) {
          _tmpChVipRecommend = null;
        } else {
          _tmpChVipRecommend = _cursor.getString(_cursorIndexOfChVipRecommend);
        }
        _item.setChVipRecommend(_tmpChVipRecommend);
        final String _tmpChVipHighlight;
        if (_cursor.isNull(_cursorIndexOfChVipHighlight)) {
          _tmpChVipHighlight = null;
        } else {
          _tmpChVipHighlight = _cursor.getString(_cursorIndexOfChVipHighlight);
        }
        _item.setChVipHighlight(_tmpChVipHighlight);
        final String _tmpZipUrl;
        if (_cursor.isNull(_cursorIndexOfZipUrl)) {
          _tmpZipUrl = null;
        } else {
          _tmpZipUrl = _cursor.getString(_cursorIndexOfZipUrl);
        }
        _item.setZipUrl(_tmpZipUrl);
        final String _tmpInvalidateTime;
        if (_cursor.isNull(_cursorIndexOfInvalidateTime)) {
          _tmpInvalidateTime = null;
        } else {
          _tmpInvalidateTime = _cursor.getString(_cursorIndexOfInvalidateTime);
        }
        // invalidateTime comes back as the same text that was bound, with no conversion.
        _item.setInvalidateTime(_tmpInvalidateTime);
        final boolean _tmpNewSkin;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfNewSkin);
        _tmpNewSkin = _tmp_3 != 0;
        _item.setNewSkin(_tmpNewSkin);
        final long _tmpFirstShowTime;
        // firstShowTime is read as a long with no null test, mirroring the direct bind on the
        // write path.
        _tmpFirstShowTime = _cursor.getLong(_cursorIndexOfFirstShowTime);
        _item.setFirstShowTime(_tmpFirstShowTime);
        final boolean _tmpDownloaded;
        final int _tmp_4;
        // downloaded is the last of the five boolean columns (premium, light, hide, newSkin,
        // downloaded), and all five are decoded the same way.
        _tmp_4 = _cursor.getInt(_cursorIndexOfDownloaded);
        _tmpDownloaded = _tmp_4 != 0;
        _item.setDownloaded(_tmpDownloaded);
        // Rows are appended in cursor order, so the list keeps the ascending type order of the
        // query.
        _result.add(_item);
      }
      // The list is returned only after every row is mapped. An exception in the loop discards it
      // and goes straight to the finally block.
      return _result;
    } finally {
      // Closes the cursor and returns the pooled query even when mapping throws. Skipping either
      // would leak the cursor or keep the query object out of the pool.
      _cursor.close();
      _statement.release();
    }
  }
}
