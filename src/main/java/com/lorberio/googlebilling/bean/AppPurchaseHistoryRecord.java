package com.lorberio.googlebilling.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson-cacheable purchase-history record. Billing 8 has no history query any more, so records
 * only come from an older cache.
 */
public class AppPurchaseHistoryRecord {
    private String purchaseToken;
    private List<String> products = new ArrayList<>();
    private long purchaseTime;

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public List<String> getProducts() {
        return products;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }
}
