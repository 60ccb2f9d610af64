/*
 * Owns one ProductData per product type, subs and inapp, and answers what the user has bought from
 * their cached maps. Query methods filter those maps by sku and reduce them to a status with
 * product ids, while update methods change a ProductData and then write it back through the
 * controller's cache. Cache reads and writes, error reports and the tracker's pending tasks all go
 * through the BillingController. Errors and pending tasks are posted to the main looper so the
 * controller sees them on the UI thread.
 */
package com.lorberio.googlebilling;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.lorberio.googlebilling.bean.AppProductDetails;
import com.lorberio.googlebilling.bean.AppPurchase;
import com.lorberio.googlebilling.bean.AppPurchaseHistoryRecord;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import timeutil.TimeConversions;

public class BillingManager {
    /**
     * Registered with the application in the constructor; its pending tasks are run on the main
     * thread by runPendingTasks.
     */
    public final ActivityTracker activityTracker = new ActivityTracker();
    public final BillingController listener;
    public final ProductData subsData;
    public final ProductData inappData;
    /**
     * Bound to the main looper, so posted callbacks run on the UI thread whatever thread posts
     * them.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public BillingManager(Application application, BillingController billingController) {
        // Must be assigned before the ProductData objects are built, because their constructors
        // read the cache through loadCache, which calls listener.readCache and would throw on a
        // null listener.
        this.listener = billingController;
        application.registerActivityLifecycleCallbacks(this.activityTracker);
        this.subsData = new ProductData("subs", this);
        this.inappData = new ProductData("inapp", this);
    }

    /**
     * With no skus, returns a copy of every purchase of the type. Otherwise a purchase is added
     * once for each listed sku it contains, so purchase products [a, b] with skus a, b appear
     * twice.
     */
    public List<AppPurchase> getAllPurchases(String type, String... skus) {
        if (skus.length == 0) {
            return new ArrayList<>(getProductData(type).purchases.values());
        }
        List<AppPurchase> list = new ArrayList<>();
        for (AppPurchase next : getProductData(type).purchases.values()) {
            for (String sku : skus) {
                if (next.getProducts().contains(sku)) {
                    list.add(next);
                }
            }
        }
        return list;
    }

    /**
     * Same sku filtering as getAllPurchases, over purchases that ProductData marked as forever.
     */
    public List<AppPurchase> getForeverPurchases(String type, String... skus) {
        if (skus.length == 0) {
            return new ArrayList<>(getProductData(type).foreverPurchases.values());
        }
        List<AppPurchase> list = new ArrayList<>();
        for (AppPurchase next : getProductData(type).foreverPurchases.values()) {
            for (String sku : skus) {
                if (next.getProducts().contains(sku)) {
                    list.add(next);
                }
            }
        }
        return list;
    }

    /**
     * With skus, the filtered lists go to resolveInappState along with the skus, so its fallback
     * lookups of forever and active purchases use the same filter.
     */
    public Pair<PurchaseStatus, List<String>> getInappState(String... skus) {
        // 查询所有单次购买记录
        if (skus == null || skus.length == 0) {
            ProductData manager = getProductData("inapp");
            return resolveInappState(manager.purchases.values(), manager.purchaseHistory.values());
        }
        // 查询指定sku购买记录
        List<AppPurchase> allPurchases = getAllPurchases("inapp", skus);
        List<AppPurchaseHistoryRecord> purchaseHistory = getPurchaseHistory("inapp", skus);
        return resolveInappState(allPurchases, purchaseHistory, skus);
    }

    public List<AppPurchaseHistoryRecord> getPurchaseHistory(String type, String... skus) {
        if (skus.length == 0) {
            return new ArrayList<>(getProductData(type).purchaseHistory.values());
        }
        List<AppPurchaseHistoryRecord> list = new ArrayList<>();
        for (AppPurchaseHistoryRecord next : getProductData(type).purchaseHistory.values()) {
            for (String sku : skus) {
                if (next.getProducts().contains(sku)) {
                    list.add(next);
                }
            }
        }
        return list;
    }

    /**
     * Any type other than "subs", including null, selects the inapp data.
     */
    public ProductData getProductData(String type) {
        return "subs".equals(type) ? this.subsData : this.inappData;
    }

    /**
     * Unlike the inapp case, the skus are not passed on, because resolveSubsState only examines
     * the two collections it is given.
     */
    public Pair<SubscriptionStatus, List<String>> getSubsState(String... skus) {
        if (skus == null || skus.length == 0) {
            ProductData manager = getProductData("subs");
            return resolveSubsState(manager.purchases.values(), manager.purchaseHistory.values());
        }
        return resolveSubsState(getAllPurchases("subs", skus), getPurchaseHistory("subs", skus));
    }

