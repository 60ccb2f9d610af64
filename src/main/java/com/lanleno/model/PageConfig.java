/*
 * Describes one configurable page entry by its key, with an order, icon and title resources, a
 * mood bonus and hidden and enabled flags. enabled starts true and hidden starts false.
 */
package com.lanleno.model;

public class PageConfig {
    public String key;
    public int order;
    public int iconResId;
    public int titleResId;
    /**
     * The bonus is stored as a plain int, and no range is enforced.
     */
    public int moodAdd;
    public String iconName;
    public boolean hidden;
    public boolean enabled = true;

    public String getIconName() {
        return iconName;
    }

    public int getMoodAdd() {
        return moodAdd;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public String getKey() {
        return key;
    }

    public String getMainKey() {
        // The value is built on each call rather than stored. A key of "mood" gives "mood_main",
        // and a null key gives "null_main" through string concatenation.
        return key + "_main";
    }

    public int getOrder() {
        return order;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setMoodAdd(int moodAdd) {
        this.moodAdd = moodAdd;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setTitleResId(int titleResId) {
        this.titleResId = titleResId;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
