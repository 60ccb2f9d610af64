/*
 * Wraps the Play Billing client in a process-wide singleton that shares one connection, refreshes
 * prices and purchases, and runs purchase flows. Callers ask for a connection through
 * requestConnection, which queues their listeners and starts at most one connection attempt chain;
 * ConnectionDispatcher then replays the outcome to every queued listener on the main thread. A
 * price refresh runs on queryExecutor: it connects, starts subscription and in-app purchase and
 * product-detail queries in parallel, waits for all four reports, and fans the merged outcome out
 * to priceCallbacks. A purchase goes purchase, then PurchaseStartCallback, then startPurchaseFlow,
 * then launchBillingFlow, and its result comes back through onPurchasesUpdated, which reads the
 * pending* fields stored before launch. initialize must run first, because config is read by
 * nearly every path.
 */
package com.lorberio.googlebilling;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.InAppMessageParams;
import com.android.billingclient.api.InAppMessageResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import com.lanleno.MainApplication;

import app.intent.StringUtils;

/**
 * 管理billing connection + purchase
 */
public class BillingManager2 implements PurchasesUpdatedListener {
    /**
     * Builds the inventory on first use with the application instance and whatever config is set
     * at that moment; later calls return the same object.
     */
    public BillingManager getInventory() {
        if (inventory == null) {
            inventory = new BillingManager(MainApplication.getInstance(), config);
        }
        return inventory;
    }

    public interface ResultCallback {
        void onResult(BillingResult result);
    }

    public interface ConnectionListener {
        void onConnected();

        void onConnectFailed(BillingResult billingResult);
    }

    /**
     * Holds the singleton; volatile so the double-checked creation in getOrCreate publishes a
     * fully built instance to other threads.
     */
    public static volatile BillingManager2 instance;
    public static boolean initialized;

    public static BillingManager2 getInstance() {
        return getOrCreate(null);
    }

    /**
     * Double-checked locking: the application argument matters only for the call that creates the
     * instance. getInstance passes null, so the constructor then falls back to
     * MainApplication.getInstance().
     */
    public static BillingManager2 getOrCreate(Application application) {
        if (instance == null) {
            synchronized (BillingManager2.class) {
                if (instance == null)
                    instance = new BillingManager2(application);
            }
        }
        return instance;
    }

    /**
     * Marks the manager as initialized, stores the config, and only then schedules the first
     * connection, because the scheduled task reads config on the executor thread.
     */
    public static void initialize(Application application, BillingController billingConfig) {
        initialized = true;
        BillingManager2 inst = BillingManager2.getOrCreate(application);
        inst.config = billingConfig;
        // Queues an asynchronous INIT connection; this call returns before the connection is made.
        inst.scheduleInit();
        if (billingConfig == null) {
            throw new RuntimeException("billingConfig is null!");
        }
    }

    /**
     * True while a price refresh is running. It makes concurrent refreshPricesWithCallback calls
     * join the running query instead of starting another. It is reset by the terminal
     * PriceQueryDispatcher results and by connection outcomes.
     */
    public boolean queryingPrices;
    /**
     * While true, startConnection returns false at once without trying. It is set after a
     * successful setup and cleared in onBillingServiceDisconnected.
     */
    public boolean connectFailed;
    /**
     * Guards against starting a second connection chain while one is in flight; cleared when a
     * chain ends in success, failure or disconnect.
     */
    public boolean connecting;
    /**
     * Set to 0 on the main thread after the INIT connection succeeds; no other code here reads it.
     */
    public long lastQueryTime;
    public BillingController config;

    /**
     * Stored by startPurchaseFlow before launch and read back in onPurchasesUpdated as the first
     * extra value handed to listeners and to config.onSkuSelected. For subscriptions it holds the
     * caller's oldToken, for one-time products null.
     */
    public String pendingProductId = null;
    public String pendingOldToken = null;
    /**
     * Listener of the flow that is currently launched. onPurchasesUpdated takes it and clears it,
     * so it is notified for one update batch at most.
     */
    public PurchaseListener pendingCallback;

    /**
     * Every callback fan-out is posted here, so registered listeners always run on the main thread
     * whatever thread the billing client reports on.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Listeners waiting for the connection in progress. The copy-on-write set lets
     * requestConnection add entries while a dispatcher iterates, and an equal listener added twice
     * is stored once.
     */
    public final Set<ConnectionListener> connectCallbacks = new CopyOnWriteArraySet<>();
    /**
     * Callers waiting on the running price refresh; emptied only by the terminal results
     * onPurchaseResult and onPurchaseChanged.
     */
    public final Set<PurchaseCallback> priceCallbacks = new CopyOnWriteArraySet<>();

