/*
 * Reads the group entries once from ActManager, hands them to the Compose bridge and keeps the
 * ActGroupListView the bridge creates. Opening a group, or new group, launches ActGroupActivity
 * for a result, and each returned result reloads the list from ActManager. Confirming writes the
 * list's current order through updateGroupOrder; the other exit finishes without saving the order.
 */
package com.lanleno.activity;

import android.os.Bundle;

import androidx.activity.result.ActivityResult;

import com.lanleno.database.act.data.ActGroupBean;
import com.lanleno.database.act.data.ActGroupEntry;
import com.lanleno.database.act.view.ActGroupListView;

import java.util.List;

import app.compose.act.ActGroupManageComposeBridge;
import app.dialog.CheckableItem;
import app.act.ActManager;
import sortitem.GroupSortItem;

/**
 * The activity groups (ActGroupManageComposeBridge, from ActManager), sorted by dragging; a group
 * opens ActGroupActivity, and so does new group.
 */
public class ActGroupManageActivity extends BaseActivity implements ActGroupListView.ActGroupListener {

    public ActGroupListView groupListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<?> entries = ActManager.getInstance().getGroupEntries();
        ActGroupManageComposeBridge.show(this, entries, view -> {
                    groupListView = view;
                    // Only item clicks act here; moves, checks and batch actions have empty
                    // handlers.
                    view.setActGroupListener(this);
                    view.updateEntryList(entries);
                },
                () -> navigateForResult("/app/ActGroupActivity", getResultLauncher(), null), () -> {
                    ActManager.getInstance().updateGroupOrder(groupListView.getItemInfoList());
                    finish();
                }, this::finish);
    }

    /** A group was saved: the list shows the groups again. */
    @Override
    public void onPageResult(ActivityResult result) {
        // Runs for any result, a cancel included, so the list is reloaded even when nothing was
        // saved.
        groupListView.updateEntryList(ActManager.getInstance().getGroupEntries());
    }

    @Override
    public void onGroupItemClicked(GroupSortItem groupSortItem) {
        ActGroupBean group = ((ActGroupEntry) groupSortItem.entry).getActGroup();
        // App groups carry a string resource id; user-made ones, with id 0, use their stored name.
        String name = group.getGroupNameResId() != 0 ? getString(group.getGroupNameResId()) : group.getGroupShowName();
        navigateForResult("/app/ActGroupActivity", getResultLauncher(), extras -> extras
                .putString("group_sync_id", group.getGroupSyncId()).putString("group_name", name));
    }

    @Override
    public void onItemMoved(GroupSortItem fromSortItem, GroupSortItem toSortItem) {
    }

    @Override
    public void onActItemChecked(CheckableItem actItem) {
    }

    @Override
    public void onBatchAction() {
    }
}
