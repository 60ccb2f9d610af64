/*
 * Flat copy of a Play Billing product. Gson can build it through the empty constructor, and the
 * other constructor fills it from a live ProductDetails. Offers are copied into
 * SubscriptionOfferDetails and OneTimePurchaseOfferDetails, which in turn copy their pricing
 * phases, so the whole tree holds only plain fields.
 */
package com.lorberio.googlebilling.bean;

import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson-cacheable copy of a Play Billing ProductDetails, so prices survive without a connection.
 */
public class AppProductDetails {
    private String productId;
    private String productType;
    private String title;
    private String name;
    private String description;
    /**
     * Stays null when the product reports no subscription offers, as for a one-time product, so
     * callers check for null rather than for empty.
     */
    private List<SubscriptionOfferDetails> subscriptionOfferDetails;
    /**
     * Null when the product reports no one-time offer, as for a subscription.
     */
    private OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails;

    /**
     * For deserialization; every field stays null until it is filled.
     */
    public AppProductDetails() {
    }

    public AppProductDetails(ProductDetails details) {
        productId = details.getProductId();
        productType = details.getProductType();
        title = details.getTitle();
        name = details.getName();
        description = details.getDescription();
        // Offers are wrapped one by one in list order, so index i here matches index i in the
        // source list.
        if (details.getSubscriptionOfferDetails() != null) {
            subscriptionOfferDetails = new ArrayList<>();
            for (ProductDetails.SubscriptionOfferDetails offer : details.getSubscriptionOfferDetails()) {
                subscriptionOfferDetails.add(new SubscriptionOfferDetails(offer));
            }
        }
        if (details.getOneTimePurchaseOfferDetails() != null) {
            oneTimePurchaseOfferDetails = new OneTimePurchaseOfferDetails(details.getOneTimePurchaseOfferDetails());
        }
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOfferDetails;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return oneTimePurchaseOfferDetails;
    }
}
