/*
 * Price holder copied field by field from Play Billing's one-time offer, with an empty constructor
 * for deserialization.
 */
package com.lorberio.googlebilling.bean;

import com.android.billingclient.api.ProductDetails;

/**
 * Gson-cacheable copy of the price of a one-time product.
 */
public class OneTimePurchaseOfferDetails {
    private String formattedPrice;
    /**
     * Price in millionths of the currency unit, so 4.99 is 4990000. formattedPrice holds the
     * display string.
     */
    private long priceAmountMicros;
    private String priceCurrencyCode;
    /**
     * Kept alongside the price so a cached copy still carries the offer's token.
     */
    private String offerToken;

    public OneTimePurchaseOfferDetails() {
    }

    public OneTimePurchaseOfferDetails(ProductDetails.OneTimePurchaseOfferDetails details) {
        formattedPrice = details.getFormattedPrice();
        priceAmountMicros = details.getPriceAmountMicros();
        priceCurrencyCode = details.getPriceCurrencyCode();
        offerToken = details.getOfferToken();
    }

    public String getFormattedPrice() {
        return formattedPrice;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    public String getOfferToken() {
        return offerToken;
    }
}
