/*
 * Pairs an act with a MoodScore that starts empty so moods can be tallied per act, and sorting a
 * list of these puts the acts with the fewest moods first.
 */
package com.lanleno.model;

import com.lanleno.database.act.data.ActBean;

public class ActMoodItem implements Comparable {
    public MoodScore moodScore = new MoodScore();
    public ActBean act;

    public ActMoodItem(ActBean act) {
        this.act = act;
    }

    // sorts by ascending number of moods
    public int compareMoodScore(ActMoodItem other) {
        return moodScore.total() - other.moodScore.total();
    }

    public ActBean getAct() {
        return act;
    }

    public void setAct(ActBean act) {
        this.act = act;
    }

    @Override
    public int compareTo(Object o) {
        // Any argument that is not an ActMoodItem throws ClassCastException.
        return compareMoodScore((ActMoodItem) o);
    }

    public ActMoodItem() {
    }

}
