package com.lorberio.resimpl.coloring.data;

import java.util.List;

/**
 * config_coloring.json, bundled or remote: the display order of the pictures by id, and the
 * pictures.
 */
public class RemoteColoringConfig {
    public List<String> sortList;
    public List<ColoringEntry> colorings;

    public List<String> getSortList() {
        return sortList;
    }

    public List<ColoringEntry> getColorings() {
        return colorings;
    }

    @Override
    public String toString() {
        return "RemoteColoringConfig{" +
                "sortList=" + sortList +
                ", colorings=" + colorings +
                '}';
    }
}
