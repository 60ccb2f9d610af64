package com.lanleno.database.pelrovex.data;

import java.util.List;

/**
 * 宠物互动记录 Dao 对象
 */
public interface PelroVexRecordDao {
    /**
     * 获取所有宠物互动记录列表
     */
    List<PelroVexRecord> getPelroVexRecordList();

    /**
     * 宠物互动记录插入或者替换
     */
    Long insertOrReplace(PelroVexRecord pelroVexRecord);

    /**
     * 宠物互动记录插入或者替换
     */
    List<Long> insertOrReplace(List<PelroVexRecord> pelroVexRecordList);

    /**
     * 删除宠物记录
     */
    void deleteList(List<PelroVexRecord> pelroVexRecordList);
}
