/*
 * Copy of one subscription base plan or offer with its tags and pricing phases. The list fields
 * start empty, so they are non-null even when the source omits them.
 */
package com.lorberio.googlebilling.bean;

import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson-cacheable copy of one subscription base plan or offer.
 */
public class SubscriptionOfferDetails {
    private String basePlanId;
    /**
     * Play Billing reports null here for a plain base plan.
     */
    private String offerId;
    private String offerToken;
    private List<String> offerTags = new ArrayList<>();
    private PricingPhases pricingPhases = new PricingPhases();

    public SubscriptionOfferDetails() {
    }

    public SubscriptionOfferDetails(ProductDetails.SubscriptionOfferDetails details) {
        basePlanId = details.getBasePlanId();
        offerId = details.getOfferId();
        offerToken = details.getOfferToken();
        if (details.getOfferTags() != null) {
            offerTags = new ArrayList<>(details.getOfferTags());
        }
        // PricingPhases accepts null, so missing phases give an empty list rather than an
        // exception.
        pricingPhases = new PricingPhases(details.getPricingPhases());
    }

    public String getBasePlanId() {
        return basePlanId;
    }

    public String getOfferId() {
        return offerId;
    }

    public String getOfferToken() {
        return offerToken;
    }

    public List<String> getOfferTags() {
        return offerTags;
    }

    public PricingPhases getPricingPhases() {
        return pricingPhases;
    }
}
