/*
 * Groups a list of items under a string key, with a display label, a count and flags for selection
 * and expansion. Identity rests on the key alone, so collections treat two groups with the same
 * key as one even when their labels or items differ.
 */
package com.lanleno.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class KeyedGroup {
    public String key;
    public String label;
    public int count;
    public boolean selected;
    public boolean expanded;
    public List items = new ArrayList<>();

    public String getLabel() {
        return label;
    }

    public String getKey() {
        return key;
    }

    public List getItems() {
        return items;
    }

    public int getCount() {
        return count;
    }

    public boolean isSelected() {
        return selected;
    }


    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;
        KeyedGroup that = (KeyedGroup) object;
        // Two null keys compare equal, and the exact-class check keeps subclasses from matching.
        return Objects.equals(key, that.key);
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }


    @Override
    public int hashCode() {
        // The key can be changed, and changing it while the group sits in a hash-based collection
        // leaves the group filed under its old hash.
        return Objects.hash(key);
    }

    public void setItems(List items) {

        this.items = items;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
