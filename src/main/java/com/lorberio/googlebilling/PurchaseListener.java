/*
 * Callbacks for billing readiness, query completion, and detail and purchase changes per type and
 * tag; overriding the restore callback is optional.
 */
package com.lorberio.googlebilling;

import java.util.List;

public interface PurchaseListener {
    void onBillingReady();

    void onQueryDone();

    void onSkuDetailsChanged(List<?> details, String type, String tag);

    void onPurchasesChanged(List<?> purchases, String type, String tag);

    default void onPurchasesRestored(List list, String type, String tag) {
    }
}
