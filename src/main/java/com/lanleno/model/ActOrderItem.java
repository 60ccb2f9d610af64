/*
 * Wraps an act with an integer order so that a sorted list puts the highest order first.
 */
package com.lanleno.model;

import com.lanleno.database.act.data.ActBean;

public class ActOrderItem implements Comparable {
    public int order;
    public ActBean act;

    public ActOrderItem(ActBean act) {
        this.act = act;
    }

    // sorts by descending order
    public int compareOrder(ActOrderItem other) {
        // For orders 3 and 5 this gives 5 - 3 = 2, so the item with order 5 sorts ahead.
        return other.order - order;
    }


    public ActBean getAct() {
        return act;
    }

    public int getOrder() {
        return order;
    }


    @Override
    public int compareTo(Object o) {
        return compareOrder((ActOrderItem) o);
    }

    public void setOrder(int order) {
        this.order = order;
    }

}
