/*
 * Room-style implementation of MoodPackDao that writes MoodPackBean rows with a single INSERT OR
 * REPLACE statement whose six placeholders are bound by position. Each insert method wraps its
 * write in its own transaction: begin, insert, mark successful, then end in finally. An exception
 * during the insert leaves the transaction unmarked, so nothing from that call is committed.
 */
package com.lorberio.resimpl.mood.data;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MoodPackDao_Impl implements MoodPackDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MoodPackBean> __insertionAdapterOfMoodPackBean;

  public MoodPackDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMoodPackBean = new EntityInsertionAdapter<MoodPackBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `MoodPackBean` (`moodPckKey`,`packName`,`showName`,`premium`,`newMood`,`firstShowTime`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MoodPackBean value) {
        // A null key or name is bound as SQL NULL. bindLong and bindString are only called with
        // non-null values.
        if (value.moodPckKey == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.moodPckKey);
        }
        if (value.packName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.packName);
        }
        if (value.showName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.showName);
        }
        // Booleans are stored as integers, so premium true binds 1 and false binds 0; newMood is
        // handled the same way below.
        final int _tmp;
        _tmp = value.isPremium() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isNewMood() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        // firstShowTime is a primitive long, so it needs no null check, and a negative value is
        // stored as is.
        stmt.bindLong(6, value.getFirstShowTime());
      }
    };
  }

  @Override
  public void insertOrReplace(MoodPackBean moodPack) {
    // Room throws here if the call is made inside a suspending transaction on the wrong thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMoodPackBean.insert(moodPack);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrReplace(List<MoodPackBean> moodPacks) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in this one transaction, so a failure on any pack leaves none of
      // them committed.
      __insertionAdapterOfMoodPackBean.insert(moodPacks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // No type converters are needed because every column binds as a long or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
