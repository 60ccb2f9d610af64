package com.lanleno.activity;

import android.os.Bundle;

import com.lanleno.database.act.view.ActGroupListView;

import java.util.List;

import app.compose.act.ActGroupManageComposeBridge;
import app.telrolio.TelroLio;

/**
 * The activity groups (ActGroupManageComposeBridge, from TelroLio); new group opens
 * ActGroupActivity.
 */
public class ActGroupManageActivity extends BaseActivity {

    public ActGroupListView groupListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<?> entries = TelroLio.getInstance().cloneGroupEntries();
        ActGroupManageComposeBridge.show(this, entries, view -> {
                    groupListView = view;
                    view.updateEntryList(entries);
                },
                () -> navigateTo("/app/ActGroupActivity", null), () -> {
                    TelroLio.getInstance().updateGroupOrder(groupListView.getItemInfoList());
                    finish();
                }, this::finish);
    }
}
