/*
 * Groups the app's store product ids into donate, coin, lifetime, yearly and monthly lists, and
 * answers access questions from them. initBilling registers a callback object with
 * BillingManager2; the manager then asks it for product lists, cache reads and writes, Play
 * Services checks and upgrade pairing, and reports results back to it. Access checks combine
 * subscription and in-app states from the manager's inventory with per-product flags in
 * SharedPrefUtils and MainApplication.forceAccess. A restore result toast is posted to the main
 * thread once two separate callbacks have each reported success.
 */
package app.billing

import app.analytics.AnalyticsTracker
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Pair
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.lorberio.googlebilling.AppSkuDetails
import com.lorberio.googlebilling.BillingController
import com.lorberio.googlebilling.BillingManager
import com.lorberio.googlebilling.BillingManager2
import com.lorberio.googlebilling.BillingStep
import com.lorberio.googlebilling.PurchaseListener
import com.lorberio.googlebilling.PurchaseStatus
import com.lorberio.googlebilling.SubscriptionStatus
import com.lorberio.googlebilling.bean.AppPurchaseHistoryRecord
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.gson.Gson
import com.lanleno.MainApplication
import com.lanleno.utils.SharedPrefUtils
import network.DrawBgRemoteSync
import toast.ToastUtils
import moodtracker.selfcare.habittracker.mentalhealth.R
import java.lang.reflect.Type

object BillingHelper {
    /**
     * Bound to the main looper, so the restore toast posted through getHandler runs on the UI
     * thread even when billing callbacks arrive on another thread.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    private val DONATE_SKUS = listOf(
        "donate.lollipop",
        "donate.chocolatebar",
        "donate.coffee",
        "donate.burgermeal",
        "donate.bigdinner",
    )

    private val COIN_SKUS = listOf(
        "clover_p1_01",
        "clover_p1_special_01",
        "clover_p2_01",
        "clover_p3_01",
        "clover_p4_01",
        "clover_p5_01",
        "clover_p6_01",
        "clover_beginnerp_01",
    )

    /**
     * Lifetime ids count toward hasLifetimePurchase through both the in-app state and the local
     * purchase flags.
     */
    private val LIFETIME_SKUS = listOf(
        "lifetime_special_9v1",  // 特惠
        "lifetime_standard_v1",  // 普通原价
        "lifetime_fullprice_20220816",// 全价
    )

    /**
     * Four yearly ids. Each must have a branch in resolveSkuName, or it falls back to the "p1y"
     * base plan.
     */
    private val YEARLY_SKUS = listOf(
        "yearly_special_9_v1",
        "yearly_standard_v1",
        "yearly_standard_v2",
        "yearly_fullp_v1",
    )

    private val MONTHLY_SKUS =
        listOf(
            "mt_monthly_v1",
        )

