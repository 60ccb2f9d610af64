/*
 * Shows the yearly special offer for the blackfriday22 variant, counting down to
 * getBlackFridayEndTime. It sells the same product string as the loyal offer, and
 * isSpecialUnlocked decides whether the countdown runs.
 */
package com.lanleno.activity;

import android.os.Bundle;

import app.billing.BillingHelper;
import moodtracker.selfcare.habittracker.mentalhealth.R;

/** The Black Friday offer (activity_pro_special) with its countdown to the end of the sale. */
public class ProSpecialBlackFridayActivity extends ProSpecialBaseActivity {

    private static final String VARIANT = "blackfriday22";
    private static final String SKU = "yearly_special_9_v1";

    @Override
    public String getPageTag() {
        return VARIANT;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pro_special;
    }

    @Override
    public boolean isCountdownActive() {
        return isSpecialUnlocked(VARIANT);
    }

    @Override
    public long getCountdownMillis() {
        // This countdown uses the wall clock, unlike the loyal offer's elapsed-realtime mark, so
        // changing the device time changes what is left. After the end time the value is negative.
        return getBlackFridayEndTime() - System.currentTimeMillis();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewHolder.setOnClickListener(R.id.pro_buy_yearly,
                view -> BillingHelper.launchPurchase(this, SKU, BillingHelper.resolveSkuName(SKU), null));
    }
}
