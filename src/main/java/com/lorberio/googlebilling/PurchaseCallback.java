package com.lorberio.googlebilling;

import com.android.billingclient.api.j_2;

public abstract class PurchaseCallback {
    public boolean autoConsume;

    public abstract void onComplete();

    public abstract void onFailure();

    public abstract void onPurchaseChanged(j_2 newPurchase, j_2 oldPurchase);

    public abstract void onPurchaseResult(j_2 billingResult);

    public PurchaseCallback(boolean autoConsume) {
        this.autoConsume = autoConsume;
    }
}
