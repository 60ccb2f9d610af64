package com.lanleno.activity;

import android.os.Bundle;
import android.view.View;

import app.compose.act.ActCreateComposeBridge;

/** Creates or renames an activity tag (ActCreateComposeBridge hosts activity_act_create). */
public class ActCreateActivity extends BaseActivity {

    public String actName;
    public String actIconName;
    public View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actName = getIntent().getStringExtra("act_name");
        actIconName = getIntent().getStringExtra("act_icon_name");
        ActCreateComposeBridge.show(this, view -> rootView = view);
    }
}
