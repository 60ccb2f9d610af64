package com.lanleno.activity;

import android.os.Bundle;

import subscription.SubscriptionComposeBridge;

/** Why the user cancels (SubscriptionComposeBridge.showFeedback); continue opens the last step. */
public class SettingSubsFeedbackActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SubscriptionComposeBridge.showFeedback(this, this::finish, this::finish, reasonIds -> {
            navigateWithSource("/app/SettingSubsFinalActivity", "subs_feedback");
            finish();
        });
    }
}
