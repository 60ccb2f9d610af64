package com.lanleno.database.record.data;

import java.util.List;

/**
 * Room DAO for mood records with their acts.
 */
public interface RecordEntryDao {

    List<RecordEntry> getRecordEntryList();
}
