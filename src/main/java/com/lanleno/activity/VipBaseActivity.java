package com.lanleno.activity;

import com.lorberio.googlebilling.PurchaseListener;

import app.billing.BillingHelper;

/**
 * Base of the pages that sell products in place (the pet pages): the purchase flow reports to the
 * page when it is a PurchaseListener.
 */
public class VipBaseActivity extends BaseActivity {

    protected boolean vipActive;

    /** Reads the premium state the page's views show; pages call it after binding their views. */
    public void initVipViews() {
        vipActive = BillingHelper.hasAnyAccess();
    }

    public boolean isVipActive() {
        return vipActive;
    }

    /** subscription: the product is a subscription, bought with its base plan. */
    public void buyProduct(String sku, boolean subscription) {
        String basePlanId = subscription ? BillingHelper.resolveSkuName(sku) : "";
        PurchaseListener listener = this instanceof PurchaseListener ? (PurchaseListener) this : null;
        BillingHelper.launchPurchase(this, sku, basePlanId, listener);
    }
}
