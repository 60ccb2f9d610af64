/*
 * Reads all activity rows and upserts one or several, returning their row ids.
 */
package com.lanleno.database.act.data;

import java.util.List;

public interface ActBeanDao {

    List<ActBean> getActBeanList();

    Long insertOrReplace(ActBean entity);

    List<Long> insertOrReplace(List<ActBean> entityList);

}
