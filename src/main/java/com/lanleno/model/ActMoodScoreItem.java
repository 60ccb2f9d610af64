/*
 * Pairs an act with a MoodScore assigned later through setMoodScore, and sorts these items by that
 * score's weighted average.
 */
package com.lanleno.model;

import com.lanleno.database.act.data.ActBean;

public class ActMoodScoreItem implements Comparable {
    public int position;
    /**
     * This stays null until it is set, and comparing an item whose score is still null throws
     * NullPointerException.
     */
    public MoodScore moodScore;
    public ActBean act;

    public ActMoodScoreItem(ActBean act) {
        this.act = act;
    }

    // sorts by descending weighted average
    public int compareMoodScore(ActMoodScoreItem other) {
        // An empty score averages -1, so acts with no moods sort after every scored act.
        return Double.compare(other.moodScore.weightedAverage(), moodScore.weightedAverage());
    }

    public MoodScore getMoodScore() {
        return moodScore;
    }

    public void setMoodScore(MoodScore moodScore) {
        this.moodScore = moodScore;
    }

    @Override
    public int compareTo(Object o) {
        return compareMoodScore((ActMoodScoreItem) o);
    }
}
