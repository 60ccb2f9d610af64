/*
 * Picks a subscription offer token, preferring the cheapest tagged offer and falling back to the
 * plain base plan.
 */
package com.lorberio.googlebilling;

import android.util.Pair;

import com.android.billingclient.api.ProductDetails;

public class DefaultOfferSelector extends OfferSelector {
    @Override
    public Pair<String, String> selectOffer(ProductDetails productDetail, String sku, String[] offerTags) {
        Pair<String, String> replaceToken = OfferHelper.findCheapestOffer(productDetail, sku, offerTags);
        String token = replaceToken.first;
        String matchSale = replaceToken.second;
        // A token that is empty or only whitespace counts as no match, and then the base plan's
        // token is returned with an empty tag.
        if (token != null && token.trim().length() > 0) {
            return new Pair<>(token, matchSale);
        }
        return OfferHelper.findBasePlan(productDetail, sku);
    }
}
