/*
 * Base activity for pet screens. It binds a web-backed pet view and a mood bar whenever a layout
 * resource is set, and sets the scene background only after the view has been laid out, using a
 * skin bitmap or a fallback resource. Outfits and mood reach the page only after onPageFinished
 * sets webPageLoaded. That call also sets needsRefresh, so each later resume pushes suits and a
 * forced mood again. A new-user discount dialog counts down from a stored start time, and its
 * prices are filled from billing details whenever billing reports a refresh.
 */
package com.lanleno.activity

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Chronometer
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import app.analytics.AnalyticsTracker
import app.billing.BillingHelper
import app.dialog.DialogHelper
import app.intent.AppLog
import app.intent.ScreenUtils
import app.intent.StringUtils
import app.pet.PetCallback
import app.pet.PetManager
import app.pet2.PetMoodData
import app.pet2.SuitManager

import com.lorberio.googlebilling.PurchaseListener
import com.lorberio.googlebilling.RefreshListener
import com.lorberio.libbase.adapter.AdapterViewHolder
import com.lorberio.resimpl.skin.SkinOption
import com.lorberio.resimpl.skin.SkinUtils
import com.google.gson.Gson
import com.lanleno.model.KeyedGroup
import com.lanleno.model.PageConfig
import com.lanleno.model.PetSuit
import com.lanleno.pet.PetView
import com.lanleno.utils.BitmapUtils
import com.lanleno.utils.SharedPrefUtils
import com.lanleno.view.PetMoodBar

import h5.H5PageListener

import event.MessageEvent

import moodtracker.selfcare.habittracker.mentalhealth.R

import org.greenrobot.eventbus.EventBus

import kotlin.math.ceil

/**
 * Most members dereference petView with !!, so they may run only after bindPetViews has found the
 * view returned by getPetViewId.
 */
