/*
 * Defines the contract a host app implements to drive billing: abstract hooks for connection,
 * query, purchase and acknowledgement events, step reporting, and a key/value cache.
 * BillingManager reaches the controller through readCache and writeCache when loading and saving
 * product data, through collectEverBought when resolving one-time purchase state, and through
 * onError for posted errors. Overridable defaults supply the retry count, subscription replacement
 * mode and offer selector. Two UI helpers build a bottom sheet dialog and fill in its error text.
 */
package com.lorberio.googlebilling;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.lorberio.billingbase.R;
import com.lorberio.googlebilling.bean.AppPurchaseHistoryRecord;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BillingController {
    public abstract void acknowledgePurchase(BillingResult purchase, String tag);

    public abstract int checkPlayStoreStatus(Activity activity);

    public abstract void consumePurchase(BillingResult purchase, String... tags);

    public abstract ArrayList getCachedPurchases(String type);

    public abstract List getPendingPurchases();

    /**
     * Default retry limit is a fixed 3; subclasses override to change it.
     */
    public int getMaxRetryCount() {
        return 3;
    }

    public abstract List getSkuList();

    public abstract boolean isBillingAvailable(Context context);

    public abstract boolean isConnected();

    public abstract boolean isSkuSupported(String... skus);

    public void onProductsLoaded(String type, List list) {
    }

    public abstract void onPurchased(BillingResult purchase);

    public abstract void onPurchaseFailed(BillingResult purchase);

    public abstract void onPurchaseResult(BillingResult purchase, boolean success);

    /**
     * BillingManager.loadCache forwards here, and ProductData casts the result to an ArrayList of
     * the element type described by type, so implementations must return that list or null.
     */
    public abstract Object readCache(String key, Type type);

    /**
     * Receives ArrayList snapshots of ProductData maps under keys ending in _subs or _inapp;
     * readCache must return them for the same key.
     */
    public abstract void writeCache(String key, Object data);

    public abstract void onPurchaseAcknowledged(BillingResult purchase, boolean success);

    public abstract void onPurchaseRestored(BillingResult purchase);

    public abstract void reportStep(BillingStep billingStep, int code);

    public abstract void reportStepResult(BillingStep billingStep, int code, BillingResult billingResult);

    public abstract ProductDetails[] queryProductDetails(String type, List<ProductDetails> skus);

    public abstract void onBillingReady();

    public abstract void onBillingStart();

    public abstract void onConnectionLost();

    public abstract void onError(Exception e);

    public abstract void onPurchaseUpdated(BillingResult purchase);

    public abstract void onPurchaseVerified(BillingResult purchase);

    public abstract void onQueryFinished();

    public abstract void onSkuSelected(BillingResult billingResult, List list, String type, String tag);

    public void onLaunchBillingFlow() {
    }

    /**
     * Replacement mode used when changing subscriptions; the default prorates by time, and
     * subclasses may return another ReplacementMode constant.
     */
    public int getReplacementMode() {
        return BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.WITH_TIME_PRORATION;
    }

    /**
     * Returns a new DefaultOfferSelector on each call, so that selector holds no state between
     * calls.
     */
    public OfferSelector createOfferSelector() {
        return new DefaultOfferSelector();
    }

    /**
     * Flattens the product ids of every record into one list, keeping duplicates; the status is
     * EVER_BUY for any input, including an empty collection.
     */
    public Pair<PurchaseStatus, List<String>> collectEverBought(Collection<AppPurchaseHistoryRecord> collection) {
        List<String> products = new ArrayList<>();
        for (AppPurchaseHistoryRecord next : collection) {
            products.addAll(next.getProducts());
        }
        return new Pair(PurchaseStatus.EVER_BUY, products);
    }

    /**
     * Inflates the billing layout without a parent, pins the window to the bottom with the menu
     * animation, shows the dialog and returns it so showErrorText can fill its error view later.
     */
    public Dialog showBillingDialog(final Activity activity) {
        final Dialog dialog = new Dialog(activity);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_billing_layout, null);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        // -1 and -2 are the platform's MATCH_PARENT and WRAP_CONTENT, so the sheet spans the full
        // width and wraps its height.
        window.setLayout(-1, -2);
        ((Button) contentView.findViewById(R.id.dismiss)).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        return dialog;
    }

    /**
     * The caller's errorCode of -1 or 0 wins over billingResult; otherwise the result's response
     * code picks the text, e.g. errorCode 5 with response code 12 shows the network error text. If
     * the dialog has no error_desc view nothing changes, and any exception is silently dropped.
     */
    public void showErrorText(Dialog dialog, BillingResult billingResult, int errorCode) {
        try {
            TextView errorDesc = (TextView) dialog.findViewById(R.id.error_desc);
            if (errorDesc != null) {
                if (errorCode == -1) {
                    errorDesc.setText(R.string.billing_base_network_error);
                } else if (errorCode == 0) {
                    errorDesc.setText(R.string.billing_base_playstore_unavailable);
                } else if (billingResult != null) {
                    if (billingResult.getResponseCode() == 12) {
                        errorDesc.setText(R.string.billing_base_network_error);
                    } else if (billingResult.getResponseCode() == 3 || billingResult.getResponseCode() == -2) {
                        errorDesc.setText(R.string.billing_base_playstore_outdate);
                    } else {
                        errorDesc.setText(R.string.billing_base_query_error);
                    }
                } else {
                    errorDesc.setText(R.string.billing_base_query_error);
                }
            }
        } catch (Exception e) {
        }
    }
}
