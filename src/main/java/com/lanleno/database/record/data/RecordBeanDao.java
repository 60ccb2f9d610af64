package com.lanleno.database.record.data;

import java.util.List;

/**
 * Room DAO for mood record rows; inserts replace a row with the same key.
 */
public interface RecordBeanDao {

    Long insertOrReplace(RecordBean recordBean);

    List<Long> insertOrReplace(List<RecordBean> recordBeanList);

    void delete(RecordBean recordBean);
}