abstract class AbsPetActivity : VipBaseActivity(), H5PageListener, PetCallback,
    RefreshListener, PurchaseListener {

    companion object {
        const val maxSlots = 8
        var normalScale = 1f
        var smallScale = 0.6f
        var largeScale = 1.2f
        var defaultScale = 1f

        /**
         * These are fractions of 216, and only unitScaleC is read in this class, through scaleC.
         */
        private var unitScaleB = 13f / 216
        private var unitScaleC = 18f / 216
        private var unitScaleD = 150f / 216
        private var unitScaleE = 98f / 216
        private var unitScaleF = 130f / 216

        fun scaleC() = unitScaleC

        /**
         * Scales a factor by screen width times 18/216; for example, a scale of 1 on a 1080 px
         * wide screen gives 1080 * 18 / 216 = 90.
         */
        @JvmStatic
        fun scaleByWidth(scale: Float) = scale * ScreenUtils.getScreenWidth() * scaleC()

        /**
         * Registering the activity as the page listener is what later delivers onPageFinished,
         * which enables suit and mood updates; width and height are not read here.
         */
        private fun reloadH5Page(activity: AbsPetActivity, url: String, width: Int, height: Int) {
            activity.petView!!.reload()
            activity.petView!!.loadUrl(url)
            activity.petView!!.setH5PageListener(activity)
        }

        @JvmStatic
        protected fun applySkinBackground(
            activity: AbsPetActivity,
            scene: PageConfig?,
            inMain: Boolean,
            width: Int,
            height: Int
        ) {
            // The background is made transparent first, then replaced by a bitmap or resource, or
            // cleared when there is no scene.
            activity.petView!!.setBackgroundColor(Color.TRANSPARENT)
            if (null != scene) {
                var bitmap: Bitmap? = null
                try {
                    // The bitmap is requested at the pet view's current size, which is why callers
                    // run this from executeAfterViewLayout.
                    val option = SkinOption().setWidth(activity.petView!!.width)
                        .setHeight(activity.petView!!.height).setBitmapAlign(2)
                    // The skin key depends on inMain (mainKey versus key); any exception leaves
                    // bitmap null, so the resource fallback below is used.
                    bitmap = SkinUtils.getResourceBitmap(
                        activity,
                        activity.skinEntry,
                        if (inMain) scene.mainKey else scene.key,
                        option
                    )
                } catch (ignored: Exception) {
                }
                if (BitmapUtils.isValid(bitmap)) {
                    activity.petView!!.background = BitmapDrawable(activity.resources, bitmap)
                } else {
                    // In main mode the fallback resource is iconResId, otherwise scene.order is
                    // passed as the resource id.
                    val resid = if (inMain) scene.iconResId else scene.order
                    activity.petView!!.setBackgroundResource(resid)
                }
            } else {
                // A null scene clears the background to Resources.ID_NULL.
                activity.petView!!.setBackgroundResource(Resources.ID_NULL)
            }
        }
    }

    @JvmField
    val handler = Handler(Looper.getMainLooper())
    protected var moodBar: PetMoodBar? = null
    protected var petView: PetView? = null
    private var petScene: PageConfig? = null
    /**
     * Gate for every call that pushes suits into the page; it stays false until onPageFinished.
     */
    protected var webPageLoaded = false
    /**
     * Last mood level sent to the pet view; refreshMoodStatus compares against it to skip repeats.
     */
    private var moodStatus = 0
    /**
     * Set only after the first page finish, so refreshOnResume re-pushes suits and mood only once
     * the page can accept them.
     */
    private var needsRefresh = false
    /**
     * Built once, lazily, and reused together with discountDialogView on later calls.
     */
    private var UserDiscountDialog: AlertDialog? = null
    private var discountDialogView: View? = null

    /**
     * The first call only builds the dialog, while later calls show the cached one. Prices are
     * requested on both paths, but they are written only while the dialog is showing.
     */
    fun showNewUserOffer() {
        AnalyticsTracker.getInstance().logEvent("clover_limited_sale_100_show")
        EventBus.getDefault().post(MessageEvent(1021))

        if (UserDiscountDialog == null) {
            discountDialogView =
                LayoutInflater.from(this).inflate(R.layout.dialog_user_discount, null as ViewGroup?)
            UserDiscountDialog = DialogHelper.createBuilder(this).setCustomView(discountDialogView)
                .setTitleRes(R.string.pet_buy_new_user_offer).setConfirmRes(R.string.common_buy).setCloseVisible(true)
                .setCallback(object : DialogHelper.Callback() {
                    // Remaining time is base minus elapsedRealtime, because Chronometer bases use
                    // that clock. With start S, base is S+120000, so at elapsed time S+120000 the
                    // counter hits 0, the chronometer stops, and the start time is stored as -1.
                    private fun onTick(activity: AbsPetActivity, chronometer: Chronometer) {
                        // Ticks can still arrive while the activity is finishing; they are ignored
                        // then.
                        if (activity.isFinishing) {
                            return
                        }

                        val counter =
                            chronometer.base - SystemClock.elapsedRealtime()
                        if (counter <= 0) {
                            chronometer.stop()
                            SharedPrefUtils.setDiscountStartTime(-1L)
                        }
                    }

                    override fun onCreated(
                        alertDialog: AlertDialog,
                        baseViewHolder: AdapterViewHolder
                    ) {
                        super.onCreated(alertDialog, baseViewHolder)
                        val chronometer =
                            baseViewHolder.findView(R.id.chronometer) as Chronometer
                        // Countdown ends 120 seconds after the stored start time
                        chronometer.base =
                            SharedPrefUtils.getDiscountStartTime() + 120000
                        val activity = this@AbsPetActivity
                        // The listener captures the outer activity so onTick can check
                        // isFinishing.
                        chronometer.onChronometerTickListener =
                            Chronometer.OnChronometerTickListener { chronometer1: Chronometer -> onTick(activity, chronometer1) }
                        chronometer.start()
                    }

                    override fun onShown(
                        alertDialog: AlertDialog,
                        baseViewHolder: AdapterViewHolder
                    ) {
                        super.onShown(alertDialog, baseViewHolder)
                    }

                    override fun onButtonClicked(
                        dialog: AlertDialog, baseViewHolder: AdapterViewHolder, which: Int
                    ) {
                        // Index 0 starts the special product purchase; index 2 only logs the close
                        // click; other indices do nothing.
                        if (which == 0) {
                            AnalyticsTracker.getInstance()
                                .logEvent("clover_limited_sale_100_buy_click")
                            this@AbsPetActivity.buyProduct("clover_p1_special_01", false)
                        } else if (2 == which) {
                            AnalyticsTracker.getInstance()
                                .logEvent("clover_limited_sale_100_x_click")
                        }
                    }
                }).create()
        } else {
            UserDiscountDialog!!.show()
        }
        updateDiscountPrices()
    }

    /**
     * Scans the in-app SKU details for the special and regular products. If a SKU appears more
     * than once, the last match wins.
     */
    private fun updateDiscountPrices() {
        var localizedPrice: String? = null
        var originalPrice: String? = null

        for (detail in BillingHelper.getInAppSkuDetailsList2()) {
            if (StringUtils.equalsSafe("clover_p1_special_01", detail.sku)) {
                localizedPrice = BillingHelper.getLocalizedPrice(detail)
            } else if (StringUtils.equalsSafe("clover_p1_01", detail.sku)) {
                originalPrice = BillingHelper.getLocalizedPrice(detail)
            }
        }

        // Nothing is written unless the activity is alive, the dialog is showing and both prices
        // were found, so an early call is harmless and onRefresh fills the prices later.
        if (isActivityAlive() && UserDiscountDialog != null && UserDiscountDialog!!.isShowing && null != localizedPrice && null != originalPrice) {
            val str = SpannableString(originalPrice)
            // The strikethrough covers the whole regular price string.
            str.setSpan(StrikethroughSpan(), 0, str.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            (discountDialogView!!.findViewById<View>(R.id.tv_original_price) as TextView).text = str
            (discountDialogView!!.findViewById<View>(R.id.tv_price) as TextView).text =
                getString(R.string.pet_buy_new_user_price, localizedPrice)
        }
    }

    /**
     * A value of zero or below means use the stored value: happiness for the percent text, energy
     * for the bar. bindPetViews passes -1 for both for that reason.
     */
    fun updateMoodDisplay(moodValueIn: Float, moodValueProgressIn: Float) {
        if (!isActivityAlive()) {
            return
        }

        var moodValue = moodValueIn
        var moodValueProgress = moodValueProgressIn

        if (moodValue <= 0.0f) {
            moodValue = PetManager.getInstance().petHappiness
        }

        if (moodValueProgress <= 0.0f) {
            moodValueProgress = PetManager.getInstance().petEnergy
        }

        if (moodBar != null) {
            moodBar!!.setProgress(moodValueProgress)
        }

        if (viewHolder != null) {
            // The percent is rounded up, so 72.1 shows as "73%".
            viewHolder.setText(
                R.id.pet_mood_percent,
                StringUtils.format("%d%%", ceil(moodValue.toDouble()).toInt())
            )
        }
    }

    /**
     * Skipped when the default scene key matches the last applied one; the first call always
     * applies because petScene starts null.
     */
    open fun refreshPetScene() {
        val scene = PetManager.getInstance().defaultScene
        val lastScene = petScene
        if (lastScene != null && StringUtils.equalsSafe(lastScene.key, scene.key)) {
            return
        }

        petScene = scene
        updateSkinWithPetScene(scene)
        updatePetScene(scene)
    }

    /**
     * Last suit per suit type 0 to 5; an entry is replaced only when the suit name changes.
     */
    private var suitCache = SparseArray<PetSuit>()

    /**
     * Does nothing before the page has loaded. After it has, all six cached suits are sent to the
     * page, including unchanged ones.
     */
    open fun refreshSuits() {
        if (!webPageLoaded) {
            return
        }

        val suitTypes = intArrayOf(0, 1, 2, 3, 4, 5)
        for (i in suitTypes.indices) {
            val suitType = suitTypes[i]
            val suit = suitCache[suitType]
            val newSuit = PetManager.getInstance().getPetSuit(suitType)
            if ((suit == null) || !StringUtils.equalsSafe(
                    suit.suitName,
                    newSuit.suitName
                )
            ) {
                suitCache.put(suitType, newSuit)
            }
        }

        if (webPageLoaded) {
            for (i in suitTypes.indices) {
                applySuit(suitCache[suitTypes[i]])
            }
        }
    }

    fun refreshMood() {
        refreshMoodStatus(false)
    }

    /**
     * force sends the level even when it equals moodStatus; onPageFinished uses it because the
     * freshly loaded page has not received a mood yet.
     */
    open fun refreshMoodStatus(force: Boolean) {
        val newStatus = PetMoodData.getInstance().level
        if (this.moodStatus == newStatus && !force) {
            return
        }
        this.moodStatus = newStatus
        setPetMoodStatus(newStatus)
    }

    /**
     * Frame count and the special flag come from the lookup tables below; for example, "xizao"
     * plays with 4 frames and is not special.
     */
    fun playAnimation(animationName: String) {
        petView!!.playAction(animationName, getActionFrame(animationName), isSpecialAction(animationName))
    }

    fun setPetVisible(show: Boolean) {
        petView!!.setPetVisible(show)
    }

    fun setPetDimmed(show: Boolean) {
        petView!!.setPetDimmed(show)
    }

    /**
     * The whole suit is serialized with Gson and passed along with its type.
     */
    fun applySuit(petSuit: PetSuit?) {
        if (null == petSuit) {
            return
        }
        petView!!.setSuit(
            petSuit.suitType,
            Gson().toJson(petSuit)
        )
    }

    fun applySuitComb(petSuitComb: KeyedGroup?) {
        applySuitCombination(petSuitComb)
    }

    private var lastSuitComb: KeyedGroup? = null

    /**
     * With hasBuy false the combination is only previewed and remembered in lastSuitComb, so the
     * next call first restores the normal outfit for each slot it used. With hasBuy true the
     * resets below are also saved through PetManager.
     */
    fun applySuitCombination(petSuitComb: KeyedGroup?, hasBuy: Boolean = true) {
        if (null == petSuitComb) {
            return
        }

        // Reset the slots of a previously previewed combination
        if (lastSuitComb != null) {
            // Each item of the previous preview triggers a reset of its slot to that slot's normal
            // outfit.
            val items = lastSuitComb!!.items as List<PetSuit>
            for (i in items.indices) {
                val suit = items[i]
                val keyword = SuitManager.buildSuitKey("suit_normal", suit.suitType)
                applySuits(SuitManager.getInstance().getOutfit(keyword).items as List<PetSuit>)
            }
        }

        val suitCount = 6
        val suits = arrayOfNulls<PetSuit>(suitCount)
        // Snapshot of the suits currently worn in slots 0 to 5, taken after the previous preview
        // was undone.
        suits[0] = PetManager.getInstance().getPetSuit(0)
        suits[1] = PetManager.getInstance().getPetSuit(1)
        suits[2] = PetManager.getInstance().getPetSuit(2)
        suits[3] = PetManager.getInstance().getPetSuit(3)
        suits[4] = PetManager.getInstance().getPetSuit(4)
        suits[5] = PetManager.getInstance().getPetSuit(5)

        val flags = BooleanArray(suitCount)
        // Slot 3 is pre-marked, so it never contributes combination ids and is never reset by the
        // loop below.
        flags[3] = true

        lastSuitComb = if (hasBuy) {
            null
        } else {
            petSuitComb
        }

        val comb = HashSet<String>()
        val combItems = petSuitComb.items as List<PetSuit>
        for (i in combItems.indices) {
            val combSuit = combItems[i]
            // suitType is used as an array index, so it must lie in 0 to 5; a duplicate type is
            // handled only once.
            if (!flags[combSuit.suitType]) {
                val wornSuit = suits[combSuit.suitType]
                // Suits whose name starts with "suit_normal" contribute no combination ids.
                if (wornSuit != null && !wornSuit.suitName.startsWith("suit_normal")) {
                    comb.addAll(wornSuit.combIdSet)
                }
                flags[combSuit.suitType] = true
            }
        }

        // Worn suits sharing a combination id with a replaced suit fall back to the normal outfit
        for (i in 0 until suitCount) {
            val slotSuit = suits[i]
            // Slots the new combination does not cover are checked. For example, if the
            // combination replaces a non-normal slot 1 suit whose combIdSet is {7}, a worn slot 2
            // suit that also has id 7 is reset to the normal outfit.
            if (slotSuit != null && !flags[slotSuit.suitType]) {
                if (slotSuit.combIdSet.any { comb.contains(it) }) {
                    val normalKey = SuitManager.buildSuitKey("suit_normal", slotSuit.suitType)
                    val normalItems = SuitManager.getInstance().getOutfit(normalKey).items as List<PetSuit>
                    applySuits(normalItems)
                    if (hasBuy) {
                        for (k in normalItems.indices) {
                            PetManager.getInstance().applySuit(normalItems[k])
                        }
                    }
                }
            }
        }
        // The combination's own items are applied last, so they override any reset done above.
        applySuits(petSuitComb.items as List<PetSuit>)
    }

    fun setPetMoodStatus(moodStatus: Int) {
        // The numeric level is turned into a mood key by PetManager before reaching the view.
        petView!!.setMood(PetManager.getInstance().getPetMoodKey(moodStatus))
    }

    fun setPetScale(scaleX: Float, scaleY: Float) {
        petView!!.setScale(scaleX, scaleY)
    }

    fun setPetOffset(x: Int, y: Int) {
        // In right-to-left layouts the horizontal offset is mirrored, so x = 20 becomes -20.
        val offsetX = if (ScreenUtils.isRtl(viewHolder.itemView)) -x else x
        petView!!.setOffset(offsetX, y)
    }

    /**
     * Any name not listed, including "zhayanjing", yields 1.0.
     */
    fun getActionScale(actionName: String): Float {
        if ("zhayanjing" == actionName) {
            return 1.0f
        } else if ("wujingdacai" == actionName) {
            return 1.46f
        } else if ("weixiao_xingfu" == actionName) {
            return 1.46f
        } else if ("weixiao" == actionName) {
            return 1.46f
        } else if ("bukaixin" == actionName) {
            return 1.67f
        } else if ("chidongxi" == actionName) {
            return 2.21f
        } else if ("chuchukelian" == actionName) {
            return 1.25f
        } else if ("duzigugujiao" == actionName) {
            return 1.5f
        } else if ("zangxixi" == actionName) {
            return 1.25f
        } else if ("hedongxi" == actionName) {
            return 3.58f
        } else if ("juzhong" == actionName) {
            return 1.67f
        } else if ("xizao" == actionName) {
            return 1.75f
        } else if ("huishou" == actionName) {
            return 1.67f
        } else if ("kaixinhuishou" == actionName) {
            return 1.58f
        } else if ("keaimaimeng" == actionName) {
            return 1.46f
        } else if ("maoaixin" == actionName) {
            return 1.58f
        } else if ("waitou" == actionName) {
            return 2.58f
        } else if ("yaobai" == actionName) {
            return 3.75f
        } else if ("yiwen" == actionName) {
            return 2.58f
        }
        return 1.0f
    }

    override fun onResume() {
        super.onResume()
        // Subclasses change resume behaviour by overriding refreshOnResume rather than onResume.
        refreshOnResume()
    }

    /**
     * Frame counts are 4, 3 or 2 for the listed names, and 1 for all others.
     */
    fun getActionFrame(actionName: String): Int {
        if ("juzhong" == actionName) {
            return 4
        } else if ("xizao" == actionName) {
            return 4
        } else if ("kaixinhuishou" == actionName || "huishou" == actionName || "keaimaimeng" == actionName || "yaobai" == actionName || "waitou" == actionName || "yiwen" == actionName || "maoaixin" == actionName) {
            return 2
        } else if ("chuchukelian" == actionName || "zangxixi" == actionName || "duzigugujiao" == actionName) {
            return 3
        }
        return 1
    }

    fun isSpecialAction(actionName: String) =
        "chuchukelian" == actionName || "kaixinhuishou" == actionName

    abstract fun getPetViewId(): Int

    /**
     * A null root returns without binding, leaving petView null. The mood level is recorded before
     * anything else, so a later non-forced refresh sends a level only when it changes.
     */
    fun bindPetViews(root: View?) {
        var rootView: View? = root
        if (null == rootView) {
            return
        }

        moodStatus = PetMoodData.getInstance().level
        petView = rootView.findViewById(getPetViewId())
        moodBar = rootView.findViewById(R.id.pet_mood_bar)

        refreshPetScene()
        initVipViews()
        updateMoodDisplay(-1.0f, -1.0f)
        BillingHelper.setAutoRenew()
    }

    override fun setContentView(layoutResId: Int) {
        super.setContentView(layoutResId)
        // Binding reruns on every call with a layout id, looking up views under the content root.
        bindPetViews(findViewById(android.R.id.content))
    }

    /**
     * The URL is loaded only after petView has been laid out.
     */
    fun loadH5Url(url: String) {
        val activity = this
        AdapterViewHolder.executeAfterViewLayout(petView
        ) { width: Int, height: Int ->
            reloadH5Page(
                activity,
                url,
                width,
                height
            )
        }
    }

    /**
     * The scene is checked on every resume, while suits and a forced mood are re-sent only after
     * the page has finished loading once.
     */
    open fun refreshOnResume() {
        if (petView != null) {
            refreshPetScene()

            if (needsRefresh) {
                refreshSuits()
                refreshMoodStatus(true)
            }
        }
    }

    fun updatePetScene(petScene: PageConfig?) {
        updatePetSceneInMain(petScene, false)
    }

    /**
     * inMain selects mainKey and iconResId instead of key and order when the background is built
     * after layout.
     */
    fun updatePetSceneInMain(petScene: PageConfig?, inMain: Boolean) {
        val activity = this
        AdapterViewHolder.executeAfterViewLayout(petView
        ) { width: Int, height: Int ->
            applySkinBackground(
                activity,
                petScene,
                inMain,
                width,
                height
            )
        }
    }

    fun applySuits(petSuits: List<PetSuit>?) {
        if (null != petSuits) {
            for (j in petSuits.indices) {
                applySuit(petSuits[j])
            }
        }
    }

    override fun onQueryDone() {
        // Reports the purchase-query completion for the limited sale.
        AnalyticsTracker.getInstance().logEvent("clover_limited_sale_100_success")
    }

    override fun isPetPage() = true

    override fun onBillingReady() {}

    override fun onFinish() {}

    override fun onRefresh() {
        // Billing details may arrive after the dialog opened, so prices are applied again here.
        updateDiscountPrices()
    }

    override fun onMoodChanged() {
        refreshMood()
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        AppLog.infoTagged("onPageStarted", "url = $url")
    }

    override fun onPageFinished(view: WebView, url: String) {
        // The flag must be set before refreshSuits, which returns early while it is false.
        webPageLoaded = true

        AppLog.infoTagged("onPageFinished", "url = $url")

        refreshSuits()
        refreshMoodStatus(true)
        needsRefresh = true
    }

    override fun onPurchasesChanged(
        productIds: MutableList<*>?, purchaseStartBasePlan: String?,
        purchaseStartTag: String?
    ) {
    }

    override fun onSkuDetailsChanged(
        productIds: MutableList<*>?, purchaseStartBasePlan: String?,
        purchaseStartTag: String?
    ) {
    }

    override fun onProgress(moodValue: Float, moodValueProgress: Float) {
        // Updates the bar and percent first, then sends a new mood level only if it changed.
        updateMoodDisplay(moodValue, moodValueProgress)
        refreshMood()
    }
}
