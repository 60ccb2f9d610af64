/*
 * Reads the prefilled name, icon and group id from the intent and shows the Compose-hosted layout.
 * On save it builds a new ActBean, appends it to its group's list when that group is already
 * stored, and returns it to the caller as the result extra act_bean.
 */
package com.lanleno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lanleno.database.act.data.ActBean;
import com.lanleno.database.act.data.ActGroupEntry;

import java.util.ArrayList;
import java.util.List;

import app.compose.act.ActCreateComposeBridge;
import app.intent.StringUtils;
import app.act.ActManager;
import moodtracker.selfcare.habittracker.mentalhealth.R;

/**
 * Creates an activity tag (ActCreateComposeBridge hosts activity_act_create) in the group
 * group_sync_id it was opened from. A blank name or the name of another user-made activity is not
 * saved.
 */
public class ActCreateActivity extends BaseActivity {

    public String actName;
    public String actIconName;
    public String groupSyncId;
    public View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actName = getIntent().getStringExtra("act_name");
        actIconName = getIntent().getStringExtra("act_icon_name");
        groupSyncId = getIntent().getStringExtra("group_sync_id");
        // The callback gets the inflated view; the name field and save button are wired only once
        // it exists.
        ActCreateComposeBridge.show(this, view -> {
            rootView = view;
            EditText nameEdit = view.findViewById(R.id.act_create_name);
            if (actName != null) {
                nameEdit.setText(actName);
            }
            // Trimmed before saveAct, so surrounding spaces neither count as a name nor make a
            // duplicate look different.
            view.findViewById(R.id.act_create_save).setOnClickListener(v -> saveAct(nameEdit.getText().toString().trim()));
        });
    }

    public void saveAct(String name) {
        if (StringUtils.isBlank(name) || ActManager.getInstance().hasCustomActName(name)) {
            // On refusal the page stays open and no result is set.
            return;
        }
        ActBean actBean = new ActBean();
        actBean.setActShowName(name);
        // The id comes from the current time in milliseconds, e.g. a save at 5000 ms gives
        // act_5000.
        actBean.setActSyncId("act_" + System.currentTimeMillis());
        actBean.setIconName(actIconName);
        actBean.setCreateByApp(false);
        actBean.updateTime = System.currentTimeMillis();
        actBean.setGroupSyncId(groupSyncId);
        ActGroupEntry group = ActManager.getInstance().findGroupBySyncId(groupSyncId);
        if (group != null) {
            // A new list copy, so the entry's own list is not changed before saveGroupWithBeans
            // stores it.
            List<ActBean> beans = new ArrayList<>(group.getActBeans());
            beans.add(actBean);
            ActManager.getInstance().saveGroupWithBeans(group, beans);
            // Refreshed after saving so ActManager's later lookups include the new activity.
            ActManager.getInstance().refreshCache();
        }
        // The group page takes it back; a new group, not stored yet, stores it when it saves.
        setResult(RESULT_OK, new Intent().putExtra("act_bean", actBean));
        finish();
    }
}