    @JvmStatic
    fun initBilling() {
        val context = MainApplication.getInstance()

        // The anonymous controller is the only place the manager gets product lists, cache storage
        // and availability checks from, so the product groupings below decide what the manager
        // queries.
        BillingManager2.initialize(context, object : BillingController() {

            override fun onQueryFinished() {
            }

            override fun onConnectionLost() {
            }

            override fun onBillingReady() {
            }

            override fun reportStep(connectScene: BillingStep, result: Int) {

            }

            override fun reportStepResult(connectScene: BillingStep, result: Int, billingResult: BillingResult) {
            }

            override fun onPurchased(billingResult: BillingResult) {
            }

            // Index 0 is set by onPurchaseAcknowledged and index 1 by onPurchaseResult. Neither
            // index is cleared after the toast is shown.
            private val flags = mutableListOf(false, false)
            override fun onPurchaseAcknowledged(billingResult: BillingResult, isSuccess: Boolean) {

                // A failed acknowledgement stores false, which blocks the toast until a later
                // success sets this flag again.
                flags[0] = isSuccess

                checkRestoreDone()
            }

            override fun onPurchaseRestored(billingResult: BillingResult) {
            }

            // Shows the restore result once both queries have reported success
            private fun checkRestoreDone() {
                if (flags[0] && flags[1]) {
                    getHandler().post {
                        showRestoreResult()
                    }
                }
            }

            private fun showRestoreResult() {
                // Reads access after both callbacks, so the toast reflects the inventory state at
                // the moment the posted runnable runs.
                if (hasAnyAccess()) {
                    ToastUtils.show(MainApplication.getInstance(), R.string.billing_base_restored)
                } else {
                    ToastUtils.show(MainApplication.getInstance(), R.string.billing_base_no_restore)
                }
            }

            override fun onPurchaseResult(billingResult: BillingResult, isSuccess: Boolean) {
                flags[1] = isSuccess

                checkRestoreDone()
            }

            override fun onPurchaseUpdated(billingResult: BillingResult) {
            }

            override fun onPurchaseFailed(billingResult: BillingResult) {
            }

            override fun onPurchaseVerified(billingResult: BillingResult) {
            }

            override fun onSkuSelected(
                billingResult: BillingResult,
                skuDetailsList: List<*>?,
                action: String?,
                selectedSku: String?
            ) {
            }

            // Serialises obj with Gson under key. If serialisation throws, the error is recorded
            // and the initial empty string is stored in its place.
            override fun writeCache(key: String, obj: Any?) {
                var json = ""
                try {
                    json = Gson().toJson(obj)
                } catch (ex: Exception) {
                    AnalyticsTracker.getInstance().recordError(ex)
                }
                SharedPrefUtils.putString(key, json)
            }

            // Returns null when reading or parsing throws, after recording the exception, so
            // callers must handle a missing cache.
            override fun readCache(key: String, type: Type): Any? {
                var obj: Any? = null
                try {
                    val json = SharedPrefUtils.getString(key)
                    obj = Gson().fromJson(json, type)
                } catch (ex: Exception) {
                    AnalyticsTracker.getInstance().recordError(ex)
                }
                return obj
            }

            override fun onBillingStart() {
            }

            override fun acknowledgePurchase(billingResult: BillingResult, mode: String?) {
            }

            // Only donate and coin ids count. For example, "clover_p2_01" gives true, while
            // "lifetime_standard_v1" or "mt_monthly_v1" gives false.
            override fun isSkuSupported(vararg productIds: String): Boolean {
                return BillingHelper.isDonateSku(*productIds) ||
                        BillingHelper.isCoinSku(*productIds)
            }

            // Supplies the lifetime and coin ids, in that order, as the pending-purchase list.
            override fun getPendingPurchases(): List<String> {
                return BillingHelper.getAllSkus()
            }

            // Supplies the five subscription ids: the monthly one first, then the four yearly
            // ones.
            override fun getSkuList(): List<String> {
                return BillingHelper.getSubsSkus()
            }

            // A null context gives false without asking Play Services.
            override fun isBillingAvailable(context: Context?): Boolean {
                if (context != null) {
                    val googleApi = GoogleApiAvailability.getInstance()
                    val result = googleApi.isGooglePlayServicesAvailable(context)
                    return result == ConnectionResult.SUCCESS
                }
                return false
            }

            // 返回1：正在解决  返回2：不可用  第三种情况，支持
            override fun checkPlayStoreStatus(activity: Activity): Int {
                // Starts at 2. It stays 2 when the error is not user-resolvable, or when
                // getErrorDialog returns null. 0 is returned only when Play Services reports
                // SUCCESS.
                var status = 2
                val mediaAvailability = GoogleApiAvailability.getInstance()
                val isAvailable = mediaAvailability.isGooglePlayServicesAvailable(activity)
                if (isAvailable == ConnectionResult.SUCCESS) {
                    status = 0
                } else if (mediaAvailability.isUserResolvableError(isAvailable)) {
                    // The 2404 value is passed as the dialog's request code.
                    val dialog = mediaAvailability.getErrorDialog(
                        activity, isAvailable,
                        2404
                    )
                    dialog?.let {
                        dialog.show()
                        status = 1
                    }
                }
                return status
            }

            override fun isConnected(): Boolean {
                return DrawBgRemoteSync.check(MainApplication.getInstance())
            }

            // Returns a two-element array: the details whose productId matches, and, only for a
            // yearly purchase while monthly alone is active, the monthly details whose status is
            // active. Either slot can be null when nothing matches.
            override fun queryProductDetails(
                productId: String,
                productDetailsList: List<ProductDetails>
            ): Array<ProductDetails?> {
                var skuDetail: ProductDetails? = null
                var replacedSkuDetail: ProductDetails? = null
                // A yearly product bought while only the monthly one is active also
                // returns the active monthly product
                val isNeedChangeOffer = isYearlySku(productId) && isMonthlyActive() &&
                        !isYearlyActive() && !hasLifetimePurchase()
                for (sd in productDetailsList) {
                    if (productId == sd.productId) {
                        skuDetail = sd
                    } else if (isNeedChangeOffer && isMonthlySku(sd.productId)) {
                        // Checks each monthly product's own state, so only an active monthly
                        // product is offered as the one being replaced.
                        if (isActiveStatus(getSubsStatus2(sd.productId).first)) {
                            replacedSkuDetail = sd
                        }
                    }
                }
                return arrayOf(skuDetail, replacedSkuDetail)
            }

            override fun onError(e: Exception) {
                AnalyticsTracker.getInstance().recordError(e)
            }

            override fun consumePurchase(billingResult: BillingResult, vararg productIds: String) {
                val ok = billingResult.responseCode == BillingClient.BillingResponseCode.OK
                if (ok) {
                    for (productId in productIds) {
                    }
                }
            }

            // Example: for "yearly_standard_v1" with monthly active, yearly inactive and no
            // lifetime, this returns ["yearly_standard_v1", "mt_monthly_v1"]. In every other case
            // it returns just the requested id.
            override fun getCachedPurchases(productId: String): ArrayList<String> {
                val needQuery = isYearlySku(productId) && isMonthlyActive() &&
                        !isYearlyActive() && !hasLifetimePurchase()
                return ArrayList<String>().apply {
                    add(productId)
                    if (needQuery) {
                        addAll(getMonthlySkus())
                    }
                }
            }

            // Any history record with purchaseTime below the cutoff makes the result ACTIVE, with
            // the products of all such records. Duplicates are kept. When no record qualifies,
            // including empty history, the result comes from the base class.
            override fun collectEverBought(purchaseHistoryList: Collection<AppPurchaseHistoryRecord>): Pair<PurchaseStatus, List<String>> {
                val beforeYearlySubSkus = mutableListOf<String>()
                val YEAR_2022_10_11 = 1665417600000L
                purchaseHistoryList.forEach {
                    if (it.purchaseTime < YEAR_2022_10_11) {
                        beforeYearlySubSkus += it.products
                    }
                }
                if (beforeYearlySubSkus.isNotEmpty()) {
                    return Pair(PurchaseStatus.ACTIVE, beforeYearlySubSkus)
                }
                return super.collectEverBought(purchaseHistoryList)
            }
        })
    }

