/*
 * Plain copy of one pricing phase of a subscription offer. It is filled from Play Billing's
 * PricingPhase, or left empty for deserialization.
 */
package com.lorberio.googlebilling.bean;

import com.android.billingclient.api.ProductDetails;

/**
 * Gson-cacheable copy of one Play Billing pricing phase.
 */
public class PricingPhase {
    private String formattedPrice;
    /**
     * In micros, so 1 unit is 1,000,000. A value of 0 marks a free phase such as a trial.
     */
    private long priceAmountMicros;
    private String priceCurrencyCode;
    /**
     * ISO 8601 duration string, such as P1M for one month or P1W for one week.
     */
    private String billingPeriod;
    /**
     * Number of cycles this phase lasts. Play Billing reports 0 for an infinitely recurring phase.
     */
    private int billingCycleCount;
    /**
     * Play Billing's RecurrenceMode constant, stored as is.
     */
    private int recurrenceMode;

    public PricingPhase() {
    }

    public PricingPhase(ProductDetails.PricingPhase phase) {
        formattedPrice = phase.getFormattedPrice();
        priceAmountMicros = phase.getPriceAmountMicros();
        priceCurrencyCode = phase.getPriceCurrencyCode();
        billingPeriod = phase.getBillingPeriod();
        billingCycleCount = phase.getBillingCycleCount();
        recurrenceMode = phase.getRecurrenceMode();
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

    public String getBillingPeriod() {
        return billingPeriod;
    }

    public int getBillingCycleCount() {
        return billingCycleCount;
    }

    public int getRecurrenceMode() {
        return recurrenceMode;
    }
}
