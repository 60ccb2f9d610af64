/*
 * Status of one-time purchases, returned with product ids by BillingManager.
 */
package com.lorberio.googlebilling;

public enum PurchaseStatus {
    ACTIVE,
    EVER_BUY,
    NEVER
}
