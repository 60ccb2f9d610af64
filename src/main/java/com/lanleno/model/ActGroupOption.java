package com.lanleno.model;

import app.dialog.CheckableItem;

/**
 * One choice in the calendar's group filter: an act group by sync id, or, with an empty sync id,
 * the mood view. The name is a string resource, or the group's own name when the resource is 0.
 */
public class ActGroupOption implements CheckableItem {

    private final String syncId;
    private final int nameResId;
    private final String showName;
    public boolean checked;

    public ActGroupOption(String syncId, int nameResId, String showName) {
        this.syncId = syncId;
        this.nameResId = nameResId;
        this.showName = showName;
    }

    public String getSyncId() {
        return syncId;
    }

    public int getNameResId() {
        return nameResId;
    }

    public String getShowName() {
        return showName;
    }

    @Override
    public boolean isItemChecked() {
        return checked;
    }

    @Override
    public void setItemChecked(boolean checked) {
        this.checked = checked;
    }
}
