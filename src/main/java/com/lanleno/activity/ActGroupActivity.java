package com.lanleno.activity;

import android.os.Bundle;

import com.lanleno.database.act.data.ActBean;
import com.lanleno.database.act.data.ActGroupEntry;
import com.lanleno.database.act.view.ActListView;

import java.util.ArrayList;
import java.util.List;

import app.compose.act.ActGroupComposeBridge;
import app.compose.act.GroupState;
import app.telrolio.TelroLio;
import sortitem.GroupSortItem;

/**
 * One activity group (group_sync_id, from TelroLio) and its activities (ActGroupComposeBridge); add
 * new opens ActCreateActivity.
 */
public class ActGroupActivity extends BaseActivity {

    public String groupName;
    public String groupSyncId;
    public ActListView actListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        groupName = getIntent().getStringExtra("group_name");
        groupSyncId = getIntent().getStringExtra("group_sync_id");
        ActGroupEntry group = TelroLio.getInstance().findGroupBySyncId(groupSyncId);
        Runnable none = () -> {
        };
        ActGroupComposeBridge.show(this, new GroupState(groupName != null ? groupName : "", true, group != null),
                group != null ? new ArrayList<Object>(group.getActBeans()) : new ArrayList<Object>(), this::finish, none, none,
                () -> navigateTo("/app/ActCreateActivity", null), () -> {
                    List<ActBean> ordered = new ArrayList<>();
                    for (GroupSortItem item : actListView.getItemInfoList()) {
                        ordered.add((ActBean) item.entry);
                    }
                    TelroLio.getInstance().saveGroupWithBeans(group, ordered);
                    finish();
                },
                view -> actListView = view, (item, view) -> {
                });
    }
}
