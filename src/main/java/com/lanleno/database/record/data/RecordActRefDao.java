package com.lanleno.database.record.data;

import java.util.List;

/**
 * Room DAO for the record-act link rows.
 */
public interface RecordActRefDao {

    void insertOrReplace(List<RecordActRef> recordActRefList);

    void deleteList(List<RecordActRef> recordActRefList);
}
