/*
 * Shows a FairBid banner inside a wrap-content FrameLayout and can reload it periodically while it
 * is fully on screen. load creates the container, starts the timeout and makes the first
 * BannerView request, using a listener that later reloads reuse. The reload loop, loadNext, starts
 * either on the first successful load with quickLoadEnabled or when setMuted passes true. Each
 * round waits reloadInterval and reloads only if the container is attached, flagged visible and
 * fully inside the current activity's screen; then it reschedules itself. destroy cancels the
 * pending round and releases the banners.
 */
package mediation.ad.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.fyber.fairbid.ads.Banner
import com.fyber.fairbid.ads.banner.BannerListener
import com.fyber.fairbid.ads.banner.BannerOptions
import com.fyber.fairbid.ads.banner.BannerSize
import com.fyber.fairbid.ads.banner.BannerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mediation.ad.AdViewConfig
import mediation.ad.AdLog

internal class DtBannerAdapter(context: Context?, adUnitId: String?, scene: String?, mrec: Boolean?) :
    BaseAdapter(context, adUnitId, scene) {

    private var bannerView: BannerView? = null
    private var container: FrameLayout? = null
    /**
     * true selects the MREC size; false or null selects SMART.
     */
    private var mrec: Boolean? = mrec
    private var visible: Boolean = false
    /**
     * The latest banner reported as loaded while quickLoadEnabled is set. Each newer one destroys
     * and replaces it.
     */
    private var loadedBanner: BannerView? = null

    val isVisible get() = visible

    private var bannerListener: BannerListener? = null

    private fun createContainer(context: Context) {
        container = FrameLayout(context)
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        container?.layoutParams = layoutParams
    }

    override val network: AdNetworkType
        get() = AdNetworkType.dt
    override val mediaKey: String
        get() = "dt_media_banner"

    /**
     * Requires load to have run first, because the container is created there. Otherwise the !!
     * throws.
     */
    override fun createView(context: Context?, config: AdViewConfig?): View? {
        startTime = System.currentTimeMillis()
        return container!!
    }

    /**
     * Cancels the waiting reload coroutine, destroys the placement by its id, and destroys the
     * last kept banner.
     */
    override fun destroy() {
        super.destroy()
        refreshTimer?.onDetached()
        reloadJob?.cancel()
        adUnitId?.let {
            Banner.destroy(
                it
            )
        }
        loadedBanner?.destroy()
    }

    private var refreshTimer: ViewabilityDetector? = null

    private var lastLoadTime = 0L

    /**
     * The value passed in becomes the visible flag checked before each reload. The first true
     * value starts the reload loop unless it is already running.
     */
    override fun setMuted(muted: Boolean) {
        visible = muted
        if (visible && !started) {
            loadNext()
        }
    }

    private var started = false
    private var reloadJob: Job? = null
    /**
     * Read once when the adapter is constructed, and used as the delay in milliseconds.
     */
    private val reloadInterval = MediaAdLoader.config().impressionLimit

    // Waits the reload interval, reloads the banner if it is on screen, then schedules itself again.
    fun loadNext() {
        started = true
        // Each round replaces reloadJob with the coroutine it launches. destroy's cancel therefore
        // reaches the round that is currently waiting.
        reloadJob = GlobalScope.launch(Dispatchers.Main) {
            delay(reloadInterval.toLong())
            if (MediaAdLoader.quickLoadEnabled) {
                // All three checks must pass. A detached container, a false visible flag, or a
                // partly hidden parent skips this round's reload.
                if (container?.parent != null && isVisible && isViewShown(container?.parent as View)) {
                    loadBanner()
                    Log.e("iwisun2", "loadAd quick dt")
                    lastLoadTime = System.currentTimeMillis()
                    AdLog.log("iwi dtBannerAdapter loadAd")
                }
            }
            // Reschedules whether or not a reload happened, so the loop runs until reloadJob is
            // cancelled.
            loadNext()
            AdLog.log("AdmobBannerAdapter loadNextbanner")
        }
    }

    /**
     * True only for a nonzero-size view whose context is the current Activity and which is fully
     * visible on the display.
     */
    private fun isViewShown(view: View?): Boolean {
        if (view == null || view.width == 0 || view.height == 0) return false
        val context = view.context ?: return false
        if (context !is Activity) return false
        if (MediaAdLoader.currentActivity != context) return false
        val rect = Rect()
        return if (view.getGlobalVisibleRect(rect)) {
            // Clips the visible rectangle to the screen size. The visible area must reach the
            // whole view area: a 300x250 view clipped to 300x200 gives 60000 < 75000, so it counts
            // as not shown.
            rect.intersect(
                0,
                0,
                view.resources.displayMetrics.widthPixels,
                view.resources.displayMetrics.heightPixels
            )
            val visibleArea: Int = rect.width() * rect.height()
            val viewArea: Int = view.width * view.height
            visibleArea >= viewArea
        } else {
            false
        }
    }

    /**
     * Builds a fresh BannerView on each reload and reuses the size rule and the listener from
     * load. It needs the container created in load.
     */
    private fun loadBanner() {
        val bannerView = adUnitId?.let {
            BannerView(
                container?.context!!,
                it
            )
        }
        this.bannerView = bannerView
        val options: BannerOptions = BannerOptions()
        if (mrec == true) {
            options.withSize(BannerSize.MREC)
        } else {
            options.withSize(BannerSize.SMART)
        }
        this.bannerView?.setBannerListener(bannerListener)
        this.bannerView?.load(options)
    }

    override fun load(context: Context, count: Int, listener: AdListener) {
        this.listener = listener
        createContainer(context)
        markLoaded()
        startTimeout()
        bannerView = adUnitId?.let { BannerView(context, it) }

        val options: BannerOptions = BannerOptions()
        if (mrec == true) {
            options.withSize(BannerSize.MREC)
        } else {
            options.withSize(BannerSize.SMART)
        }
        bannerListener = object : BannerListener {
            override fun onError(bv: BannerView?, error: FetchFailure?) {
                // A null failure is reported with the text "error".
                handleLoadFailure(error?.toString() ?: "error")
            }

            override fun onAdShown(bv: BannerView?) {
                dispatchImpression()
            }

            override fun onClick(bv: BannerView?) {
                dispatchClick()
            }

            override fun onRequestStart(bv: BannerView?) {
                startTime = System.currentTimeMillis()
            }

            override fun onAdLoaded(bv: BannerView?, loaded: Boolean) {
                // A successful load with quickLoadEnabled replaces the kept banner and starts the
                // reload loop only once.
                if (MediaAdLoader.quickLoadEnabled && loaded) {
                    loadedBanner?.destroy()
                    loadedBanner = bv
                    if (!started) {
                        started = true
                        loadNext()
                    }
                }
                // Once the container is attached, later loads return here. The listener therefore
                // hears "loaded" only for loads before the banner is placed.
                if (container?.parent != null) return
                dispatchLoaded()
                if (loaded) {
                    dispatchImpression()
                }
            }
        }
        bannerView?.setBannerListener(bannerListener)
        bannerView?.load(options)
    }
}
