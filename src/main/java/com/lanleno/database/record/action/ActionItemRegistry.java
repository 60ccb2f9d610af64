/*
 * A lazily filled, process-wide table of ActionItem objects keyed by action type, used for the
 * image actions delete and scale toggle. The first lookup fills the table, and every later lookup
 * returns the same shared instances, so changing a returned item changes it for every caller.
 */
package com.lanleno.database.record.action;

import android.util.SparseArray;

import java.util.ArrayList;

import moodtracker.selfcare.habittracker.mentalhealth.R;

public abstract class ActionItemRegistry {

    /**
     * Holds ActionItem values keyed by actionType. It is empty until initActionItems runs.
     */
    public static final SparseArray actionItems = new SparseArray();

    public static ActionItem createActionItem(int actionType) {
        ActionItem actionItem = new ActionItem();
        actionItem.setActionType(actionType);
        return actionItem;
    }

    /**
     * Makes sure the table is filled, then returns the stored instance itself, or null for a type
     * that is not registered.
     */
    public static ActionItem getActionItem(int actionType) {
        initActionItems();
        return (ActionItem) actionItems.get(actionType);
    }

    /**
     * Returns a new list holding the scale toggle (235) first and then delete (232).
     */
    public static ArrayList getDefaultActionItems() {
        ArrayList actionItems = new ArrayList();
        actionItems.add(getActionItem(235));
        actionItems.add(getActionItem(232));
        return actionItems;
    }

    public static void initActionItems() {
        // A non-empty table means it is already filled, so repeat calls do nothing.
        if (actionItems.size() > 0) return;


        ActionItem actionItem;

        // 232: delete image
        actionItem = createActionItem(232);
        actionItem.setEventName("image_delete");
        actionItem.setActionNameResId(R.string.common_delete);
        actionItem.setNormalDrawableId(R.drawable.action_icon_image_delete);
        actionItem.setSelectDrawableId(R.drawable.action_icon_image_delete);
        actionItems.put(actionItem.getActionType(), actionItem);

        // 235: toggle between default and fit image scaling
        actionItem = createActionItem(235);
        actionItem.setEventName("image_fit");
        actionItem.setActionNameResId(R.string.image_default);
        actionItem.setNormalDrawableId(R.drawable.action_icon_image_default);
        actionItem.setSelectDrawableId(R.drawable.action_icon_image_default);
        // The second* values give the alternate "fit" label and icons, used when the item's second
        // flag is set.
        actionItem.setSecondActionNameResId(R.string.image_fit);
        actionItem.setSecondNormalDrawableId(R.drawable.action_icon_image_fit);
        actionItem.setSecondSelectDrawableId(R.drawable.action_icon_image_fit);
        actionItems.put(actionItem.getActionType(), actionItem);

    }
}
