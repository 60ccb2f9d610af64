/*
 * Keeps the edited state of one group in fields and in the list view. Each change (rename, add,
 * create, remove) reads the current order back from actListView, changes it and calls show again,
 * which rebuilds the Compose screen with the new name and list. For a new group, group stays null
 * until save and groupSyncId is a generated id that ActCreateActivity also receives. save writes
 * the group and the shown list through ActManager and returns RESULT_OK.
 */
package com.lanleno.activity;

import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.AlertDialog;

import com.lanleno.database.act.data.ActBean;
import com.lanleno.database.act.data.ActGroupBean;
import com.lanleno.database.act.data.ActGroupEntry;
import com.lanleno.database.act.view.ActListView;
import com.lanleno.utils.DialogUtils;
import com.lorberio.libbase.adapter.AdapterViewHolder;

import java.util.ArrayList;
import java.util.List;

import app.compose.act.ActGroupComposeBridge;
import app.compose.act.GroupState;
import app.dialog.DialogHelper;
import app.dialog.ListItem;
import app.intent.StringUtils;
import app.act.ActManager;
import moodtracker.selfcare.habittracker.mentalhealth.R;
import sortitem.GroupSortItem;

/**
 * One activity group (group_sync_id, from ActManager; none for a new group) and its activities
 * (ActGroupComposeBridge): its name (user-made groups only; a blank or taken name is refused and a
 * blank one keeps save off), activities added from the other groups' or made new
 * (ActCreateActivity), removed through their more button, reordered; save stores the group.
 */
public class ActGroupActivity extends BaseActivity {

