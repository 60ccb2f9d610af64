package com.lorberio.googlebilling;

import android.util.Pair;

import com.android.billingclient.api.u_2;

import java.util.List;

import app.intent.StringUtils;

public abstract class OfferHelper {

    public static Pair<String, String> findBasePlan(u_2 productDetail, String sku) {
        List offers = productDetail.g();
        String offerToken = "";
        if (offers != null && offers.size() > 0) {
            for (u_2.e_2 next : (List<u_2.e_2>) offers) {
                if (sku.equals(next.a()) && StringUtils.isBlank(next.b())) {
                    offerToken = next.d();
                }
            }
        }
        return new Pair<>(offerToken, "");
    }

    public static Pair<String, String> findCheapestOffer(u_2 productDetail, String sku, String[] tags) {
        String offerToken = "";
        String matchedTag = "";
        if (tags != null && tags.length > 0) {
            for (String tag : tags) {
                List offers = productDetail.g();
                if (offers != null && offers.size() > 0) {
                    long cheapestPrice = Long.MAX_VALUE;
                    for (u_2.e_2 next : (List<u_2.e_2>) offers) {
                        if (sku.equals(next.a()) && containsAny(next.c(), tag)) {
                            for (u_2.c_2 phase : (List<u_2.c_2>) next.e().a()) {
                                if (phase.f() == 2 && phase.d() < cheapestPrice) {
                                    cheapestPrice = phase.d();
                                    offerToken = next.d();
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
