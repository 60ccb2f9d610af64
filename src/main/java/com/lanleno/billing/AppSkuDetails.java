/*
 * Turns one Play Billing ProductDetails into a parcelable summary: product id, a default price,
 * every subscription pricing phase with its offer tags, and a free-trial marker. Subscription and
 * in-app ids, as classified by SkuConfig, take separate paths. getAppSkuPriceByTag picks the
 * cheapest tagged phase and falls back to the default, and the price string getters turn missing
 * values into empty strings.
 */
package com.lanleno.billing;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;
import java.util.List;

import skuconfig.SkuConfig;

import textutil.TextHelper;

/**
 * 存储当前Sku的具体内容
 *
 */
public class AppSkuDetails implements Parcelable {
    public static final String TAG_LOYAL01 = "loyal01";
    /**
     * Offer tag that, together with a phase whose recurrence mode is 2, sets freeTrialPeriod.
     */
    public static final String TAG_YEARLY_FREE = "yearly-freetrail";
    private String sku;
    //试用期
    private String freeTrialPeriod;
    //有效的sku
    private AppSkuPrice appSkuPrice;
    //商品的所有价格
    private List<AppSkuPrice> prices;

    /**
     * For ids that are neither subscriptions nor in-app products only sku is set, prices stays
     * empty and appSkuPrice stays null.
     */
    public AppSkuDetails(ProductDetails skuDetails) {
        sku = skuDetails.getProductId();
        prices = new ArrayList<>();

        //订阅的返回
        if (SkuConfig.isSubscription(sku)) {
            List<ProductDetails.SubscriptionOfferDetails> offerDetails = skuDetails.getSubscriptionOfferDetails();
            if (offerDetails == null) {
                // Without subscription offers, prices stays empty and appSkuPrice and
                // freeTrialPeriod stay null.
                return;
            }
            for (ProductDetails.SubscriptionOfferDetails offerDetail : offerDetails) {
                List<String> offerTags = offerDetail.getOfferTags();
                // Reset per offer, so appSkuPrice ends as the highest-priced phase of the last
                // offer: offer A with phases 0 and 4,990,000 micros then offer B with 2,990,000
                // leaves B's 2,990,000 phase.
                long currentTime = -1;
                ProductDetails.PricingPhases pricingPhases = offerDetail.getPricingPhases();
                for (ProductDetails.PricingPhase pricingPhase : pricingPhases.getPricingPhaseList()) {
                    // Every phase is kept with its offer's tags for tag lookups, while the default
                    // price below is built with null tags.
                    prices.add(new AppSkuPrice(offerTags, pricingPhase));
                    int recurrenceMode = pricingPhase.getRecurrenceMode();
                    //recurrenceMode == 2 代表 有限数次的价格
                    if (offerTags.contains(TAG_YEARLY_FREE) && recurrenceMode == 2) {
                        freeTrialPeriod = TAG_YEARLY_FREE;
                    }

                    if (pricingPhase.getPriceAmountMicros() > currentTime) {
                        currentTime = pricingPhase.getPriceAmountMicros();
                        appSkuPrice = new AppSkuPrice(null, pricingPhase);
                    }
                }
            }
        } else if (SkuConfig.isInAppProduct(sku)) {
            //一次性商品的返回
            ProductDetails.OneTimePurchaseOfferDetails oneTimePurchaseOfferDetail = skuDetails.getOneTimePurchaseOfferDetails();
            if (oneTimePurchaseOfferDetail != null) {
                appSkuPrice = new AppSkuPrice(oneTimePurchaseOfferDetail);
            }
        }
    }

    public AppSkuPrice getAppSkuPrice() {
        return appSkuPrice;
    }

    /**
     * 获取marketing后面带的tag的价格，如果所有的tag价格中没有为null,则获取默认的appSkuPrice
     */
    public AppSkuPrice getAppSkuPriceByTag(String... tags) {
        AppSkuPrice finalAppSkuPrice = null;
        if (prices != null && prices.size() > 0 && tags != null && tags.length > 0) {
            // Starting at Long.MAX_VALUE lets the first match win; across all tags the strictly
            // cheapest tagged price is kept and ties keep the first found, e.g. tags a and b with
            // a at 4,990,000 and b at 2,990,000 yield b.
            long priceAmountMicros = Long.MAX_VALUE;
            for (String tag : tags) {
                for (AppSkuPrice price : prices) {
                    if (price.getTags() != null && price.getTags().contains(tag) && price.getPriceAmountMicros() < priceAmountMicros) {
                        priceAmountMicros = price.getPriceAmountMicros();
                        finalAppSkuPrice = price;
                    }
                }
            }
        }
        // No prices, no tags or no match falls back to the default price, which may itself be
        // null.
        return finalAppSkuPrice == null ? appSkuPrice : finalAppSkuPrice;
    }

    public String getFreeTrialPeriod() {
        return freeTrialPeriod;
    }

    public String getPrice() {
        return getPrice(appSkuPrice);
    }

    private String getPrice(AppSkuPrice appSkuPrice) {
        // Never returns null: a missing price object or an empty formatted price both give an
        // empty string.
        return appSkuPrice == null ? "" : (TextHelper.isEmpty(appSkuPrice.getPrice()) ? "" : appSkuPrice.getPrice());
    }

    public String getPriceByTag(String... tags) {
        return getPrice(getAppSkuPriceByTag(tags));
    }

    public String getPriceTrim() {
        return getPrice().trim();
    }

    public List<AppSkuPrice> getPrices() {
        return prices;
    }

    public String getSku() {
        return sku;
    }

    public static final Parcelable.Creator<AppSkuDetails> CREATOR = new Parcelable.Creator<AppSkuDetails>() {

        @Override
        public AppSkuDetails createFromParcel(Parcel source) {
            return new AppSkuDetails(source);
        }

        @Override
        public AppSkuDetails[] newArray(int size) {
            return new AppSkuDetails[size];
        }
    };

    public AppSkuDetails(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        // Must read in the same order writeToParcel writes: sku, trial period, default price,
        // price list.
        sku = in.readString();
        freeTrialPeriod = in.readString();
        appSkuPrice = in.readParcelable(AppSkuPrice.class
                .getClassLoader());
        prices = in.createTypedArrayList(AppSkuPrice.CREATOR);
    }

    public void setAppSkuPrice(AppSkuPrice appSkuPrice) {
        this.appSkuPrice = appSkuPrice;
    }

    public void setFreeTrialPeriod(String freeTrialPeriod) {
        this.freeTrialPeriod = freeTrialPeriod;
    }

    public void setPrices(List<AppSkuPrice> prices) {
        this.prices = prices;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    @Override
    public String toString() {
        return "AppSkuDetails{" +
                "sku='" + sku + '\'' +
                ", freeTrialPeriod='" + freeTrialPeriod + '\'' +
                ", appSkuPrice=" + appSkuPrice +
                ", prices=" + prices +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match readFromParcel; a new field has to be added at the same position in
        // both.
        dest.writeString(sku);
        dest.writeString(freeTrialPeriod);
        dest.writeParcelable(appSkuPrice, flags);
        dest.writeTypedList(prices);
    }

}
