package com.lanleno.activity;

import android.os.Bundle;

import subscription.SubscriptionComposeBridge;

/**
 * Why the user cancels (SubscriptionComposeBridge.showFeedback); continue opens the last step once
 * a reason is ticked (without one the screen shows its tip and the page stays).
 */
public class SettingSubsFeedbackActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SubscriptionComposeBridge.showFeedback(this, this::finish, this::finish, reasonIds -> {
            if (reasonIds.length == 0) {
                return;
            }
            navigateWithSource("/app/SettingSubsFinalActivity", "subs_feedback");
            finish();
        });
    }
}
