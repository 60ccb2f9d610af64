package com.lanleno.activity;

import android.os.Bundle;

import app.billing.BillingHelper;
import moodtracker.selfcare.habittracker.mentalhealth.R;

/** The premium page (activity_pro): yearly, monthly and lifetime purchase buttons; close leaves. */
public class ProActivity extends ProBaseActivity {

    @Override
    public String getPageTag() {
        return "pro";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pro;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.pro_buy_yearly).setOnClickListener(v -> buy("yearly_standard_v1"));
        findViewById(R.id.pro_buy_monthly).setOnClickListener(v -> buy("mt_monthly_v1"));
        findViewById(R.id.pro_buy_lifetime).setOnClickListener(v -> buy("lifetime_standard_v1"));
        findViewById(R.id.pro_close).setOnClickListener(v -> onClose());
    }

    public void buy(String sku) {
        BillingHelper.launchPurchase(this, sku, BillingHelper.isSubscriptionSku(sku) ? BillingHelper.resolveSkuName(sku) : "", null);
    }

    public void onClose() {
        finish();
    }
}
