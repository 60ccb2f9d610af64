package com.lorberio.googlebilling;

import android.util.Pair;

import com.android.billingclient.api.u_2;

public abstract class OfferSelector {
    public abstract Pair<String, String> selectOffer(u_2 productDetails, String sku, String[] offerTags);
}
