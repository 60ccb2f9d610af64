/*
 * Shows the loyal-user yearly offer with a countdown and a buy button. isLoyalTrialActive for the
 * loyal1 keyword decides whether the countdown runs, and the buy button starts the yearly purchase
 * through BillingHelper with no listener.
 */
package com.lanleno.activity;

import android.os.Bundle;
import android.os.SystemClock;

import com.lanleno.utils.SharedPrefUtils;

import app.billing.BillingHelper;
import moodtracker.selfcare.habittracker.mentalhealth.R;

/**
 * The loyal-user offer (activity_pro_special): it lasts one day from its mark, and the countdown
 * shows what is left of it.
 */
public class ProLoyal1UserActivity extends ProSpecialBaseActivity {

    private static final String KEYWORD = "loyal1";
    private static final String SKU = "yearly_special_9_v1";

    @Override
    public String getPageTag() {
        return KEYWORD;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pro_special;
    }

    @Override
    public boolean isCountdownActive() {
        return isLoyalTrialActive(KEYWORD);
    }

    @Override
    public long getCountdownMillis() {
        // Time left is 86,400,000 ms (24 hours) after the stored mark, with both values on the
        // elapsed-realtime clock. A mark of 1,000,000 and a current reading of 4,600,000 give
        // 82,800,000 ms, which is 23 hours; once the day has passed, the value is negative.
        return 86400000L + SharedPrefUtils.getLoyalElapsed(KEYWORD) - SystemClock.elapsedRealtime();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewHolder.setOnClickListener(R.id.pro_buy_yearly,
                view -> BillingHelper.launchPurchase(this, SKU, BillingHelper.resolveSkuName(SKU), null));
    }
}
