/*
 * Wraps one product's billing details in a Parcelable that holds either a single one-time price or
 * a flat list of subscription prices, and looks prices up by base plan and offer tag. The
 * constructor asks BillingManager2 whether the product id is a subscription or an in-app product.
 * A subscription gets one AppSkuPrice for each pricing phase of every offer, and an in-app product
 * gets one AppSkuPrice from its one-time offer. An id that is neither gets an empty list and a
 * null single price. The price-string getters turn a missing or blank price into an empty string,
 * and writeToParcel and readFromParcel must keep the same field order.
 */
package com.lorberio.googlebilling;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorberio.googlebilling.bean.AppProductDetails;
import com.lorberio.googlebilling.bean.OneTimePurchaseOfferDetails;
import com.lorberio.googlebilling.bean.PricingPhase;
import com.lorberio.googlebilling.bean.SubscriptionOfferDetails;

import java.util.ArrayList;
import java.util.List;

import app.intent.StringUtils;

public class AppSkuDetails implements Parcelable {
    public static final Creator<AppSkuDetails> CREATOR = new Creator<AppSkuDetails>() {
        @Override
        public AppSkuDetails createFromParcel(Parcel source) {
            return new AppSkuDetails(source);
        }

        @Override
        public AppSkuDetails[] newArray(int size) {
            return new AppSkuDetails[size];
        }
    };

    private String sku; // product id
    private AppSkuPrice appSkuPrice;       // one-time product price
    /**
     * Flattened across all offers, so several entries can share one base plan; the phases of an
     * offer keep the order the offer lists them in.
     */
    private List<AppSkuPrice> prices;      // subscription pricing phases

    private String type;
    private String title;
    private String description;
    /**
     * The product-details constructor never sets this; it comes only from setJson or a parcel.
     */
    private String json;

    public AppSkuDetails(AppProductDetails appProductDetails) {
        sku = appProductDetails.getProductId();
        type = appProductDetails.getProductType();
        title = appProductDetails.getTitle();
        description = appProductDetails.getDescription();

        prices = new ArrayList<>();
        // The subscription check runs first, so an id that BillingManager2 reports as both kinds
        // is treated as a subscription.
        if (BillingManager2.getInstance().isSubProduct(sku)) {
            List<SubscriptionOfferDetails> details = appProductDetails.getSubscriptionOfferDetails();
            if (details != null) {
                for (SubscriptionOfferDetails offerDetails : details) {
                    String basePlanId = offerDetails.getBasePlanId();
                    String offerId = offerDetails.getOfferId();
                    List<String> tags = offerDetails.getOfferTags();
                    // Each phase becomes its own entry that carries the offer's base plan id,
                    // offer id and tags. For example, an offer with a trial phase and a paid phase
                    // adds two entries with the same offerId.
                    for (PricingPhase pricingPhase : offerDetails.getPricingPhases().getPricingPhaseList()) {
                        AppSkuPrice appSkuPrice = new AppSkuPrice(basePlanId, offerId, tags, pricingPhase);
                        prices.add(appSkuPrice);
                    }
                }
            }
            this.appSkuPrice = null;
        } else if (BillingManager2.getInstance().isInAppProduct(sku)) {
            OneTimePurchaseOfferDetails details = appProductDetails.getOneTimePurchaseOfferDetails();
            // A missing one-time offer leaves appSkuPrice null, which getInAppPrice reports as an
            // empty string.
            if (details != null) {
                this.appSkuPrice = new AppSkuPrice(details);
            }
        }
    }

    public AppSkuDetails(Parcel parcel) {
        readFromParcel(parcel);
    }

    private String getPrice(AppSkuPrice appSkuPrice) {
        // A null AppSkuPrice and a blank price string both give "", so the price-string getters
        // never return null.
        return appSkuPrice != null ? StringUtils.isBlank(appSkuPrice.getPrice()) ? "" : appSkuPrice.getPrice() : "";
    }

    // ---------------------------------
    //           out api
    // ---------------------------------
    public String getDescription() {
        return description;
    }

    public AppSkuPrice getInAppAppSkuPrice() {
        return appSkuPrice;
    }

    public String getInAppPrice() {
        return getPrice(getInAppAppSkuPrice()).trim();
    }

    public String getJson() {
        return json;
    }

    public List<AppSkuPrice> getPrices() {
        return prices;
    }

    public String getSku() {
        return sku;
    }

