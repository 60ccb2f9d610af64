package com.lanleno.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.android.billingclient.api.BillingResult;
import com.lanleno.model.ChoiceGroup;
import com.lorberio.googlebilling.BillingManager2;
import com.lorberio.googlebilling.PurchaseCallback;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ProFeatureBannerAdapter;
import app.billing.BillingHelper;
import moodtracker.selfcare.habittracker.mentalhealth.R;
import toast.ToastUtils;

/**
 * The premium page (activity_pro): the feature carousel, yearly, monthly and lifetime purchase
 * buttons and restore; close leaves.
 */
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
        findViewById(R.id.pro_restore).setOnClickListener(v -> restore());
        Banner banner = findViewById(R.id.pro_banner);
        banner.setAdapter(createFeatureAdapter()).addBannerLifecycleObserver(this);
        initVipViews();
    }

    /** The carousel: the all-features card first (selection 1), then one picture per feature. */
    public BannerAdapter<?, ?> createFeatureAdapter() {
        List<ChoiceGroup> features = new ArrayList<>();
        ChoiceGroup all = new ChoiceGroup(R.string.pro_feature_all);
        all.setSelection(1);
        features.add(all);
        features.add(new ChoiceGroup(R.drawable.pro_feature_stats, R.string.pro_feature_stats));
        features.add(new ChoiceGroup(R.drawable.pro_feature_moods, R.string.pro_feature_moods));
        features.add(new ChoiceGroup(R.drawable.pro_feature_habits, R.string.pro_feature_habits));
        features.add(new ChoiceGroup(R.drawable.pro_feature_draw, R.string.pro_feature_draw));
        return new ProFeatureBannerAdapter(features);
    }

    /** Shows whether premium is already owned; the buy buttons stay for upgrades. */
    @Override
    public void initVipViews() {
        super.initVipViews();
        TextView state = findViewById(R.id.pro_state);
        if (isVipActive()) {
            state.setText(getString(R.string.premium_already_paid, ""));
        } else {
            state.setText(R.string.common_upgrade_premium);
        }
    }

    public void buy(String sku) {
        buyProduct(sku, BillingHelper.isSubscriptionSku(sku));
    }

    /**
     * Asks the store again for this account's purchases; the result is told in a toast: by
     * BillingHelper once the store answered, here when billing is unavailable or unreachable.
     */
    public void restore() {
        BillingManager2.getInstance().refreshPricesWithCallback(true, new PurchaseCallback(false) {
            @Override
            public void onComplete() {
            }

            @Override
            public void onFailure() {
            }

            @Override
            public void onPurchaseChanged(BillingResult subsResult, BillingResult inAppResult) {
            }

            @Override
            public void onPurchaseResult(BillingResult billingResult) {
                // Billing unavailable (3) is answered on the billing thread.
                runOnUiThread(() -> ToastUtils.showToast(ProActivity.this, getString(R.string.billing_base_no_restore) + "\n"
                        + getString(billingResult.getResponseCode() == 3 ? R.string.billing_base_playstore_unavailable : R.string.billing_base_network_error)));
            }
        });
    }

    public void onClose() {
        finish();
    }
}
