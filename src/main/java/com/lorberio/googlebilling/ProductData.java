/*
 * Keeps one product type's product details, purchase history and three purchase maps in memory and
 * mirrors them to the controller's cache. The constructor loads every map from the cache;
 * addPurchases and replacePurchases merge fresh billing results, and the save methods write
 * ArrayList copies back under keys ending in _subs or _inapp. Forever purchases exist only for the
 * inapp type. The maps are ConcurrentHashMaps, so BillingManager can iterate their values while
 * they change without a ConcurrentModificationException.
 */
package com.lorberio.googlebilling;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.lorberio.googlebilling.bean.AppProductDetails;
import com.lorberio.googlebilling.bean.AppPurchase;
import com.lorberio.googlebilling.bean.AppPurchaseHistoryRecord;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import timeutil.TimeConversions;

public class ProductData {
    public BillingManager manager;
    public String type;
    /**
     * Keyed by product id; a later entry with the same id replaces the earlier one.
     */
    public ConcurrentHashMap<String, AppProductDetails> productDetails = new ConcurrentHashMap<>();
    /**
     * Keyed by purchase token and merged across loads.
     */
    public ConcurrentHashMap<String, AppPurchaseHistoryRecord> purchaseHistory = new ConcurrentHashMap<>();
    /**
     * Every purchase, whatever its state, keyed by order id.
     */
    public ConcurrentHashMap<String, AppPurchase> purchases = new ConcurrentHashMap<>();
    /**
     * Only purchases in state 1, keyed by order id; entries are added but never removed by the
     * update methods.
     */
    public ConcurrentHashMap<String, AppPurchase> activePurchases = new ConcurrentHashMap<>();
    /**
     * Filled only for inapp, with purchases in state 1 bought more than seven days before they
     * were added.
     */
    public ConcurrentHashMap<String, AppPurchase> foreverPurchases = new ConcurrentHashMap<>();

    public ProductData(String type, BillingManager manager) {
        this.type = type;
        this.manager = manager;
        // Each load uses the key suffixed for this type; forever purchases are loaded only for
        // inapp, so the subs map stays empty.
        setPurchases(loadPurchases("billing_sdk_purchase"));
        setActivePurchases(loadPurchases("billing_sdk_purchase_record"));
        if ("inapp".equals(this.type)) {
            setForeverPurchases(loadPurchases("billing_sdk_purchase_forever"));
        }
        addPurchaseHistory(loadPurchaseHistory());
        addProductDetails(loadProductDetails());
    }

    /**
     * For example, "billing_sdk_purchase" becomes "billing_sdk_purchase_subs" for subs and
     * "billing_sdk_purchase_inapp" for any other type.
     */
    public final String keyForType(String key) {
        if ("subs".equals(this.type)) {
            return key + "_subs";
        }
        return key + "_inapp";
    }

    /**
     * Skips null purchases and those without an order id, because order ids are the map keys and
     * ConcurrentHashMap rejects null keys. Each map gets its own AppPurchase wrapper.
     */
    public void addPurchases(List<Purchase> list) {
        if (list != null) {
            for (Purchase purchase : list) {
                if (purchase != null && purchase.getOrderId() != null) {
                    String identifier = purchase.getOrderId();
                    this.purchases.put(identifier, new AppPurchase(purchase));
                    if (purchase.getPurchaseState() == 1) {
                        this.activePurchases.put(identifier, new AppPurchase(purchase));
                        // A purchase in state 1 made 8 days before this call also becomes forever;
                        // one made 6 days before stays only in purchases and activePurchases.
                        if ("inapp".equals(this.type) && System.currentTimeMillis() - purchase.getPurchaseTime() > TimeConversions.daysToMillis(7)) {
                            this.foreverPurchases.put(identifier, new AppPurchase(purchase));
                        }
                    }
                }
            }
        }
    }

    /**
     * A null list changes nothing; entries are merged, never cleared.
     */
    public void addProductDetails(List<AppProductDetails> productDetailsList) {
        if (productDetailsList != null) {
            for (AppProductDetails details : productDetailsList) {
                if (details != null) {
                    this.productDetails.put(details.getProductId(), details);
                }
            }
        }
    }

