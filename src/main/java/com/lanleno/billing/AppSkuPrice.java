/*
 * Holds one price point in parcelable form, built either from a subscription pricing phase, with
 * its offer tags, billing period, cycle count and recurrence mode, or from a one-time purchase
 * offer, which sets only the formatted price, the micros amount and the currency. AppSkuDetails
 * creates these and compares them by priceAmountMicros.
 */
package com.lanleno.billing;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

public class AppSkuPrice implements Parcelable {
    /**
     * Offer tags of the phase; null for one-time offers and for the default price AppSkuDetails
     * builds, so callers must null-check before calling contains.
     */
    private List<String> tags;
    private String price;
    /**
     * Price in micros, a millionth of a currency unit as Play Billing reports it, so 4.99 is
     * 4,990,000; AppSkuDetails compares these values to choose prices.
     */
    private long priceAmountMicros;
    private String priceCurrencyCode;
    private String billingPeriod;
    private int billingCycleCount;
    private int recurrenceMode;


    /**
     * No-argument constructor for filling the fields through the setters.
     */
    public AppSkuPrice() {
    }

    public int getBillingCycleCount() {
        return billingCycleCount;
    }

    public String getBillingPeriod() {
        return billingPeriod;
    }

    public String getPrice() {
        return price;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    public int getRecurrenceMode() {
        return recurrenceMode;
    }

    public List<String> getTags() {
        return tags;
    }

    public static final Parcelable.Creator<AppSkuPrice> CREATOR = new Parcelable.Creator<AppSkuPrice>() {

        @Override
        public AppSkuPrice createFromParcel(Parcel source) {
            return new AppSkuPrice(source);
        }

        @Override
        public AppSkuPrice[] newArray(int size) {
            return new AppSkuPrice[size];
        }
    };

    public AppSkuPrice(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        // Reads fields in exactly the order writeToParcel writes them; any mismatch would shift
        // every later value.
        tags = in.createStringArrayList();
        price = in.readString();
        priceAmountMicros = in.readLong();
        priceCurrencyCode = in.readString();
        billingPeriod = in.readString();
        billingCycleCount = in.readInt();
        recurrenceMode = in.readInt();
    }

    public void setBillingCycleCount(int billingCycleCount) {
        this.billingCycleCount = billingCycleCount;
    }

    public void setBillingPeriod(String billingPeriod) {
        this.billingPeriod = billingPeriod;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceAmountMicros(long priceAmountMicros) {
        this.priceAmountMicros = priceAmountMicros;
    }

    public void setPriceCurrencyCode(String priceCurrencyCode) {
        this.priceCurrencyCode = priceCurrencyCode;
    }

    public void setRecurrenceMode(int recurrenceMode) {
        this.recurrenceMode = recurrenceMode;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Tags go first as a string list that may be null, matching createStringArrayList on the
        // read side.
        dest.writeStringList(tags);
        dest.writeString(price);
        dest.writeLong(priceAmountMicros);
        dest.writeString(priceCurrencyCode);
        dest.writeString(billingPeriod);
        dest.writeInt(billingCycleCount);
        dest.writeInt(recurrenceMode);
    }

    public AppSkuPrice(List<String> tags, ProductDetails.PricingPhase pricingPhase) {
        this.tags = tags;
        this.price = pricingPhase.getFormattedPrice();
        this.priceAmountMicros = pricingPhase.getPriceAmountMicros();
        this.priceCurrencyCode = pricingPhase.getPriceCurrencyCode();
        this.billingPeriod = pricingPhase.getBillingPeriod();
        this.billingCycleCount = pricingPhase.getBillingCycleCount();
        this.recurrenceMode = pricingPhase.getRecurrenceMode();
    }

    /**
     * Leaves tags and billingPeriod null and billingCycleCount and recurrenceMode at 0, since a
     * one-time offer has no pricing phases.
     */
    public AppSkuPrice(ProductDetails.OneTimePurchaseOfferDetails oneTimePurchaseOfferDetail) {
        this.price = oneTimePurchaseOfferDetail.getFormattedPrice();
        this.priceAmountMicros = oneTimePurchaseOfferDetail.getPriceAmountMicros();
        this.priceCurrencyCode = oneTimePurchaseOfferDetail.getPriceCurrencyCode();
    }

}