    /**
     * The name shown and saved; show overwrites it, so the rename dialog always starts from the
     * latest one.
     */
    public String groupName;
    public String groupSyncId;
    /**
     * Null for a new group until save creates it.
     */
    public ActGroupEntry group;
    /**
     * Set by the bridge's view callback; shownActs reads it, so the list handlers depend on the
     * screen having been shown.
     */
    public ActListView actListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        groupName = getIntent().getStringExtra("group_name");
        groupSyncId = getIntent().getStringExtra("group_sync_id");
        group = ActManager.getInstance().findGroupBySyncId(groupSyncId);
        // A missing or unknown id starts a new group with a time-based id, e.g. act_group_5000,
        // which is also passed on to ActCreateActivity.
        if (group == null) {
            groupSyncId = "act_group_" + System.currentTimeMillis();
        }
        // A null name becomes empty, which leaves save disabled until the user enters one.
        show(groupName != null ? groupName : "", group != null ? group.getActBeans() : new ArrayList<>());
    }

    public void show(String name, List<ActBean> acts) {
        groupName = name;
        // App-made groups keep their name: canEdit goes to the screen, and save also skips
        // renaming them.
        boolean canEdit = group == null || !group.getActGroup().isCreateByApp();
        // The third GroupState value enables save only for a non-blank name.
        ActGroupComposeBridge.show(this, new GroupState(name, canEdit, !StringUtils.isBlank(name)),
                new ArrayList<Object>(acts), this::finish, this::editName, this::addFromList,
                () -> navigateForResult("/app/ActCreateActivity", getResultLauncher(), extras -> extras.putString("group_sync_id", groupSyncId)),
                this::save, view -> actListView = view, this::removeAct);
    }

    /** The activities as the list shows them, in their order. */
    public List<ActBean> shownActs() {
        List<ActBean> ordered = new ArrayList<>();
        // Casts each row's entry back to ActBean; the rows come from the list that show passed in.
        for (GroupSortItem item : actListView.getItemInfoList()) {
            ordered.add((ActBean) item.entry);
        }
        return ordered;
    }

    public void editName() {
        DialogUtils.createEditDialog(this).setTitleRes(R.string.activity_group_name_label).setEditText(groupName)
                .setCallback(new DialogHelper.Callback() {
                    @Override
                    public void onButtonClicked(AlertDialog dialog, AdapterViewHolder holder, int which) {
                        // Trimmed so that "  Walk " and "Walk" count as the same name.
                        String name = holder.getText(R.id.dialog_edit).trim();
                        // Accepted only when confirmed, non-blank, and either unchanged or not
                        // used by another user-made group.
                        if (which == 0 && !StringUtils.isBlank(name)
                                && (name.equals(groupName) || !ActManager.getInstance().hasCustomGroupName(name))) {
                            // Passing shownActs keeps any reordering done before the rename.
                            show(name, shownActs());
                        }
                    }
                }).create();
    }

    /** The activities of the other groups, to be checked into this one. */
    public void addFromList() {
        // items and others share indexes: item i is the title of others.get(i).
        List<ActBean> others = ActManager.getInstance().getBeansExcludingGroup(groupSyncId);
        List<ListItem> items = new ArrayList<>();
        for (ActBean actBean : others) {
            ListItem item = new ListItem();
            item.title = actBean.getActNameString(this);
            items.add(item);
        }
        DialogUtils.createMultiChoiceDialog(this).setTitleRes(R.string.activity_add_from_list).setItems(items)
                .setConfirmRes(R.string.common_add).setCancelRes(R.string.common_cancel)
                .setCallback(new DialogHelper.Callback() {
                    @Override
                    public void onButtonClicked(AlertDialog dialog, AdapterViewHolder holder, int which) {
                        List<ActBean> acts = shownActs();
                        // With which == 0 in the loop condition, a cancel skips the loop but still
                        // calls show with the unchanged list.
                        for (int i = 0; which == 0 && i < items.size(); i++) {
                            // contains uses ActBean's equals, so an activity already in the list
                            // is not added twice.
                            if (items.get(i).isChecked() && !acts.contains(others.get(i))) {
                                acts.add(others.get(i));
                            }
                        }
                        show(groupName, acts);
                    }
                }).create();
    }

    /** An activity made new here (ActCreateActivity hands it back) joins the list. */
    @Override
    public void onPageResult(ActivityResult result) {
        List<ActBean> acts = shownActs();
        // A cancelled or empty result gives null and only redraws the list.
        ActBean made = result.getData() != null ? result.getData().getParcelableExtra("act_bean") : null;
        if (made != null && !acts.contains(made)) {
            acts.add(made);
        }
        show(groupName, acts);
    }

    public void removeAct(GroupSortItem item, View view) {
        DialogUtils.createConfirmDialog(this).setTitleRes(R.string.activity_remove_activity_from_group)
                .setCallback(new DialogHelper.Callback() {
                    @Override
                    public void onButtonClicked(AlertDialog dialog, AdapterViewHolder holder, int which) {
                        if (which == 0) {
                            List<ActBean> acts = shownActs();
                            // Removes only from the shown list; the stored group changes when save
                            // runs.
                            acts.remove(item.entry);
                            show(groupName, acts);
                        }
                    }
                }).create();
    }

    /** A new group is stored after the others; the acts left out lose their group. */
    public void save() {
        if (group == null) {
            ActGroupBean groupBean = new ActGroupBean();
            groupBean.setGroupSyncId(groupSyncId);
            groupBean.setChecked(true);
            // The count before adding becomes the index, e.g. with four groups at indexes 0 to 3
            // the new one gets 4 and sorts last.
            groupBean.setGroupSortIndex(ActManager.getInstance().groupEntries.size());
            group = new ActGroupEntry();
            group.setActGroup(groupBean);
            group.setActBeans(new ArrayList<>());
        }
        // Only user-made groups take the edited name; app-made ones keep their own.
        if (!group.getActGroup().isCreateByApp()) {
            group.getActGroup().setGroupShowName(groupName);
        }
        // Stores the activities in their on-screen order.
        ActManager.getInstance().saveGroupWithBeans(group, shownActs());
        ActManager.getInstance().refreshCache();
        // ActGroupManageActivity reloads its list on this result.
        setResult(RESULT_OK);
        finish();
    }
}