    /**
     * Returns the first entry of the plan whose offer id is blank, meaning an entry not tied to
     * any offer. If there is no such entry it falls back to the one-time price field, which is
     * null for products the constructor treated as subscriptions. basePlanId must be non-null
     * whenever prices is non-empty.
     */
    public AppSkuPrice getSubsAppSkuPrice(String basePlanId) {
        if (prices != null && prices.size() > 0) {
            for (AppSkuPrice appSkuPrice : prices) {
                if (basePlanId.equals(appSkuPrice.getBasePlanId())
                        && StringUtils.isBlank(appSkuPrice.getOfferId())) {
                    return appSkuPrice;
                }
            }
        }
        return appSkuPrice;
    }

    public AppSkuPrice getSubsAppSkuPriceByTagInPlan(String basePlanId, String... tags) {
        return findSubsAppSkuPriceByTagInPlan(basePlanId, tags);
    }

    public String getSubsPrice(String basePlanId) {
        return getPrice(getSubsAppSkuPrice(basePlanId)).trim();
    }

    public String getSubsPriceByTagInPlan(String basePlanId, String... tags) {
        AppSkuPrice appSkuPrice = findSubsAppSkuPriceByTagInPlan(basePlanId, tags);
        // Unlike getSubsPrice, this result is not trimmed.
        return getPrice(appSkuPrice);
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }


    public boolean isFreeTrialInPlan(String basePlanId, String... tags) {
        // Uses the same tag search as findSubsAppSkuPriceByTagInPlan, so it checks the cheapest
        // phase for the first tag that matches; no match gives false.
        AppSkuPrice appSkuPrice = findSubsAppSkuPriceByTagInPlan(basePlanId, tags);
        // recurrence mode 2: finite recurring phase
        return appSkuPrice != null && appSkuPrice.getRecurrenceMode() == 2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel parcel) {
        sku = parcel.readString();
        // The read order must mirror writeToParcel exactly. A null single price is carried through
        // as null by writeParcelable and readParcelable.
        appSkuPrice = parcel.readParcelable(AppSkuPrice.class.getClassLoader());
        type = parcel.readString();
        title = parcel.readString();
        description = parcel.readString();
        json = parcel.readString();
        // A list written as null comes back as null here, not as an empty list.
        prices = parcel.createTypedArrayList(AppSkuPrice.CREATOR);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setPrices(List<AppSkuPrice> prices) {
        this.prices = prices;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "AppSkuDetails{" +
                "sku='" + sku + '\'' +
                ", appSkuPrice=" + appSkuPrice +
                ", prices=" + prices +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sku);
        dest.writeParcelable(appSkuPrice, flags);
        dest.writeString(type);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(json);
        dest.writeTypedList(prices);
    }

    /**
     * Tries the tags in the order given and stops at the first tag that matches anything. For that
     * tag it returns the plan's entry with the lowest priceAmountMicros, and the strict comparison
     * keeps the earliest entry on ties. Example: with tags ("a", "b") and plan entries tagged a at
     * 5,000,000 and 0 micros and tagged b at 0, it returns the a entry at 0 and never looks at b.
     * A null or empty list or tags array gives null.
     */
    public static AppSkuPrice findSubsAppSkuPriceByTagInPlan(List<AppSkuPrice> list, String basePlanId, String... tags) {
        if (list != null && !list.isEmpty() && tags != null && tags.length != 0) {
            for (String tag : tags) {
                long priceAmountMicros = Long.MAX_VALUE;
                AppSkuPrice appSkuPriceMinPrice = null;
                for (AppSkuPrice appSkuPrice : list) {
                    List<String> skuTags = appSkuPrice.getTags();

                    if (basePlanId.equals(appSkuPrice.getBasePlanId()) && skuTags != null && skuTags.contains(tag)) {
                        if (appSkuPrice.getPriceAmountMicros() < priceAmountMicros) {
                            priceAmountMicros = appSkuPrice.getPriceAmountMicros();
                            appSkuPriceMinPrice = appSkuPrice;
                        }
                    }
                }

                if (appSkuPriceMinPrice != null) {
                    return appSkuPriceMinPrice;
                }
            }
        }
        return null;
    }

    public AppSkuPrice findSubsAppSkuPriceByTagInPlan(String basePlanId, String... tags) {
        return findSubsAppSkuPriceByTagInPlan(this.prices, basePlanId, tags);
    }
}
