/*
 * Strategy for choosing an offer token and its matched tag for a subscription.
 */
package com.lorberio.googlebilling;

import android.util.Pair;

import com.android.billingclient.api.ProductDetails;

public abstract class OfferSelector {
    public abstract Pair<String, String> selectOffer(ProductDetails productDetails, String sku, String[] offerTags);
}
