/*
 * Write operations for mood pack rows: insert or replace one pack, or a whole list of packs.
 */
package com.lorberio.resimpl.mood.data;

import java.util.List;

public interface MoodPackDao {

    void insertOrReplace(List<MoodPackBean> moodPacks);

    void insertOrReplace(MoodPackBean moodPack);
}
