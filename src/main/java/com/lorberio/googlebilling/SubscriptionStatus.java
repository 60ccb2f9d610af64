/*
 * Subscription status that BillingManager.resolveSubsState returns with product ids.
 */
package com.lorberio.googlebilling;

public enum SubscriptionStatus {
    ACTIVE,
    CANCELLED_VALID,
    EVER_SUBSCRIBED,
    NEVER
}
