/*
 * Implements the mood record DAO on Room. The constructor prepares an insert-or-replace adapter
 * that binds all seven columns and a delete adapter that binds only recordKey. The single insert,
 * list insert and delete calls each wrap one adapter call in its own transaction, which is rolled
 * back if the call throws.
 */
package com.lanleno.database.record.data;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecordBeanDao_Impl implements RecordBeanDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RecordBean> __insertionAdapterOfRecordBean;

  private final EntityDeletionOrUpdateAdapter<RecordBean> __deletionAdapterOfRecordBean;

  public RecordBeanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecordBean = new EntityInsertionAdapter<RecordBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `RecordBean` (`recordKey`,`moodName`,`recordTime`,`createTime`,`updateTime`,`writeJson`,`deleted`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecordBean value) {
        // Nullable fields bind SQL NULL, while the three times are primitives and always bind as
        // numbers.
        if (value.getRecordKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getRecordKey());
        }
        if (value.getMoodName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMoodName());
        }
        stmt.bindLong(3, value.getRecordTime());
        stmt.bindLong(4, value.getCreateTime());
        stmt.bindLong(5, value.getUpdateTime());
        if (value.getWriteJson() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getWriteJson());
        }
        final int _tmp;
        // deleted is stored as 1 or 0, which the reader in RecordEntryDao_Impl turns back into a
        // boolean with != 0.
        _tmp = value.isDeleted() ? 1 : 0;
        stmt.bindLong(7, _tmp);
      }
    };
    this.__deletionAdapterOfRecordBean = new EntityDeletionOrUpdateAdapter<RecordBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `RecordBean` WHERE `recordKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecordBean value) {
        if (value.getRecordKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getRecordKey());
        }
      }
    };
  }

  @Override
  public Long insertOrReplace(final RecordBean recordBean) {
    // This is Room's guard against calling this blocking method inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for the inserted or replacing row.
      final Long _result = __insertionAdapterOfRecordBean.insertAndReturnId(recordBean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertOrReplace(final List<RecordBean> recordBeanList) {
    __db.assertNotSuspendingTransaction();
    // The whole list shares one transaction, so a failure on any element keeps none of them.
    __db.beginTransaction();
    try {
      // Ids come back in input order; RecordManager.saveRelatedEntries relies on that.
      final List<Long> _result = __insertionAdapterOfRecordBean.insertAndReturnIdsList(recordBeanList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final RecordBean recordBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes by key only. A bean whose key is null binds NULL, which no row's recordKey matches
      // in SQL, so nothing is removed.
      __deletionAdapterOfRecordBean.handle(recordBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // No type converters are needed because every column is a number or text.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