    @JvmStatic
    fun isPurchased() = hasAnyAccess()

    /**
     * True when any subscription is active, a lifetime purchase is known, or
     * MainApplication.forceAccess is set.
     */
    @JvmStatic
    fun hasAnyAccess() = hasAnySubscription() || hasLifetimePurchase() || MainApplication.forceAccess

    /**
     * True when the lifetime in-app state is ACTIVE, or when any lifetime id has its local
     * purchase flag set, even if the store state is not active.
     */
    @JvmStatic
    fun hasLifetimePurchase(): Boolean {
        return isInAppActive(getLifetimeStatus()) || hasAnyPurchased(LIFETIME_SKUS)
    }

    @JvmStatic
    fun hasAnySubscription(): Boolean {
        return isActiveStatus(getSubsStatus2().first)
    }

    /**
     * A cancelled subscription that is still inside its paid period counts as active. Every other
     * status counts as inactive.
     */
    @JvmStatic
    fun isActiveStatus(subsStatus: SubscriptionStatus): Boolean {
        return subsStatus == SubscriptionStatus.ACTIVE || subsStatus == SubscriptionStatus.CANCELLED_VALID
    }

    @JvmStatic
    fun isSubscriptionSku(vararg sku: String): Boolean {
        return isYearlySku(*sku) || isMonthlySku(*sku)
    }

