/*
 * Reads all activity groups and upserts one or several, returning row ids.
 */
package com.lanleno.database.act.data;

import java.util.List;

public interface ActGroupDao {

    List<ActGroupBean> getActGroupBeanList();

    long insertOrReplace(ActGroupBean entity);

    List<Long> insertOrReplace(List<ActGroupBean> entityList);

}
