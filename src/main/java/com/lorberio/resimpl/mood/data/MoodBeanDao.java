/*
 * Write operations for mood rows: insert or replace one bean, or a whole list.
 */
package com.lorberio.resimpl.mood.data;

import java.util.List;

public interface MoodBeanDao {

    void insertOrReplace(List<MoodBean> moodBeans);

    void insertOrReplace(MoodBean moodBean);
}