    /**
     * A null list leaves the map untouched; otherwise it is cleared and refilled with the state 1
     * entries only.
     */
    public void setForeverPurchases(List<AppPurchase> list) {
        if (list != null) {
            this.foreverPurchases.clear();
            for (AppPurchase purchase : list) {
                if (purchase != null && purchase.getPurchaseState() == 1) {
                    this.foreverPurchases.put(purchase.getOrderId(), purchase);
                }
            }
        }
    }

    /**
     * Entries are merged by purchase token, so a repeated token overwrites its older record.
     */
    public void addPurchaseHistory(List<AppPurchaseHistoryRecord> list) {
        if (list != null) {
            for (AppPurchaseHistoryRecord record : list) {
                if (record != null) {
                    this.purchaseHistory.put(record.getPurchaseToken(), record);
                }
            }
        }
    }

    /**
     * Unlike the active and forever setters, this keeps purchases of every state.
     */
    public void setPurchases(List<AppPurchase> list) {
        if (list != null) {
            this.purchases.clear();
            for (AppPurchase purchase : list) {
                if (purchase != null) {
                    this.purchases.put(purchase.getOrderId(), purchase);
                }
            }
        }
    }

    public void setActivePurchases(List<AppPurchase> list) {
        if (list != null) {
            this.activePurchases.clear();
            for (AppPurchase purchase : list) {
                if (purchase != null && purchase.getPurchaseState() == 1) {
                    this.activePurchases.put(purchase.getOrderId(), purchase);
                }
            }
        }
    }

    /**
     * Clears first even when the list is null, so a null list leaves no product details.
     */
    public void replaceProductDetails(List<ProductDetails> list) {
        this.productDetails.clear();
        if (list != null) {
            for (ProductDetails details : list) {
                if (details != null) {
                    this.productDetails.put(details.getProductId(), new AppProductDetails(details));
                }
            }
        }
    }

    /**
     * A null list leaves everything unchanged; otherwise only purchases is cleared before
     * addPurchases runs, so the active and forever maps keep their old entries.
     */
    public void replacePurchases(List<Purchase> list) {
        if (list != null) {
            this.purchases.clear();
            addPurchases(list);
        }
    }

    /**
     * The cache result is cast without checking and may be null, which the set methods accept by
     * leaving their maps as they are.
     */
    public ArrayList<AppPurchase> loadPurchases(String key) {
        ArrayList<AppPurchase> localPurchases = (ArrayList) this.manager.loadCache(keyForType(key), new TypeToken<ArrayList<AppPurchase>>() {
        }.getType());
        return localPurchases;
    }

    public ArrayList<AppPurchaseHistoryRecord> loadPurchaseHistory() {
        ArrayList<AppPurchaseHistoryRecord> localPurchaseHistory = (ArrayList) this.manager.loadCache(keyForType("billing_sdk_purchase_history"), new TypeToken<ArrayList<AppPurchaseHistoryRecord>>() {
        }.getType());
        return localPurchaseHistory;
    }

    public ArrayList<AppProductDetails> loadProductDetails() {
        ArrayList<AppProductDetails> localProductDetails = (ArrayList) this.manager.loadCache(keyForType("billing_sdk_product_details"), new TypeToken<ArrayList<AppProductDetails>>() {
        }.getType());
        return localProductDetails;
    }

    /**
     * Writes a snapshot copy of the current values, so later changes to the map do not touch the
     * saved list.
     */
    public void saveProductDetails() {
        ArrayList<AppProductDetails> productDetailsList = new ArrayList<>(this.productDetails.values());
        this.manager.saveCache(keyForType("billing_sdk_product_details"), productDetailsList);
    }

    /**
     * Writes all purchases and active purchases, and forever purchases for inapp only, each under
     * its own type-suffixed key.
     */
    public void savePurchases() {
        this.manager.saveCache(keyForType("billing_sdk_purchase"), new ArrayList<>(this.purchases.values()));
        this.manager.saveCache(keyForType("billing_sdk_purchase_record"), new ArrayList<>(this.activePurchases.values()));
        if ("inapp".equals(this.type)) {
            this.manager.saveCache(keyForType("billing_sdk_purchase_forever"), new ArrayList<>(this.foreverPurchases.values()));
        }
    }
}
