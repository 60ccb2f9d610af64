/*
 * Chooses the follow-up for a purchase: state 2 is pending, any state other than 1 is ignored, and
 * state 1 is consumed if consumable, otherwise acknowledged.
 */
package com.lorberio.googlebilling;

public abstract class PurchaseActions {

    public enum PurchaseAction {
        ACKNOWLEDGE,
        CONSUME,
        PENDING,
        IGNORE
    }

    public static PurchaseAction actionFor(int purchaseState, boolean isConsumable) {
        if (purchaseState == 2) {
            return PurchaseAction.PENDING;
        }
        if (purchaseState != 1) {
            return PurchaseAction.IGNORE;
        }
        if (isConsumable) {
            return PurchaseAction.CONSUME;
        }
        return PurchaseAction.ACKNOWLEDGE;
    }
}
