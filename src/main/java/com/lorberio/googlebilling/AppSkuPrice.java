/*
 * Holds one price point as a Parcelable. It is either a subscription pricing phase together with
 * the base plan id, offer id and tags of its offer, or a one-time product's price. The
 * PricingPhase constructor fills every field except oldFreeTrialPeriod. The
 * OneTimePurchaseOfferDetails constructor fills only the price, micros and currency code, leaving
 * ids and tags null and the int fields at zero. Setters let callers build or adjust instances by
 * hand, and writeToParcel and readFromParcel must stay in the same field order.
 */
package com.lorberio.googlebilling;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorberio.googlebilling.bean.OneTimePurchaseOfferDetails;
import com.lorberio.googlebilling.bean.PricingPhase;

import java.util.List;

import app.intent.StringUtils;

public class AppSkuPrice implements Parcelable {

    public static final Creator<AppSkuPrice> CREATOR = new Creator<AppSkuPrice>() {
        @Override
        public AppSkuPrice createFromParcel(Parcel source) {
            return new AppSkuPrice(source);
        }

        @Override
        public AppSkuPrice[] newArray(int size) {
            return new AppSkuPrice[size];
        }
    };

    // in-app product: basePlanId == null, offerId == null
    // subs: set from the subscription offer
    private String basePlanId;
    private String offerId;
    /**
     * Keeps the list instance passed in, and AppSkuDetails passes one offer's tag list to every
     * entry of that offer, so those entries share it.
     */
    private List<String> tags;

    private String price;
    /**
     * The price in millionths of the currency unit, for example 1,990,000 for 1.99. AppSkuDetails
     * compares this value to pick the cheapest matching phase.
     */
    private long priceAmountMicros;
    private String priceCurrencyCode;

    private String billingPeriod;       // subs product
    private int billingCycleCount;      // subs product
    /**
     * AppSkuDetails.isFreeTrialInPlan tests this field for the value 2.
     */
    private int recurrenceMode;         // subs product

    /**
     * Neither constructor sets this; it comes only from its setter or a parcel.
     */
    private String oldFreeTrialPeriod;

    public String getBasePlanId() {
        return basePlanId;
    }

    public int getBillingCycleCount() {
        return billingCycleCount;
    }

    public String getBillingPeriod() {
        return billingPeriod;
    }

    public String getOfferId() {
        return offerId;
    }

    public String getOldFreeTrialPeriod() {
        return oldFreeTrialPeriod;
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

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel parcel) {
        // Reads in exactly the order writeToParcel writes; any mismatch shifts every later field.
        basePlanId = parcel.readString();
        offerId = parcel.readString();
        // Tags written as a null list come back as null.
        tags = parcel.createStringArrayList();

        price = parcel.readString();
        priceAmountMicros = parcel.readLong();
        priceCurrencyCode = parcel.readString();

        billingPeriod = parcel.readString();
        billingCycleCount = parcel.readInt();
        recurrenceMode = parcel.readInt();

        oldFreeTrialPeriod = parcel.readString();
    }

    public void setBasePlanId(String basePlanId) {
        this.basePlanId = basePlanId;
    }

    public void setBillingCycleCount(int billingCycleCount) {
        this.billingCycleCount = billingCycleCount;
    }

    public void setBillingPeriod(String billingPeriod) {
        this.billingPeriod = billingPeriod;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public void setOldFreeTrialPeriod(String oldFreeTrialPeriod) {
        this.oldFreeTrialPeriod = oldFreeTrialPeriod;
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
        dest.writeString(basePlanId);
        dest.writeString(offerId);
        dest.writeStringList(tags);

        dest.writeString(price);
        dest.writeLong(priceAmountMicros);
        dest.writeString(priceCurrencyCode);

        dest.writeString(billingPeriod);
        dest.writeInt(billingCycleCount);
        dest.writeInt(recurrenceMode);

        dest.writeString(oldFreeTrialPeriod);
    }

    /**
     * Leaves references null and numbers zero, for callers that fill fields through the setters.
     */
    public AppSkuPrice() {
    }

    public AppSkuPrice(String basePlanId, String offerId, List<String> tags, PricingPhase pricingPhase) {
        this.basePlanId = basePlanId;
        this.offerId = offerId;
        this.tags = tags;

        this.price = pricingPhase.getFormattedPrice();
        this.priceAmountMicros = pricingPhase.getPriceAmountMicros();
        this.priceCurrencyCode = pricingPhase.getPriceCurrencyCode();

        this.billingPeriod = pricingPhase.getBillingPeriod();
        this.billingCycleCount = pricingPhase.getBillingCycleCount();
        this.recurrenceMode = pricingPhase.getRecurrenceMode();
    }

    /**
     * basePlanId, offerId and tags stay null here. That keeps one-time prices out of the
     * AppSkuDetails plan lookup and tag search, because neither matches a null plan id or null
     * tags.
     */
    public AppSkuPrice(OneTimePurchaseOfferDetails offerDetails) {
        this.price = offerDetails.getFormattedPrice();
        this.priceAmountMicros = offerDetails.getPriceAmountMicros();
        this.priceCurrencyCode = offerDetails.getPriceCurrencyCode();
    }

    public AppSkuPrice(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Gives "" for a null or blank price, otherwise the price unchanged.
     */
    private String getPriceNotNull() {
        return StringUtils.isBlank(getPrice()) ? "" : getPrice();
    }
}
