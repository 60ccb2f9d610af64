/*
 * Callbacks for one purchase flow, with an autoConsume flag that is set at construction and kept
 * in a public field.
 */
package com.lorberio.googlebilling;

import com.android.billingclient.api.BillingResult;

public abstract class PurchaseCallback {
    public boolean autoConsume;

    public abstract void onComplete();

    public abstract void onFailure();

    public abstract void onPurchaseChanged(BillingResult newPurchase, BillingResult oldPurchase);

    public abstract void onPurchaseResult(BillingResult billingResult);

    public PurchaseCallback(boolean autoConsume) {
        this.autoConsume = autoConsume;
    }
}
