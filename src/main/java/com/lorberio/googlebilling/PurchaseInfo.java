/*
 * Serializable holder for one purchase's product id, token, quantity and state.
 */
package com.lorberio.googlebilling;

import java.io.Serializable;

public class PurchaseInfo implements Serializable {
    public String productId;
    public String purchaseToken;
    public int quantity;
    public int state;
}
