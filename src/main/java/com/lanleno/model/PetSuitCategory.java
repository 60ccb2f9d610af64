/*
 * Holds a category type code with its icon and title resource ids. All three are set by the
 * constructor and have no setters, though the fields stay public.
 */
package com.lanleno.model;

public class PetSuitCategory {
    public int categoryType;
    public int iconResId;
    public int titleResId;

    public PetSuitCategory(int categoryType, int iconResId, int titleResId) {
        this.categoryType = categoryType;
        this.iconResId = iconResId;
        this.titleResId = titleResId;
    }

    public int getCategoryType() {
        return categoryType;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTitleResId() {
        return titleResId;
    }

    @Override
    public String toString() {
        // The output lists the title id first, then the category type, then the icon id.
        return "PetSuitCategory{" +
                "titleReId=" + titleResId +
                ", categoryType=" + categoryType +
                ", iconResId=" + iconResId +
                '}';
    }
}