    /**
     * Single sink for connection outcomes from startConnection; it forwards to connectCallbacks.
     */
    public ConnectionListener connectListener = new ConnectionDispatcher(this);
    /**
     * Single sink for price-refresh progress and results; it forwards to priceCallbacks.
     */
    public PurchaseCallback priceListener = new PriceQueryDispatcher(this, false);

    /**
     * Built in the constructor. Core size 1 with an unbounded queue means tasks run one at a time
     * in submission order, since a ThreadPoolExecutor adds threads beyond core only when its queue
     * is full.
     */
    public ThreadPoolExecutor queryExecutor;
    public volatile BillingClient billingClient;
    public Dialog progressDialog;
    public BillingManager inventory;

    /**
     * Runs on queryExecutor; if config reports billing as unavailable, nothing is connected and no
     * listener is notified.
     */
    public void scheduleInit() {
        queryExecutor.execute(() -> {
            if (!config.isBillingAvailable(MainApplication.getInstance())) {
                return;
            }
            requestConnection(BillingStep.INIT, new QueryTimeResetCallback(this));
        });
    }

    /**
     * Shares one connection attempt among all callers. If the client is already ready, the
     * listener runs right away on the calling thread. Otherwise it is queued and later gets the
     * outcome on the main thread. A null listener just triggers the connection.
     */
    public void requestConnection(BillingStep operationType, ConnectionListener connectionCallback) {
        if (billingClient.isReady()) {
            if (connectionCallback != null) connectionCallback.onConnected();
            return;
        }
        if (connectionCallback != null) {
            connectCallbacks.add(connectionCallback);
        }

        // Only the first caller while disconnected starts the chain. With maxRetries 1 and attempt
        // 0, startConnection makes at most two attempts before reporting failure.
        if (!connecting) {
            connecting = true;
            startConnection(operationType, 1, 0);
        }
    }

    /**
     * Returns the subscription details the inventory holds; they are filled by
     * querySubscriptionPurchases.
     */
    public ArrayList<AppSkuDetails> getSubscriptions() {
        return getInventory().getProductDetails("subs");
    }

    public ArrayList<AppSkuDetails> getInAppPurchases() {
        return getInventory().getProductDetails("inapp");
    }

    /**
     * Used only by scheduleInit; a failed INIT connection is ignored here.
     */
    private static class QueryTimeResetCallback implements ConnectionListener {
        private final BillingManager2 manager;

        QueryTimeResetCallback(BillingManager2 manager) {
            this.manager = manager;
        }

        @Override
        public void onConnected() {
            manager.mainHandler.post(() -> {
                manager.lastQueryTime = 0;
            });
        }

        @Override
        public void onConnectFailed(BillingResult billingResult) {
        }
    }

    /**
     * Replays one connection outcome to all waiting listeners, then clears the set so each
     * listener hears about one outcome only. Clearing runs in the same main-thread task as the
     * loop, so a listener added during the loop is also removed.
     */
    private static class ConnectionDispatcher implements ConnectionListener {
        private final BillingManager2 manager;

        ConnectionDispatcher(BillingManager2 manager) {
            this.manager = manager;
        }

        @Override
        public void onConnected() {
            manager.mainHandler.post(() -> {
                for (ConnectionListener cb : manager.connectCallbacks) {
                    cb.onConnected();
                }
                manager.connectCallbacks.clear();
            });
        }

        @Override
        public void onConnectFailed(BillingResult billingResult) {
            manager.mainHandler.post(() -> {
                for (ConnectionListener cb : manager.connectCallbacks) {
                    cb.onConnectFailed(billingResult);
                }
                manager.connectCallbacks.clear();
            });
        }
    }

    /**
     * Two kinds of events: onPurchaseResult and onPurchaseChanged are terminal, clear
     * queryingPrices and drop all callbacks. onFailure and onComplete are progress signals that
     * keep callbacks registered.
     */
    private static class PriceQueryDispatcher extends PurchaseCallback {
        private final BillingManager2 manager;

        PriceQueryDispatcher(BillingManager2 manager, boolean autoConsume) {
            super(autoConsume);
            this.manager = manager;
        }

        @Override
        public void onPurchaseResult(BillingResult billingResult) {
            // Cleared on the calling thread before the post, so a new refresh can begin before
            // waiting callbacks have run.
            manager.queryingPrices = false;
            manager.mainHandler.post(() -> {
                for (PurchaseCallback callback : manager.priceCallbacks) {
                    callback.onPurchaseResult(billingResult);
                }
                manager.priceCallbacks.clear();
            });
        }

        @Override
        public void onFailure() {
            manager.mainHandler.post(() -> {
                for (PurchaseCallback callback : manager.priceCallbacks) {
                    callback.onFailure();
                }
                // listeners stay registered until the final result
            });
        }

