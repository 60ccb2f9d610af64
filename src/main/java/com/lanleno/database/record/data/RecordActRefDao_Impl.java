/*
 * Implements the record-act link DAO on Room. The constructor builds two statement adapters once:
 * one binds the whole row for insert-or-replace, and one binds only the two key columns for
 * delete. Each list method runs its adapter inside its own transaction.
 */
package com.lanleno.database.record.data;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecordActRefDao_Impl implements RecordActRefDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RecordActRef> __insertionAdapterOfRecordActRef;

  private final EntityDeletionOrUpdateAdapter<RecordActRef> __deletionAdapterOfRecordActRef;

  public RecordActRefDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecordActRef = new EntityInsertionAdapter<RecordActRef>(__db) {
      @Override
      public String createQuery() {
        // The key is recordKey + actKey, so saving a link again only updates its index.
        return "INSERT OR REPLACE INTO `RecordActRef` (`recordKey`,`actKey`,`index`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecordActRef value) {
        // A null Long binds SQL NULL instead of being unboxed, which would throw.
        if (value.getRecordKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getRecordKey());
        }
        if (value.getActKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getActKey());
        }
        // index is a primitive, so it is always bound as a number.
        stmt.bindLong(3, value.getIndex());
      }
    };
    this.__deletionAdapterOfRecordActRef = new EntityDeletionOrUpdateAdapter<RecordActRef>(__db) {
      @Override
      public String createQuery() {
        // Matches on the whole key; index plays no part.
        return "DELETE FROM `RecordActRef` WHERE `recordKey` = ? AND `actKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecordActRef value) {
        // A null key binds NULL, and recordKey = NULL is never true in SQL, so such a link deletes
        // nothing.
        if (value.getRecordKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getRecordKey());
        }
        if (value.getActKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getActKey());
        }
      }
    };
  }

  @Override
  public void insertOrReplace(final List<RecordActRef> recordActRefList) {
    // This is Room's guard against calling this blocking method inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The list is written in one transaction. If any row throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row of the list.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecordActRef.insert(recordActRefList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteList(final List<RecordActRef> recordActRefList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete once per element; an element with no matching row removes nothing.
      __deletionAdapterOfRecordActRef.handleMultiple(recordActRefList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
