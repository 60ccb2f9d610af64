package com.lanleno.activity;

import android.os.Bundle;

import com.lanleno.database.act.view.ActGroupListView;

import java.util.ArrayList;

import app.compose.act.ActGroupManageComposeBridge;

/** The activity groups (ActGroupManageComposeBridge); new group opens ActGroupActivity. */
public class ActGroupManageActivity extends BaseActivity {

    public ActGroupListView groupListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActGroupManageComposeBridge.show(this, new ArrayList<>(), view -> groupListView = view,
                () -> navigateTo("/app/ActGroupActivity", null), this::finish, this::finish);
    }
}
