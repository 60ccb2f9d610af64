package com.lanleno.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import subscription.SubscriptionComposeBridge;

/**
 * The last step of cancelling (SubscriptionComposeBridge.showFinal): keep closes the page, cancel
 * opens the store's subscription page, where a subscription is cancelled.
 */
public class SettingSubsFinalActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SubscriptionComposeBridge.showFinal(this, moodtracker.selfcare.habittracker.mentalhealth.R.drawable.settings_subs_hero, this::finish, this::finish, () -> {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                        "https://play.google.com/store/account/subscriptions?package=" + getPackageName())));
            } catch (Exception ignored) {
                // No store or browser: nothing to open.
            }
            finish();
        });
    }
}
