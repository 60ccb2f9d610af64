/*
 * Plain copy of a Play Billing purchase. The constructor reads order id, token, product ids,
 * state, time and the renewal and acknowledge flags from a live Purchase. The empty constructor
 * serves deserialization.
 */
package com.lorberio.googlebilling.bean;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson-cacheable copy of a Play Billing Purchase.
 */
public class AppPurchase {
    private String orderId;
    private String purchaseToken;
    /**
     * Starts empty, so a new instance, or a purchase reporting no product list, returns an empty
     * list.
     */
    private List<String> products = new ArrayList<>();
    private int purchaseState;
    /**
     * Milliseconds since the epoch, as Purchase reports it.
     */
    private long purchaseTime;
    private boolean autoRenewing;
    private boolean acknowledged;

    public AppPurchase() {
    }

    public AppPurchase(Purchase purchase) {
        orderId = purchase.getOrderId();
        purchaseToken = purchase.getPurchaseToken();
        if (purchase.getProducts() != null) {
            // Copied into a new list, so changing this list does not touch the one Purchase
            // returned.
            products = new ArrayList<>(purchase.getProducts());
        }
        purchaseState = purchase.getPurchaseState();
        purchaseTime = purchase.getPurchaseTime();
        autoRenewing = purchase.isAutoRenewing();
        acknowledged = purchase.isAcknowledged();
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public List<String> getProducts() {
        return products;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public boolean isAutoRenewing() {
        return autoRenewing;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }
}
