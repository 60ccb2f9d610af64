/*
 * Static helpers that read a ProductDetails' subscription offers to find an offer token for a base
 * plan id. The first element of each returned pair is the token, empty when nothing matches, and
 * the second is the matched tag or empty.
 */
package com.lorberio.googlebilling;

import android.util.Pair;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

import app.intent.StringUtils;

public abstract class OfferHelper {

    /**
     * The sku is compared with the base plan id, not the product id, and only entries with a blank
     * offer id qualify; if several qualify, the last one's token wins.
     */
    public static Pair<String, String> findBasePlan(ProductDetails productDetail, String sku) {
        List offers = productDetail.getSubscriptionOfferDetails();
        String offerToken = "";
        if (offers != null && offers.size() > 0) {
            for (ProductDetails.SubscriptionOfferDetails next : (List<ProductDetails.SubscriptionOfferDetails>) offers) {
                if (sku.equals(next.getBasePlanId()) && StringUtils.isBlank(next.getOfferId())) {
                    offerToken = next.getOfferToken();
                }
            }
        }
        return new Pair<>(offerToken, "");
    }

    /**
     * Tags are tried in the given order, and the first tag that yields a token ends the search.
     * Within a tag, every pricing phase with recurrence mode 2 is compared by micros, and a
     * strictly lower price replaces the pick. For tags [a, b] with offers tagged a at 990000 and
     * 490000 micros, the 490000 offer is returned with tag a and b is never checked.
     */
    public static Pair<String, String> findCheapestOffer(ProductDetails productDetail, String sku, String[] tags) {
        String offerToken = "";
        String matchedTag = "";
        if (tags != null && tags.length > 0) {
            for (String tag : tags) {
                List offers = productDetail.getSubscriptionOfferDetails();
                if (offers != null && offers.size() > 0) {
                    long cheapestPrice = Long.MAX_VALUE;
                    for (ProductDetails.SubscriptionOfferDetails next : (List<ProductDetails.SubscriptionOfferDetails>) offers) {
                        if (sku.equals(next.getBasePlanId()) && containsAny(next.getOfferTags(), tag)) {
                            for (ProductDetails.PricingPhase phase : (List<ProductDetails.PricingPhase>) next.getPricingPhases().getPricingPhaseList()) {
                                if (phase.getRecurrenceMode() == 2 && phase.getPriceAmountMicros() < cheapestPrice) {
                                    cheapestPrice = phase.getPriceAmountMicros();
                                    offerToken = next.getOfferToken();
                                    matchedTag = tag;
                                }
                            }
                        }
                    }
                }
                if (!offerToken.isEmpty()) {
                    break;
                }
            }
        }
        return new Pair<>(offerToken, matchedTag);
    }

    /**
     * A null or empty list or no tags gives false; otherwise true as soon as any tag is in the
     * list.
     */
    public static boolean containsAny(List<String> list, String... tags) {
        if (list == null || list.isEmpty() || tags == null || tags.length <= 0) {
            return false;
        }
        for (String tag : tags) {
            if (list.contains(tag)) {
                return true;
            }
        }
        return false;
    }
}