    /**
     * Checks in order: purchases in state 1; when purchases is empty, forever purchases in state
     * 1, then active purchases that are in state 1 or at most three days old, then the
     * controller's reading of history; otherwise NEVER. Product ids are gathered in a set, so each
     * appears once.
     */
    public Pair<PurchaseStatus, List<String>> resolveInappState(Collection<AppPurchase> purchases, Collection<AppPurchaseHistoryRecord> records, String... skus) {
        if (!purchases.isEmpty()) {
            Set<String> ids = new HashSet<>();
            for (AppPurchase next : purchases) {
                if (next.getPurchaseState() == 1) {
                    ids.addAll(next.getProducts());
                }
            }
            // If purchases is non-empty but none is in state 1, control skips every fallback and
            // the result is NEVER, even when history exists.
            if (!ids.isEmpty()) {
                return new Pair<>(PurchaseStatus.ACTIVE, new ArrayList<>(ids));
            }
        } else {
            List<AppPurchase> foreverPurchases = getForeverPurchases("inapp", skus);
            if (!foreverPurchases.isEmpty()) {
                Set<String> ids = new HashSet<>();
                for (AppPurchase next2 : foreverPurchases) {
                    if (next2.getPurchaseState() == 1) {
                        ids.addAll(next2.getProducts());
                    }
                }
                if (!ids.isEmpty()) {
                    return new Pair<>(PurchaseStatus.ACTIVE, new ArrayList<>(ids));
                }
            }
            // With the current time at T, an entry bought at T minus 2 days counts whatever its
            // state, while one bought at T minus 4 days counts only in state 1.
            List<AppPurchase> activePurchases = getActivePurchases("inapp", skus);
            if (!activePurchases.isEmpty()) {
                Set<String> ids = new HashSet<>();
                for (AppPurchase next2 : activePurchases) {
                    // Entries not in the purchased state still count within three days of the purchase time.
                    if (next2.getPurchaseState() == 1 || System.currentTimeMillis() - next2.getPurchaseTime() <= TimeConversions.daysToMillis(3)) {
                        ids.addAll(next2.getProducts());
                    }
                }
                if (!ids.isEmpty()) {
                    return new Pair<>(PurchaseStatus.ACTIVE, new ArrayList<>(ids));
                }
            }
            // Reached only when no forever or active entry matched; the controller chooses the
            // status, EVER_BUY by default.
            if (!records.isEmpty()) {
                return listener.collectEverBought(records);
            }
        }
        return new Pair<>(PurchaseStatus.NEVER, new ArrayList<>());
    }

    /**
     * Same sku filtering as getAllPurchases, over the active purchases map.
     */
    public List<AppPurchase> getActivePurchases(String type, String... skus) {
        if (skus.length == 0) {
            return new ArrayList<>(getProductData(type).activePurchases.values());
        }
        List<AppPurchase> list = new ArrayList<>();
        for (AppPurchase next : getProductData(type).activePurchases.values()) {
            for (String sku : skus) {
                if (next.getProducts().contains(sku)) {
                    list.add(next);
                }
            }
        }
        return list;
    }

    /**
     * Wraps each cached AppProductDetails in an AppSkuDetails; the order follows the map's
     * iteration, not the order details arrived in.
     */
    public ArrayList<AppSkuDetails> getProductDetails(String type) {
        ArrayList<AppSkuDetails> arrayList = new ArrayList<>();
        for (AppProductDetails productDetail : getProductData(type).productDetails.values()) {
            arrayList.add(new AppSkuDetails(productDetail));
        }
        return arrayList;
    }

    /**
     * Only purchases in state 1 count: auto-renewing ones give ACTIVE, and non-renewing ones give
     * CANCELLED_VALID only if no renewing one exists. With A renewing and B not, the result is
     * ACTIVE [A]; with B alone, CANCELLED_VALID [B]. History is read only when purchases is empty.
     */
    public Pair<SubscriptionStatus, List<String>> resolveSubsState(Collection<AppPurchase> purchases, Collection<AppPurchaseHistoryRecord> records) {
        List<String> ev = new ArrayList<>();
        if (purchases.isEmpty()) {
            if (!records.isEmpty()) {
                List<String> everSubscribed = new ArrayList<>();
                for (AppPurchaseHistoryRecord next : records) {
                    everSubscribed.addAll(next.getProducts());
                }
                return new Pair<>(SubscriptionStatus.EVER_SUBSCRIBED, everSubscribed);
            }
        } else {
            List<String> va = new ArrayList<>();
            for (AppPurchase next2 : purchases) {
                if (next2.getPurchaseState() == 1) {
                    if (next2.isAutoRenewing()) {
                        va.addAll(next2.getProducts());
                    } else {
                        ev.addAll(next2.getProducts());
                    }
                }
            }
            if (!va.isEmpty()) {
                return new Pair<>(SubscriptionStatus.ACTIVE, va);
            }
            if (!ev.isEmpty()) {
                return new Pair<>(SubscriptionStatus.CANCELLED_VALID, ev);
            }
        }
        return new Pair<>(SubscriptionStatus.NEVER, new ArrayList<>());
    }

    /**
     * Merges into the existing maps and then persists all of them, so earlier entries are kept.
     */
    public void addPurchases(String type, List<Purchase> list) {
        ProductData manager = getProductData(type);
        manager.addPurchases(list);
        manager.savePurchases();
    }

    /**
     * Posted rather than called directly, so onError always runs on the main thread.
     */
    public void notifyError(Exception e) {
        this.handler.post(() -> listener.onError(e));
    }

    /**
     * The tasks only run later, on the main thread; an exception from them goes to notifyError,
     * which posts again before onError is called.
     */
    public final void runPendingTasks() {
        this.handler.post(() -> {
            try {
                activityTracker.runPendingTasks();
            } catch (Exception e) {
                BillingManager.this.notifyError(e);
            }
        });
    }

    public Object loadCache(String key, Type type) {
        return listener.readCache(key, type);
    }

    public void saveCache(String key, Object data) {
        listener.writeCache(key, data);
    }

    /**
     * The details are replaced in memory before the pending tasks are posted, so when those tasks
     * run they see the new details; the save then happens on the calling thread.
     */
    public void updateProductDetails(String type, List<ProductDetails> list) {
        ProductData manager = getProductData(type);
        manager.replaceProductDetails(list);
        runPendingTasks();
        manager.saveProductDetails();
    }

    /**
     * Only the main purchase map is rebuilt from the list; active and forever entries absent from
     * the list stay cached.
     */
    public void replacePurchases(String type, List<Purchase> purchases) {
        ProductData manager = getProductData(type);
        manager.replacePurchases(purchases);
        manager.savePurchases();
    }
}
