/*
 * Pairs a group bean with its event beans, orders groups by sort index, returns its events in
 * ActBean's own order, and can build an unsaved copy. Equality and hashing depend only on the
 * group, so two entries with the same group but different event lists count as equal.
 */
package com.lanleno.database.act.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * 组相关操作类：包含组信息，以及组里面的事件信息
 */
public class ActGroupEntry implements Comparable<ActGroupEntry> {

    // 组信息
    public ActGroupBean actGroup;
    // 事件信息
    public List<ActBean> actBeans;
    // 临时选中的状态
    public transient boolean tempChecked;

    /**
     * Builds a new entry from cloneNoKey copies of the group and of each event; tempChecked is not
     * copied and starts false.
     */
    public ActGroupEntry cloneNoKey(){
        ActGroupEntry actGroupEntry = new ActGroupEntry();
        actGroupEntry.actGroup = actGroup.cloneNoKey();
        // A null event list stays null in the copy instead of becoming empty.
        if (actBeans != null){
            List<ActBean> actBeanList = new ArrayList<>();
            for (ActBean actBean : actBeans) {
                actBeanList.add(actBean.cloneNoKey());
            }
            actGroupEntry.actBeans = actBeanList;
        }
        return actGroupEntry;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match, so a subclass instance is never equal to a plain entry.
        if (o == null || getClass() != o.getClass()) return false;
        ActGroupEntry that = (ActGroupEntry) o;
        return actGroup.equals(that.actGroup);
    }

    public List<ActBean> getActBeans() {
        // A null list is replaced with a new empty list that is stored on the entry, so callers
        // always get a list.
        if (actBeans == null) {
            actBeans = new ArrayList<>();
        }
        // Sorts the stored list in place, so callers see and change the entry's own list, not a
        // copy.
        Collections.sort(actBeans);
        return actBeans;
    }

    public ActGroupBean getActGroup() {
        return actGroup;
    }

    @Override
    public int hashCode() {
        return Objects.hash(actGroup);
    }

    public void setActBeans(List<ActBean> actBeans) {
        this.actBeans = actBeans;
    }

    public void setActGroup(ActGroupBean actGroup) {
        this.actGroup = actGroup;
    }

    @Override
    public String toString() {
        return "ActGroupEntry{" +
                "actGroup=" + actGroup +
                ", actBeans=" + actBeans +
                '}';
    }

    @Override
    public int compareTo(ActGroupEntry o) {
        // A null argument orders after this entry.
        if (o == null) {
            return 1;
        }
        // Ascending by groupSortIndex, e.g. indexes 2 and 5 give -3, so 2 comes first.
        return getActGroup().getGroupSortIndex() - o.getActGroup().getGroupSortIndex();
    }
}