        @Override
        public void onPurchaseChanged(BillingResult subsResult, BillingResult inappResult) {
            manager.queryingPrices = false;
            manager.mainHandler.post(() -> {
                for (PurchaseCallback callback : manager.priceCallbacks) {
                    callback.onPurchaseChanged(subsResult, inappResult);
                }
                manager.priceCallbacks.clear();
            });
        }

        @Override
        public void onComplete() {
            manager.mainHandler.post(() -> {
                for (PurchaseCallback callback : manager.priceCallbacks) {
                    callback.onComplete();
                }
                // listeners stay registered until the final result
            });
        }
    }

    /**
     * Builds flow params for one product and launches it. A non-blank billingAccountId is used as
     * the old purchase token of a subscription replacement, with the mode chosen by config. The
     * launch result and proId are then handed to config.acknowledgePurchase.
     */
    public void launchBillingFlow(Activity activity, ProductDetails details, String offerToken, String billingAccountId, String oldPurchasesToken, String proId) {
        config.onLaunchBillingFlow();
        List<BillingFlowParams.ProductDetailsParams> productParams = new ArrayList<>();
        BillingFlowParams.ProductDetailsParams.Builder productParamBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(details);
        // A blank offer token, including the "" that startPurchaseFlow passes when a one-time
        // product has no offer details, leaves the offer token unset.
        if (!StringUtils.isBlank(offerToken)) {
            productParamBuilder.setOfferToken(offerToken);
        }
        // Billing 8.0.0 has no per-product replacement params (old product oldPurchasesToken): the
        // replacement mode goes with the subscription update params below.
        productParams.add(productParamBuilder.build());

        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productParams);
        // Example: startPurchaseFlow passes the owned subscription's token here when it finds one,
        // which turns the launch into an upgrade or downgrade; null or blank gives a plain new
        // purchase.
        if (!StringUtils.isBlank(billingAccountId)) {
            builder.setSubscriptionUpdateParams(
                    BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                            .setOldPurchaseToken(billingAccountId)
                            .setSubscriptionReplacementMode(config.getReplacementMode())
                            .build()
            );
        }
        BillingFlowParams flowParams = builder.build();

