/*
 * Tallies moods in five ordered levels and derives summaries from the counts. These are a weighted
 * average, the same average scaled to 0 to 1, the counts of the two lowest and the two highest
 * levels, and the percentage of high moods.
 */
package com.lanleno.model;

import java.text.DecimalFormat;
import java.util.Arrays;

public class MoodScore {
    public int[] counts;

    public MoodScore() {
        counts = new int[]{0, 0, 0, 0, 0};
    }

    public void increment(int moodIndex) {
        // moodIndex must be 0 to 4, and any other value throws ArrayIndexOutOfBoundsException.
        counts[moodIndex]++;
    }

    // mood level j is weighted (j + 1) * 2; returns -1 when there are no moods
    public float weightedAverage() {
        //total 表示所有情绪总乘积
        float total = 0;
        //count 表示所有情绪总数
        float count = 0;
        for (int j = 0; j < counts.length; j++) {
            count += counts[j];
            total += counts[j] * ((j + 1) * 2);
        }
        if (count == 0) {
            return -1;
        }
        // The weights run from 2 to 10, so results range from 2.0 to 10.0; for example, counts
        // {1,0,0,0,1} give (2 + 10) / 2 = 6.0.
        return total / count;
    }

    public String getFormattedAverage() {
        DecimalFormat format = new DecimalFormat("0.0");
        return formatAverage(format);
    }

    public String formatAverage(DecimalFormat format) {
        float average = weightedAverage();
        // When there are no moods, the -1 result is shown as "-" instead of a number.
        return (average < 0) ? "-" : format.format(average);
    }

    public int lowCount() {
        int total = 0;
        for (int j = 0; j < counts.length; j++) {
            // Level 2 is counted in neither lowCount nor highCount.
            if (j < 2) {
                total += counts[j];
            }
        }
        return total;
    }

    public int highCount() {
        int total = 0;
        for (int j = 0; j < counts.length; j++) {
            if (j >= 3) {
                total += counts[j];
            }
        }
        return total;
    }

    public int highPercent() {
        float total = 0.0f;
        float count = 0.0f;

        for (int j = 0; j < counts.length; j++) {
            total += counts[j];
            if (j >= 3) {
                count += counts[j];
            }
        }

        // The result is truncated, so counts {1,0,0,0,2} give 66. With no moods, 0/0 is NaN, which
        // the int cast turns into 0.
        return (int) ((count / total) * 100);
    }


    public float normalizedScore() {
        float score = weightedAverage();
        score = (score < 0) ? 0.0f : score;
        // Maps the 2 to 10 range onto 0.2 to 1.0, and no moods gives 0.
        return score / 10;
    }

    public int total() {
        int total = 0;
        for (int count : counts) {
            total += count;
        }
        return total;
    }

    @Override
    public String toString() {
        return "MoodScore{" +
                "moodCounts=" + Arrays.toString(counts) +
                '}';
    }
}