    @JvmStatic
    fun isYearlyActive(): Boolean {
        return isActiveStatus(getYearlyStatus())
    }

    /**
     * Null details give false. Otherwise the product's base plan is checked for a
     * "yearly-freetrial" offer.
     */
    @JvmStatic
    fun hasFreeTrial(details: AppSkuDetails?): Boolean {
        return details?.run {
            isFreeTrialInPlan(resolveSkuName(sku), "yearly-freetrial")
        } ?: false
    }

    /**
     * Looks only in the subscription details list, so an in-app id or an id not yet loaded gives
     * false.
     */
    @JvmStatic
    fun hasFreeTrialForSku(querySku: String): Boolean {
        val skuDetailsList: List<AppSkuDetails> = getSubsSkuDetailsList2()
        val skuDetails: AppSkuDetails? = findSkuDetails(skuDetailsList, querySku)
        return hasFreeTrial(skuDetails)
    }

    /**
     * Maps a subscription product id to its base plan id. Example: "yearly_fullp_v1" gives
     * "yearly-subscription-full". Any unlisted id, including lifetime or coin ids, falls back to
     * "p1y".
     */
    @JvmStatic
    fun resolveSkuName(productId: String): String {
        return when (productId) {
            "yearly_standard_v1" -> "p1y"
            "yearly_standard_v2" -> "yearly-pro-v01"
            "yearly_special_9_v1" -> "yearly-pro-9v01"
            "yearly_fullp_v1" -> "yearly-subscription-full"
            "mt_monthly_v1" -> "p1m"
            else -> "p1y"
        }
    }

    /**
     * productId must be non-null. A null value throws at the !! before the lookup.
     */
    fun getBasePlanId(productId: String?): String {
        return resolveSkuName(productId!!)
    }

    fun findBasePlanId(productId: String?): String {
        return resolveSkuName(productId!!)
    }

    @JvmStatic
    fun getMonthlyStatus(): SubscriptionStatus {
        return getSubsStatus2(*MONTHLY_SKUS.toTypedArray()).first
    }

    @JvmStatic
    fun getLifetimeStatus() : PurchaseStatus {
        return getInAppStatus2(*LIFETIME_SKUS.toTypedArray()).first
    }

    @JvmStatic
    fun isLifetimeSku(vararg productIds: String): Boolean {
        return containsAny(LIFETIME_SKUS, *productIds)
    }

    /**
     * Subscription ids use the price of their resolved base plan, and all other ids use the in-app
     * price. Either price must already be loaded, or the !! throws.
     */
    @JvmStatic
    fun getLocalizedPrice(details: AppSkuDetails) : String {
        return if (isSubscriptionSku(details.sku)) {
            details.getSubsPrice(resolveSkuName(details.sku))!!
        } else {
            details.inAppPrice!!
        }
    }

    fun getProductDataManager(): BillingManager {
        return BillingManager2.getInstance().getInventory()
    }

    /**
     * Reads the flag stored under "purchase_buy__" followed by the id, e.g.
     * "purchase_buy__lifetime_standard_v1".
     */
    fun isPurchasedLocally(productId: String): Boolean {
        return SharedPrefUtils.getBoolean("purchase_buy__" + productId)
    }

    fun getMonthlySkus(): List<String> {
        return MONTHLY_SKUS
    }

