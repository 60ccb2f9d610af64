/*
 * Holds a list of option texts together with a selected index, a maximum level and a total, all of
 * which can change through public fields or setters.
 */
package com.lanleno.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChoiceGroup {
    public int selection;
    public List<String> items = new ArrayList();
    public int maxLevel;
    public int total;

    public ChoiceGroup(int total, int maxLevel, String... itemText) {
        this.total = total;
        this.maxLevel = maxLevel;
        // A null array leaves the list empty, and a call with no texts passes an empty array, so
        // nothing is added then either.
        if (itemText != null) {
            items.clear();
            items.addAll(Arrays.asList(itemText));
        }
    }

    /**
     * With this constructor, total and selection stay 0 and the item list stays empty.
     */
    public ChoiceGroup(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    public List<String> getItems() {
        return items;
    }

    public int getTotal() {
        return total;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public int getSelection() {
        return selection;
    }

    public void setMaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    public void setSelection(int selection) {
        this.selection = selection;
    }
}
