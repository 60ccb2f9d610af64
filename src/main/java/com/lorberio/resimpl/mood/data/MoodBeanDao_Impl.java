/*
 * Room-style implementation of MoodBeanDao that writes MoodBean rows with a single INSERT OR
 * REPLACE statement whose four placeholders are bound by position. Each insert method runs in its
 * own transaction: begin, insert, mark successful, then end in finally. An exception during the
 * insert therefore ends the transaction without marking it successful, and nothing from that call
 * is committed.
 */
package com.lorberio.resimpl.mood.data;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MoodBeanDao_Impl implements MoodBeanDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MoodBean> __insertionAdapterOfMoodBean;

  public MoodBeanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter builds its statement from createQuery and calls bind once per entity before
    // running it.
    this.__insertionAdapterOfMoodBean = new EntityInsertionAdapter<MoodBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `MoodBean` (`moodKey`,`moodName`,`packName`,`hexColor`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MoodBean value) {
        // Placeholders 1 to 4 follow the column order in the query. bindLong takes a primitive
        // long, so unboxing a null moodKey would throw NullPointerException; that is why nulls are
        // bound explicitly.
        if (value.moodKey == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.moodKey);
        }
        if (value.moodName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.moodName);
        }
        if (value.packName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.packName);
        }
        if (value.getHexColor() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHexColor());
        }
      }
    };
  }

  @Override
  public void insertOrReplace(MoodBean moodBeans) {
    // Room throws here if the call is made inside a suspending transaction on the wrong thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMoodBean.insert(moodBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrReplace(List<MoodBean> moodBeans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every bean in the list is written in this one transaction, so a failure partway through
      // leaves none of them committed.
      __insertionAdapterOfMoodBean.insert(moodBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // No type converters are needed because every bound column is a Long or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
