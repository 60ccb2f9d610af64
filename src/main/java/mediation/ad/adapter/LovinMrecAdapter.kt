/*
 * Shows an AppLovin MAX MREC banner and decides when it may auto-refresh. load creates the
 * MaxAdView once, sizes it to 300 by 250 dp and requests an ad, and createView hands that same
 * view out. setMuted acts as a visibility flag and starts a main-thread polling loop that, every
 * refreshIntervalMs, keeps SDK auto-refresh on only while the flag is set,
 * MediaAdLoader.bannerRefreshEnabled is true and the view's parent is fully on screen in the
 * current activity. destroy drops the view, which ends the loop at its next tick.
 */
package mediation.ad.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.ads.MaxAdView
import kotlinx.coroutines.*
import mediation.ad.AdConfig
import mediation.ad.AdConfig3
import mediation.ad.AdLog
import mediation.ad.AdUtils

open class LovinMrecAdapter(
    context: Context,
    adUnitId: String,
    adType: String
) : BaseAdAdapter(context, adUnitId, adType), MaxAdViewAdListener, MaxAdRevenueListener {
    companion object {
        const val MEDIA_KEY = "lovin_media_mrec"
    }
    private var mrecView: MaxAdView? = null
    /**
     * Keeps setMuted from starting a second loop; it is cleared only when a tick finds no view.
     */
    private var loopStarted = false
    override fun getNetwork() = AdNetwork.lovin
    override fun getMediaKey() = MEDIA_KEY

    /**
     * Set by the loop so startAutoRefresh is called once per visible stretch, not on every tick.
     */
    private var autoRefreshing = false
    fun isAutoRefreshing(): Boolean = autoRefreshing
    fun setAutoRefreshing(autoRefreshing: Boolean) {
        this.autoRefreshing = autoRefreshing
    }

    init {
        timeoutMillis = 20_000L // 20秒超时
    }

    override fun createView(context: Context?, config: AdConfig3?): View? {
        return this.mrecView
    }

    override fun destroy() {
        super.destroy()
        refreshJob?.onDetached()
        mrecView?.destroy()
        // With the view gone the loop stops at its next tick, and a later load builds a new view.
        mrecView = null
    }

    fun isVisible(): Boolean {
        return visible
    }

    override fun setMuted(muted: Boolean) {
        // The muted argument is stored as visibility: true lets the loop refresh, false makes it
        // stop.
        this.visible = muted
        if (!loopStarted) {
            scheduleRefreshLoop()
        }
        if (muted) {
            mrecView?.startAutoRefresh()
        } else {
            mrecView?.stopAutoRefresh()
        }
    }

    override fun load(context: Context, retries: Int, listener: AdEventListener) {
        this.listener = listener
        if (context !is Activity) {
            listener?.onAdFailed("No activity context found!")
            if (AdConfig.debugEnabled) {
                throw RuntimeException("applovin interstitial need activity context !")
            }
            return
        }
        if (mrecView == null) {
            mrecView = MaxAdView(
                adUnitId,
                MaxAdFormat.MREC, context
            )
            mrecView!!.setListener(this)
            mrecView?.setRevenueListener(this)
        }
        val widthPx = AdUtils.dpToPx(300).toInt()
        val heightPx = AdUtils.dpToPx(250).toInt()
        mrecView!!.setLayoutParams(FrameLayout.LayoutParams(widthPx, heightPx))
        mrecView!!.loadAd()
        startTimeout()
        // A freshly loaded view therefore starts with auto-refresh stopped until setMuted(true),
        // and the first load also starts the polling loop.
        setMuted(false)
    }

    override fun initialize(activity: Activity, sceneTag: String) {
        onViewAttached(null)
    }

    // 实现超时处理方法
    override fun onTimeout() {
        listener?.onAdFailed("TIME_OUT")
    }

    private var visible = false
    private val refreshIntervalMs: Long = 5000
    private var refreshJob: ViewabilityDetector? = null
    private var readyToRefresh: Boolean = false
    fun isReadyToRefresh(): Boolean {
        return readyToRefresh
    }

    fun getRefreshIntervalMs(): Long {
        return refreshIntervalMs
    }

    /**
     * True only when the view has a nonzero size, belongs to the activity MediaAdLoader reports as
     * current, and its whole area lies on screen.
     */
    fun isViewVisibleOnScreen(view: View?): Boolean {
        if (view == null || view.width == 0 || view.height == 0) {
            return false
        }

        val context = view.context
        if (context !is Activity) {
            return false
        }

        if (MediaAdLoader.currentActivity != context) {
            return false
        }
        val globalVisibleRect = Rect()
        if (!view.getGlobalVisibleRect(globalVisibleRect)) {
            return false
        }

        val screenRect =
            Rect(
                0, 0, view.resources.displayMetrics.widthPixels,
                view.resources.displayMetrics.heightPixels
            )

        // Clips to the display, e.g. a 300x250 view with only 200x250 on screen gives 50000
        // visible against 75000 total, so it counts as not visible.
        globalVisibleRect.intersect(screenRect)
        val visibleArea = globalVisibleRect.width() * globalVisibleRect.height()
        val totalArea = view.width * view.height
        return visibleArea >= totalArea
    }

    /**
     * Each tick waits refreshIntervalMs (5000 ms) on the main thread and then either schedules the
     * next tick or ends, so the loop holds no job reference.
     */
    fun scheduleRefreshLoop() {
        loopStarted = true
        GlobalScope.launch(Dispatchers.Main) {
            delay(getRefreshIntervalMs())
            if (MediaAdLoader.bannerRefreshEnabled) {
                if (mrecView?.parent != null && this@LovinMrecAdapter.isVisible()
                    && isViewVisibleOnScreen(
                        mrecView?.parent as View
                    )
                ) {
                    if (!isAutoRefreshing()) {
                        mrecView?.startAutoRefresh()
                        setAutoRefreshing(true)
                    }
                    // Records that the view has been shown while refreshing, which later lets the
                    // loop end once the view is detached.
                    setReadyToRefresh(true)
                    AdLog.log("MAXbannerAdapter loadAd")
                    scheduleRefreshLoop()
                    AdLog.log("MAXBannerAdapter loadNextbanner")
                    return@launch
                }
            }
            // Reached when refreshing is disabled or the view is hidden, detached or not fully on
            // screen.
            mrecView?.stopAutoRefresh()
            setAutoRefreshing(false)
            // The loop ends when there is no view, or when the view has been detached after having
            // been ready to refresh. A view that was never attached keeps being polled.
            if (mrecView == null) {
                loopStarted = false
                return@launch
            }
            if (mrecView?.parent == null && isReadyToRefresh()) {
                return@launch
            }
            scheduleRefreshLoop()
            AdLog.log("MAXBannerAdapter loadNextbanner")
        }
    }

    fun setReadyToRefresh(readyToRefresh: Boolean) {
        this.readyToRefresh = readyToRefresh
    }
}
