/*
 * Names the stages passed to the controller's reportStep methods.
 */
package com.lorberio.googlebilling;

public enum BillingStep {
    INIT,
    REQUEST_PRICE,
    PURCHASE
}
