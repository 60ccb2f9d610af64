package com.lanleno.database.clover.data;

import java.util.List;

/**
 * Room DAO for the clover ledger; inserts replace a row with the same key.
 */
public interface CloverRecordDao {

    List<CloverRecord> getCloverRecordList();

    Long insertOrReplace(CloverRecord cloverRecord);

    List<Long> insertOrReplace(List<CloverRecord> cloverRecordList);

    void deleteList(List<CloverRecord> cloverRecordList);
}