    /**
     * Stops at the first id whose local flag is set. An empty list gives false.
     */
    fun hasAnyPurchased(list: List<String>): Boolean {
        list.forEach {
            if (isPurchasedLocally(it)) return true
        }
        return false
    }

    /**
     * The parameter order differs from the manager's call, where listener comes before basePlanId,
     * so arguments must be reordered when forwarding.
     */
    @JvmStatic
    fun launchPurchase(activity: Activity?, productId: String, basePlanId: String, listener: PurchaseListener?, vararg useTags: String?) {
        BillingManager2.getInstance().purchase(activity, productId, listener, basePlanId, *useTags)
    }

    /**
     * Forwards the flag unchanged to the manager's refreshPrices.
     */
    @JvmStatic
    fun setAutoRenew(aliveFileDraw: Boolean = false) {
        BillingManager2.getInstance().refreshPrices(aliveFileDraw)
    }

    @JvmStatic
    fun getInAppSkuDetailsList2(): ArrayList<AppSkuDetails> {
        return BillingManager2.getInstance().getInAppPurchases()
    }

    @JvmStatic
    fun getInAppStatus2(vararg productIds: String): Pair<PurchaseStatus, *> {
        return getProductDataManager().getInappState(*productIds)
    }

    @JvmStatic
    fun getYearlyStatus(): SubscriptionStatus = getSubsStatus2(*YEARLY_SKUS.toTypedArray()).first

    @JvmStatic
    fun isInAppActive(inAppState: PurchaseStatus): Boolean {
        return inAppState == PurchaseStatus.ACTIVE
    }

    @JvmStatic
    fun isYearlySku(vararg productIds: String) = containsAny(YEARLY_SKUS, *productIds)

    @JvmStatic
    fun isMonthlySku(vararg productIds: String) = containsAny(MONTHLY_SKUS, *productIds)

    @JvmStatic
    fun isCoinSku(vararg productIds: String) = containsAny(COIN_SKUS, *productIds)

    /**
     * Holds lifetime ids followed by coin ids. Donate and subscription ids are not included.
     */
    fun getAllSkus(): List<String> {
        val skuList = mutableListOf<String>()
        skuList += LIFETIME_SKUS
        skuList += COIN_SKUS
        return skuList
    }

    /**
     * A blank querySku or a null list gives null. Otherwise the first entry whose sku equals
     * querySku is returned.
     */
    @JvmStatic
    fun findSkuDetails(skuDetailsList: List<AppSkuDetails>?, querySku: String): AppSkuDetails? {
        if (querySku.isBlank()) return null
        return skuDetailsList?.find { it.sku == querySku }
    }

    fun getSubsSkus(): List<String> {
        val skuList = mutableListOf<String>()
        skuList += MONTHLY_SKUS
        skuList += YEARLY_SKUS
        return skuList
    }

    @JvmStatic
    fun getSubsSkuDetailsList2(): ArrayList<AppSkuDetails> {
        return BillingManager2.getInstance().getSubscriptions()
    }

    @JvmStatic
    fun getSubsStatus2(vararg productIds: String): Pair<SubscriptionStatus, *> {
        return getProductDataManager().getSubsState(*productIds)
    }

    fun getHandler() = mainHandler

    /**
     * A null or empty list, or no ids at all, gives false. Otherwise the result is true as soon as
     * any single id is in the list. Example: ("x", "mt_monthly_v1") against MONTHLY_SKUS gives
     * true.
     */
    @JvmStatic
    fun containsAny(list: List<String>?, vararg productIds: String): Boolean {
        if (list.isNullOrEmpty() || productIds.isNullOrEmpty()) {
            return false
        }
        return productIds.any { it in list }
    }

    @JvmStatic
    fun isDonateSku(vararg productIds: String) = containsAny(DONATE_SKUS, *productIds)

    @JvmStatic
    fun isMonthlyActive(): Boolean {
        return isActiveStatus(getMonthlyStatus())
    }
}
