/*
 * Wraps an act with an integer rank, and natural ordering places higher ranks before lower ones.
 */
package com.lanleno.model;

import com.lanleno.database.act.data.ActBean;

public class ActRankItem implements Comparable {
    public int rank;
    public ActBean act;

    public ActRankItem(ActBean act) {
        this.act = act;
    }

    // sorts by descending rank
    public int compareRank(ActRankItem other) {
        // For ranks 2 and 7, comparing the rank-2 item yields 5, so the rank-7 item comes first.
        return other.rank - rank;
    }


    public ActBean getAct() {
        return act;
    }


    public int getRank() {
        return rank;
    }


    @Override
    public int compareTo(Object o) {
        return compareRank((ActRankItem) o);
    }


    public void setRank(int rank) {
        this.rank = rank;
    }
}
