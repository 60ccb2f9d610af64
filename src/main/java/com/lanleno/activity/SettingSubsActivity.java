/*
 * Shows the subscription status page with the list of premium features. A cancel tap goes to the
 * cancel-feedback page with the subs source.
 */
package com.lanleno.activity;

import android.os.Bundle;

import java.util.Arrays;
import java.util.List;

import app.billing.BillingHelper;
import moodtracker.selfcare.habittracker.mentalhealth.R;
import subscription.SubscriptionComposeBridge;
import subscription.SubscriptionState;

/** The subscription status (SubscriptionComposeBridge.showMain); cancel starts the cancel flow. */
public class SettingSubsActivity extends BaseActivity {

    /** What the subscription gives, listed under the status card. */
    public static final List<Integer> FEATURES = Arrays.asList(R.string.pro_feature_stats, R.string.pro_feature_moods,
            R.string.pro_feature_habits, R.string.pro_feature_draw, R.string.pro_feature_sounds, R.string.pro_feature_share);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The access state is read once in onCreate, so the status does not refresh while this
        // page stays open.
        boolean active = BillingHelper.hasAnyAccess();
        // The status text is active or inactive according to that check, and the hero drawable and
        // FEATURES fill the rest of the card.
        SubscriptionState state = new SubscriptionState(getString(R.string.settings_subscription),
                getString(active ? R.string.subs_status_active : R.string.subs_status_inactive), "", FEATURES, R.drawable.settings_subs_hero);
        SubscriptionComposeBridge.showMain(this, state, this::finish,
                () -> navigateWithSource("/app/SettingSubsFeedbackActivity", "subs"));
    }
}