        if (activity.getIntent() == null) {
            activity.setIntent(new Intent());
        }
        // Gives the activity a non-null Intent before launching. The purchase result is delivered
        // through onPurchasesUpdated, not through this return value.
        BillingResult launch = billingClient.launchBillingFlow(activity, flowParams);
        config.acknowledgePurchase(launch, proId);
    }

    public boolean isSubProduct(String product) {
        return config.getSkuList().contains(product);
    }

    /**
     * In-app membership is taken from config.getPendingPurchases, the same list
     * queryInAppPurchases queries; subscriptions come from config.getSkuList.
     */
    public boolean isInAppProduct(String product) {
        return config.getPendingPurchases().contains(product);
    }

    /**
     * Returns false when no attempt was made: attempt past maxRetries, or connectFailed set. Each
     * failed setup calls itself again with attempt+1 and reports onConnectFailed only when that
     * retry is refused, so failure is reported once per chain.
     */
    public final boolean startConnection(BillingStep operationType, int maxRetries, int attempt) {
        // Clearing connecting here lets the next requestConnection start a new chain.
        if (attempt > maxRetries || connectFailed) {
            connecting = false;
            return false;
        }
        config.reportStep(operationType, attempt);

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                config.reportStepResult(operationType, attempt, billingResult);

                // 0 is BillingResponseCode.OK. Queued listeners are notified before the flags
                // change, on the main thread through ConnectionDispatcher.
                if (billingResult.getResponseCode() == 0) {
                    connectListener.onConnected();
                    connectFailed = true;
                    connecting = false;
                    return;
                }
                // A failed setup also ends any price refresh waiting on this connection, so a new
                // refresh can start.
                queryingPrices = false;
                if (!startConnection(operationType, maxRetries, attempt + 1)) {
                    connectListener.onConnectFailed(billingResult);
                }
            }

            // Resetting all three flags lets the next requestConnection start over; listeners
            // still queued stay in connectCallbacks until a later outcome is dispatched.
            @Override
            public void onBillingServiceDisconnected() {
                queryingPrices = false;
                connectFailed = false;
                connecting = false;
            }
        });

        return true;
    }

    public void reportError(Exception exception) {
        getInventory().notifyError(exception);
    }

    /**
     * Reports through the listener twice: state 0 for purchases and state 1 for product details.
     * On success it calls onResultError(state); on a failed query it calls onResponse(state,
     * result). refreshPricesWithCallback counts these four reports across both query methods.
     */
    public void queryInAppPurchases(boolean forceCheck, ResponseListener listener) {
        List<String> skuList = config.getPendingPurchases();
        // With no in-app ids, every config hook gets a synthetic OK and both states are reported
        // synchronously, so a waiting latch still reaches zero.
        if (skuList.isEmpty()) {
            BillingResult result = okResult();
            config.onPurchaseResult(result, forceCheck);
            config.onPurchaseFailed(result);
            config.onPurchased(result);
            listener.onResultError(0);
            listener.onResultError(1);
            return;
        }
        QueryPurchasesParams inAppQuery = QueryPurchasesParams.newBuilder()
                .setProductType("inapp")
                .build();
        // The purchase query and the product-details query below run concurrently; their callbacks
        // may arrive in either order.
        billingClient.queryPurchasesAsync(inAppQuery, (queryResult, purchases) -> {
            try {
                if (queryResult.getResponseCode() == 0) {
                    for (Purchase purchase : purchases) {
                        if (purchase.getPurchaseState() == 1) {
                            // Only state 1 (PURCHASED) is consumed or acknowledged; a null
                            // listener means no per-purchase callbacks. Pending purchases are
                            // still stored in the inventory below.
                            processPurchase(purchase, null, null, null);
                        }
                    }
                    // The inventory list for this type is replaced only on an OK query, so a
                    // failed query keeps the previous purchases.
                    getInventory().replacePurchases("inapp", purchases);
                }
                config.onPurchaseResult(queryResult, forceCheck);
                config.onPurchaseFailed(queryResult);
            } catch (Exception e) {
                reportError(e);
            } finally {
                // In finally so that state 0 is reported even when processing or a config hook
                // throws; otherwise refreshPricesWithCallback would wait out its 30-second
                // timeout.
                if (queryResult.getResponseCode() == 0) {
                    listener.onResultError(0);
                } else
                    listener.onResponse(0, queryResult);
            }
        });
        // Only on OK are details stored and the ids Play did not return handed to
        // config.onProductsLoaded.
        queryProductDetails(skuList, (result, detailsResult) -> {
            config.onPurchased(result);
            if (result.getResponseCode() == 0) {
                getInventory().updateProductDetails("inapp", detailsResult.getProductDetailsList());
                config.onProductsLoaded("inapp", detailsResult.getUnfetchedProductList());
                listener.onResultError(1);
            } else
                listener.onResponse(1, result);
        });
    }

    /**
     * Same two-report pattern as queryInAppPurchases, for the ids in config.getSkuList with
     * product type subs, using the subscription-side config hooks.
     */
    public final void querySubscriptionPurchases(boolean forceCheck, ResponseListener listener) {
        List<String> skuList = config.getSkuList();
        if (skuList.isEmpty()) {
            BillingResult result = okResult();
            config.onPurchaseAcknowledged(result, forceCheck);
            config.onPurchaseVerified(result);
            config.onPurchaseUpdated(result);
            listener.onResultError(0);
            listener.onResultError(1);
            return;
        }
        QueryPurchasesParams inAppQuery = QueryPurchasesParams.newBuilder()
                .setProductType("subs")
                .build();
        billingClient.queryPurchasesAsync(inAppQuery, (queryResult, purchases) -> {
            try {
                if (queryResult.getResponseCode() == 0) {
                    for (Purchase purchase : purchases) {
                        if (purchase.getPurchaseState() == 1) {
                            processPurchase(purchase, null, null, null);
                        }
                    }
                    getInventory().replacePurchases("subs", purchases);
                }
                config.onPurchaseAcknowledged(queryResult, forceCheck);
                config.onPurchaseVerified(queryResult);
            } catch (Exception e) {
                reportError(e);
            } finally {
                if (queryResult.getResponseCode() == 0) {
                    listener.onResultError(0);
                } else
                    listener.onResponse(0, queryResult);
            }
        });
        // Product details for the subscription ids; state 1 is reported to the listener as in the
        // in-app method.
        queryProductDetails(skuList, (result, detailsResult) -> {
            config.onPurchaseUpdated(result);
            if (result.getResponseCode() == 0) {
                getInventory().updateProductDetails("subs", detailsResult.getProductDetailsList());
                config.onProductsLoaded("subs", detailsResult.getUnfetchedProductList());
                listener.onResultError(1);
            } else
                listener.onResponse(1, result);
        });
    }

    /**
     * Asks Play to show transactional in-app messages over the activity; the result is read but
     * has no effect here.
     */
    public void showInAppMessages(Activity activity) {
        InAppMessageParams inAppMessageParams = InAppMessageParams.newBuilder()
                .addInAppMessageCategoryToShow(InAppMessageParams.InAppMessageCategoryId.TRANSACTIONAL)
                .build();
        billingClient.showInAppMessages(activity, inAppMessageParams, inAppMessageResult -> {
            int responseCode = inAppMessageResult.getResponseCode();
            if (responseCode == InAppMessageResult.InAppMessageResponseCode.NO_ACTION_NEEDED) {
                return;
            }
            responseCode = inAppMessageResult.getResponseCode();
        });
    }

    /**
     * Example: null, "" and "  " all count as blank; " a " does not.
     */
    public static boolean isBlank(String s) {
        return s == null || s.trim().length() <= 0;
    }

    public void refreshPrices(final boolean force) {
        refreshPricesWithCallback(force, null);
    }

    /**
     * All work runs on queryExecutor. A caller that arrives while a refresh is running joins it
     * and gets the same final result. A null callback just triggers a refresh.
     */
    public void refreshPricesWithCallback(final boolean force, PurchaseCallback callback) {
        queryExecutor.execute(() -> {
            // When billing is unavailable the callback gets a code 3 (BILLING_UNAVAILABLE) result
            // directly on the executor thread and is not registered.
            if (!config.isBillingAvailable(MainApplication.getInstance())) {
                connecting = false;
                queryingPrices = false;
                BillingResult result = BillingResult.newBuilder()
                        .setResponseCode(3)
                        .setDebugMessage("Google Play services unavailable")
                        .build();
                if (callback != null) {
                    callback.onPurchaseResult(result);
                }
                return;
            }

            // Registered before the queryingPrices check, so both a starter and a joiner receive
            // the terminal result.
            if (callback != null) {
                priceCallbacks.add(callback);
            }
            if (!queryingPrices) {
                queryingPrices = true;
                // Tells every registered callback, on the main thread, that a refresh has begun.
                priceListener.onFailure();

                requestConnection(BillingStep.REQUEST_PRICE, new ConnectionListener() {
                    @Override
                    public void onConnected() {
                        // Runs in the connection callback, on the calling thread when already
                        // connected or on the main thread after a fresh connection, so the
                        // blocking wait is moved onto the executor.
                        config.onBillingStart();

                        priceListener.onComplete();
                        queryExecutor.execute(() -> {
                            // each query reports twice: purchases and product details
                            CountDownLatch latch = new CountDownLatch(4);
                            AtomicReference<BillingResult> subsRef = new AtomicReference<>();
                            AtomicReference<BillingResult> inAppRef = new AtomicReference<>();

                            // Each ref keeps only the first failure it receives, through
                            // compareAndSet. If every report succeeds, both refs stay null.
                            querySubscriptionPurchases(force, new ResponseListener() {
                                @Override
                                public void onResponse(int state, BillingResult result) {
                                    subsRef.compareAndSet(null, result);
                                    latch.countDown();
                                }

                                @Override
                                public void onResultError(int state) {
                                    latch.countDown();
                                }
                            });
                            queryInAppPurchases(force, new ResponseListener() {
                                @Override
                                public void onResponse(int state, BillingResult result) {
                                    inAppRef.compareAndSet(null, result);
                                    latch.countDown();
                                }

                                @Override
                                public void onResultError(int state) {
                                    latch.countDown();
                                }
                            });
                            try {
                                // Example: if the subscription details callback never arrives,
                                // after 30 s a ref still null gets the -3 (SERVICE_TIMEOUT)
                                // result, while a ref that already holds an error keeps it.
                                if (!latch.await(30, TimeUnit.SECONDS)) {
                                    BillingResult timeout = BillingResult.newBuilder()
                                            .setResponseCode(-3)
                                            .setDebugMessage("Billing query timed out")
                                            .build();
                                    subsRef.compareAndSet(null, timeout);
                                    inAppRef.compareAndSet(null, timeout);
                                }
                            } catch (InterruptedException e) {
                                // Restores the interrupt flag and reports code 6 carrying the
                                // exception's simple class name for any ref that is still null.
                                Thread.currentThread().interrupt();
                                BillingResult interrupted = buildErrorResult(e);
                                subsRef.compareAndSet(null, interrupted);
                                inAppRef.compareAndSet(null, interrupted);
                            }

                            // Terminal result: clears queryingPrices and delivers both refs,
                            // possibly null, to every registered callback on the main thread.
                            priceListener.onPurchaseChanged(subsRef.get(), inAppRef.get());
                        });
                    }

                    @Override
                    public void onConnectFailed(BillingResult billingResult) {
                        // Terminal too, so the failing connection result reaches every waiting
                        // caller and the callbacks are dropped.
                        priceListener.onPurchaseResult(billingResult);
                    }
                });
            } else if (callback != null) {
                // A joiner gets onFailure directly on the executor thread while it waits for the
                // running refresh to finish.
                callback.onFailure();
            }
        });
    }

    /**
     * Reuses the dialog while it is showing, so repeated errors update one dialog. Any exception
     * while showing is swallowed so the purchase path can continue.
     */
    public final void showBillingDialog(Activity activity, BillingResult responseResult, int type) {
        try {
            if (progressDialog == null || !progressDialog.isShowing()) {
                progressDialog = config.showBillingDialog(activity);
            }
            config.showErrorText(progressDialog, responseResult, type);
        } catch (Exception exception) {
        }
    }

    /**
     * An empty list answers synchronously with OK and empty detail lists instead of querying Play.
     */
    public void queryProductDetails(List<String> skuList, ProductDetailsResponseListener listener) {
        if (skuList.isEmpty()) {
            listener.onProductDetailsResponse(okResult(), QueryProductDetailsResult.create(new ArrayList<>(), new ArrayList<>()));
            return;
        }
        billingClient.queryProductDetailsAsync(buildProductParams(skuList), listener);
    }

    public final BillingResult okResult() {
        return BillingResult.newBuilder()
                .setResponseCode(0)
                .build();
    }

    public final BillingResult buildErrorResult(Exception exception) {
        return BillingResult.newBuilder()
                .setResponseCode(6)
                .setDebugMessage(exception.getClass().getSimpleName())
                .build();
    }

    /**
     * Example: with skuList ["a","b"] and config.getSkuList() containing only "a", "a" is
     * requested as subs and "b" as inapp.
     */
    public final QueryProductDetailsParams buildProductParams(List<String> skuList) {
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (String id : skuList) {
            String type = config.getSkuList().contains(id) ? "subs" : "inapp";
            products.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(id)
                    .setProductType(type)
                    .build());
        }
        return QueryProductDetailsParams.newBuilder()
                .setProductList(products)
                .build();
    }

    /**
     * True as soon as one id is a subscription id; an empty list gives false.
     */
    public final boolean hasSubProduct(List<String> skuList) {
        for (String sku : skuList) {
            if (isSubProduct(sku)) return true;
        }
        return false;
    }

    public final boolean hasInAppProduct(List<String> skuList) {
        for (String sku : skuList) {
            if (isInAppProduct(sku)) return true;
        }
        return false;
    }

    /**
     * When the activity is usable, the pre-checks run first. Not connected shows dialog type -1
     * and stops. checkPlayStoreStatus 0 continues, 1 stops silently, any other value shows dialog
     * type 0 and still continues. A null or finishing activity skips the checks.
     */
    public void purchase(Activity activity, String productId, PurchaseListener callback, String oldToken, String... oldSubs) {
        config.onConnectionLost();

        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            if (!config.isConnected()) {
                showBillingDialog(activity, null, -1);
                return;
            }
            int playProtectState = config.checkPlayStoreStatus(activity);
            switch (playProtectState) {
                case 0:
                    break;
                case 1:
                    return;
                default:
                    showBillingDialog(activity, null, 0);
                    break;
            }
        }

        // The flow continues in PurchaseStartCallback once the client is ready.
        requestConnection(BillingStep.PURCHASE, new PurchaseStartCallback(this, productId, callback, activity, oldToken, oldSubs));
    }

    /**
     * The callback always gets one result: OK for an already acknowledged purchase, without a call
     * to Play, the client's result otherwise, or a code 6 result if building or sending the
     * request throws.
     */
    public final void acknowledgePurchase(Purchase purchase, ResultCallback callback) {
        try {
            if (purchase.isAcknowledged()) {
                callback.onResult(okResult());
                return;
            }
            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            billingClient.acknowledgePurchase(params, callback::onResult);
        } catch (Exception e) {
            reportError(e);
            callback.onResult(buildErrorResult(e));
        }
    }

    /**
     * Only purchases whose products config.isSkuSupported accepts are consumed. Any other purchase
     * is reported as OK without a request, and processPurchase never sends such purchases here.
     */
    public final void consumePurchase(Purchase purchase, ResultCallback callback) {
        try {
            String[] rawSkus = purchase.getProducts().toArray(new String[0]);
            if (config.isSkuSupported(rawSkus)) {
                ConsumeParams params = ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
                billingClient.consumeAsync(params, (result, token) -> {
                    config.consumePurchase(result, rawSkus);
                    callback.onResult(result);
                });
            } else {
                callback.onResult(okResult());
            }
        } catch (Exception e) {
            reportError(e);
            callback.onResult(buildErrorResult(e));
        }
    }

    /**
     * Consumes or acknowledges one purchase, chosen by config.isSkuSupported, and maps the outcome
     * onto the listener together with the two extra values.
     */
    public final void processPurchase(Purchase purchase, PurchaseListener listener, String exSub, String exProdId) {
        ResultCallback callback = result -> {
            // With no listener, as in the refresh queries, the outcome is dropped after the
            // consume or acknowledge finishes.
            if (listener == null) return;
            if (result.getResponseCode() == 0) {
                listener.onQueryDone();
                listener.onSkuDetailsChanged(purchase.getProducts(), exSub, exProdId);
            } else {
                listener.onPurchasesChanged(purchase.getProducts(), exSub, exProdId);
                listener.onBillingReady();
            }
        };
        String[] rawSkus = purchase.getProducts().toArray(new String[0]);
        if (config.isSkuSupported(rawSkus)) {
            consumePurchase(purchase, callback);
        } else
            acknowledgePurchase(purchase, callback);
    }

    /**
     * Receives every purchase update from the client, as registered in the constructor. The
     * pending* fields must already hold the values of the flow that was launched.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        final int billingState = billingResult.getResponseCode();
        // Snapshots the pending values so that a flow started from a listener callback cannot
        // change what this batch reports. Only pendingCallback is cleared; the two strings stay
        // until the next startPurchaseFlow.
        final PurchaseListener sourceCb = pendingCallback;
        final String ex1 = pendingProductId;
        final String ex2 = pendingOldToken;
        pendingCallback = null;

        // A null purchase list or a non-OK code skips processing; config.onSkuSelected below is
        // still called.
        if (billingState == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                String[] rawSkus = purchase.getProducts().toArray(new String[0]);
                PurchaseActions.PurchaseAction action = PurchaseActions.actionFor(
                        purchase.getPurchaseState(), config.isSkuSupported(rawSkus));

                // Each purchase is handled by the action chosen from its state and isSkuSupported.
                // Acknowledge and consume go through processPurchase with the flow's listener,
                // pending purchases only notify it, and any other action is skipped.
                if (action == PurchaseActions.PurchaseAction.ACKNOWLEDGE
                        || action == PurchaseActions.PurchaseAction.CONSUME) {
                    processPurchase(purchase, sourceCb, ex1, ex2);
                } else if (action == PurchaseActions.PurchaseAction.PENDING && sourceCb != null) {
                    sourceCb.onPurchasesRestored(purchase.getProducts(), ex1, ex2);
                }
            }
            try {
                List<Purchase> activeSubPurchases = new ArrayList<>();
                List<Purchase> activeInAppPurchases = new ArrayList<>();
                // A purchase goes to the subscription list if any of its products is a
                // subscription id, otherwise to the in-app list if any is an in-app id; a purchase
                // matching neither is not stored.
                for (Purchase purchase : purchases) {
                    if (hasSubProduct(purchase.getProducts())) {
                        activeSubPurchases.add(purchase);
                    } else if (hasInAppProduct(purchase.getProducts())) {
                        activeInAppPurchases.add(purchase);
                    }
                }
                if (!activeSubPurchases.isEmpty()) {
                    getInventory().addPurchases("subs", activeSubPurchases);
                }
                if (!activeInAppPurchases.isEmpty()) {
                    getInventory().addPurchases("inapp", activeInAppPurchases);
                }
            } catch (Exception e) {
                reportError(e);
            }
        }

        // Runs for every update, success or failure, with the snapshotted extra values.
        config.onSkuSelected(billingResult, purchases, ex1, ex2);
        // Lets the flow's listener end its waiting state on any failure code, including a user
        // cancel.
        if (sourceCb != null && billingState != 0) {
            sourceCb.onBillingReady();
        }
    }

    /**
     * Carries the arguments of purchase until the connection is ready, then loads product details
     * and starts the flow.
     */
    private static class PurchaseStartCallback implements ConnectionListener {
        private final BillingManager2 manager;
        private final String productId;
        private final PurchaseListener listener;
        private final Activity activity;
        private final String oldToken;
        private final String[] oldSubs;

        PurchaseStartCallback(BillingManager2 manager, String productId, PurchaseListener listener, Activity activity, String oldToken, String[] oldSubs) {
            this.manager = manager;
            this.productId = productId;
            this.listener = listener;
            this.activity = activity;
            this.oldToken = oldToken;
            this.oldSubs = oldSubs;
        }

        @Override
        public void onConnected() {
            // Config supplies the ids to query for productId, which may include an old product
            // alongside the target.
            manager.config.onQueryFinished();
            manager.queryProductDetails(manager.config.getCachedPurchases(productId), (result, detailsResult) -> {
                if (result.getResponseCode() == 0) {
                    try {
                        if (manager.progressDialog != null) {
                            manager.progressDialog.dismiss();
                        }
                    } catch (Exception ignored) {
                    }
                    ProductDetails[] details = manager.config.queryProductDetails(productId, detailsResult.getProductDetailsList());

                    // details[0] is the product to buy and the optional details[1] the product
                    // being replaced; a missing or null first entry is treated as a code 4
                    // (ITEM_UNAVAILABLE) error shown in dialog type 2.
                    if (details != null && details.length > 0 && details[0] != null) {
                        // Set before launching so onPurchasesUpdated can find this listener when
                        // the result arrives.
                        manager.pendingCallback = listener;
                        ProductDetails oldDetails = details.length > 1 ? details[1] : null;
                        manager.startPurchaseFlow(activity, details[0], oldDetails, oldToken, oldSubs);
                    } else {
                        BillingResult missingProduct = BillingResult.newBuilder()
                                .setResponseCode(4)
                                .setDebugMessage("Requested product was not returned by Google Play")
                                .build();
                        manager.showBillingDialog(activity, missingProduct, 2);
                        if (listener != null) {
                            listener.onBillingReady();
                        }
                    }
                } else {
                    manager.showBillingDialog(activity, result, 2);
                    if (listener != null) {
                        listener.onBillingReady();
                    }
                }
                // Called for every details result, success or failure.
                manager.config.onPurchaseRestored(result);
            });
        }

        @Override
        public void onConnectFailed(BillingResult billingResult) {
            manager.showBillingDialog(activity, billingResult, 1);
            if (listener != null) {
                listener.onBillingReady();
            }
        }
    }

    /**
     * One-time products clear the pending strings and launch at once. For subscriptions the offer
     * selector picks the offer, and if an old product is given its owned token is looked up first
     * so the launch becomes a replacement.
     */
    public final void startPurchaseFlow(Activity activity, ProductDetails details,
                                        ProductDetails oldDetails, String oldToken, String[] oldSubs) {
        if ("inapp".equals(details.getProductType())) {
            pendingProductId = null;
            pendingOldToken = null;
            ProductDetails.OneTimePurchaseOfferDetails data = details.getOneTimePurchaseOfferDetails();
            launchBillingFlow(activity, details, data != null ? data.getOfferToken() : "", null, null, null);
        } else {
            // The pair's first value is the offer token passed to launchBillingFlow; the second is
            // stored in pendingOldToken and passed as proId.
            Pair<String, String> offerSelection = config.createOfferSelector().selectOffer(details, oldToken, oldSubs);
            String bestOfferId = offerSelection.first;
            String offerBtnText = offerSelection.second;

            pendingProductId = oldToken;
            pendingOldToken = offerBtnText;

            if (oldDetails != null) {
                String oldSubId = oldDetails.getProductId();
                if (!isBlank(oldSubId)) {
                    QueryPurchasesParams qParams = QueryPurchasesParams.newBuilder()
                            .setProductType("subs")
                            .build();
                    // Returns right after this call; the launch happens later in the query
                    // callback.
                    billingClient.queryPurchasesAsync(qParams, (result, purchases) -> {
                        String ownedToken = null;
                        if (result.getResponseCode() == 0) {
                            for (Purchase purchase : purchases) {
                                for (String sku : purchase.getProducts()) {
                                    // The break leaves only the product loop, so when several
                                    // purchased purchases contain oldSubId, the last one scanned
                                    // supplies the token.
                                    if (oldSubId.equals(sku) && purchase.getPurchaseState() == 1) {
                                        ownedToken = purchase.getPurchaseToken();
                                        break;
                                    }
                                }
                            }
                        }
                        // No purchased old subscription found, or a failed query, launches a plain
                        // purchase of the selected offer.
                        if (!isBlank(ownedToken)) {
                            launchBillingFlow(activity, details, bestOfferId, ownedToken, oldSubId, offerBtnText);
                        } else {
                            launchBillingFlow(activity, details, bestOfferId, null, null, offerBtnText);
                        }
                    });
                    return;
                }
            }
            launchBillingFlow(activity, details, bestOfferId, null, null, offerBtnText);
        }
    }

    /**
     * Builds the executor and the billing client. The client sends purchase results to this
     * object's onPurchasesUpdated, accepts pending one-time purchases and reconnects on its own.
     */
    public BillingManager2(Application app) {
        AtomicLong seq = new AtomicLong(1);
        // Threads are named billing_query1, billing_query2 and so on; the one-second keep-alive
        // applies only to threads above core size.
        queryExecutor = new ThreadPoolExecutor(
                1, 2, 1, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), runnable -> {
            Thread t = Executors.defaultThreadFactory().newThread(runnable);
            t.setName("billing_query" + seq.getAndIncrement());
            return t;
        });
        // Keeps the single core thread alive while the queue is empty, so each refresh reuses it.
        queryExecutor.allowCoreThreadTimeOut(false);
        // Needed when getInstance creates the singleton with no application.
        if (app == null) {
            app = MainApplication.getInstance();
        }
        if (billingClient == null) {
            synchronized (BillingManager2.class) {
                if (billingClient == null) {
                    // Built once per manager instance, under the class lock.
                    billingClient = BillingClient.newBuilder(app)
                            .enablePendingPurchases(PendingPurchasesParams.newBuilder()
                                    .enableOneTimeProducts()
                                    .build())
                            .enableAutoServiceReconnection()
                            .setListener(this)
                            .build();
                }
            }
        }
    }
}
