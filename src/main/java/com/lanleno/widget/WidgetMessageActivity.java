package com.lanleno.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lanleno.activity.NotiReceiverActivity;

import app.route.PageRouter;

/**
 * Target of every home-screen widget tap (WidgetHelper): opens the page of widget_action_uri
 * through PageRouter, or else brings the app up, and closes itself.
 */
public class WidgetMessageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handle(intent);
        finish();
    }

    private void handle(Intent intent) {
        String uri = intent != null ? intent.getStringExtra("widget_action_uri") : null;
        if (!PageRouter.handleUrl(this, uri)) {
            NotiReceiverActivity.openApp(this);
        }
    }
}
