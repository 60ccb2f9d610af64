/*
 * Storage interface for skin entries: save one or a list, and read all.
 */
package com.lorberio.resimpl.skin.data;

import java.util.List;

/**
 * 主题入库访问入口
 */
public interface SkinEntryDao {

    void insertOrReplace(List<SkinEntry> data);

    void insertOrReplace(SkinEntry data);

    List<SkinEntry> getSkinEntryList();
}
