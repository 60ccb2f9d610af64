package com.lanleno.activity;

import android.os.Bundle;

import java.util.ArrayList;

import app.billing.BillingHelper;
import moodtracker.selfcare.habittracker.mentalhealth.R;
import subscription.SubscriptionComposeBridge;
import subscription.SubscriptionState;

/** The subscription status (SubscriptionComposeBridge.showMain); cancel starts the cancel flow. */
public class SettingSubsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean active = BillingHelper.hasAnyAccess();
        SubscriptionState state = new SubscriptionState(getString(R.string.settings_subscription),
                getString(active ? R.string.subs_status_active : R.string.subs_status_inactive), "", new ArrayList<>(), R.drawable.setting_ic_vip);
        SubscriptionComposeBridge.showMain(this, state, this::finish,
                () -> navigateWithSource("/app/SettingSubsFeedbackActivity", "subs"));
    }
}
