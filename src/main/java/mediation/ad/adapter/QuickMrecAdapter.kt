/*
 * Loads an AdMob banner for an MREC slot much like MrecAdapter, but with no load cooldown or
 * viewability tracking, and it reports success only while the shown flag is false. load starts
 * BannerAd.load in a GlobalScope coroutine and then the timeout. Every onAdLoaded replaces the ad
 * and view and enables the adapter, but the success event is posted only on the first one. Load
 * and refresh errors are posted to the main handler, which dispatches them and cancels the
 * timeout. Callers can call setShown(false) so that the next load reports success again.
 */
package mediation.ad.adapter

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.Toast
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdEventCallback
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdRefreshCallback
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdRequest
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import mediation.ad.AdConfig
import mediation.ad.MediaAdConfig

class QuickMrecAdapter(context: Context, adUnitId: String, adNetwork: String, unitId: String) :
    BaseAdAdapter(context, adUnitId, adNetwork) {
    private val timeoutMs: Long =
        MediaAdLoader.getConfig().clickLimit
    private var unitId: String = unitId
    override fun getNetwork(): AdNetwork {
        return AdNetwork.admob
    }

    /**
     * Becomes true on the first reported load and is reset only through setShown(false)
     */
    private var shown = false
    private var ready = false
    /**
     * Starts at construction time and is set to the load time when the first success is reported
     */
    private var lastShownTime: Long = System.currentTimeMillis()

    private var bannerAd: BannerAd? = null
    private var view: View? = null

    override fun getMediaKey(): String {
        return "adm_media_quick_mrec"
    }

    override fun getSizeText(): String {
        return unitId
    }

    /**
     * Needs the view set by onAdLoaded; before a load or after destroy the !! throws
     * NullPointerException
     */
    override fun createView(ctx: Context, ad: MediaAdConfig): View {
        onViewAttached(view)
        return view!!
    }

    fun isShown(): Boolean {
        return shown
    }

    fun setLastShownTime(lastShownTime: Long) {
        this.lastShownTime = lastShownTime
    }

    fun setShown(shown: Boolean) {
        this.shown = shown
    }

    /**
     * Releases the SDK ad and clears view before super.destroy, so createView cannot be used
     * afterwards
     */
    override fun destroy() {
        bannerAd?.destroy()
        bannerAd = null
        view = null
        super.destroy()
    }

    override fun setMuted(muted: Boolean) {
        this.ready = muted
    }

    override fun load(context: Context, format: Int, listener: AdEventListener) {
        this.listener = listener

        // Throws ClassCastException unless context is an Activity, which getAdSize and getView
        // both receive
        val activity: Activity = context as Activity

        val adRequest =
            BannerAdRequest.Builder(adUnitId.toString(), getAdSize(activity)).build()
        // No canRetry check runs here, so each call issues a request; onLoadStarted and
        // startTimeout run right after launch returns, before any callback
        GlobalScope.launch(
            Dispatchers.Default,
            block = {
                BannerAd.load(adRequest, object : AdLoadCallback<BannerAd> {
                    override fun onAdLoaded(ad: BannerAd) {
                        bannerAd = ad
                        view = ad.getView(activity)
                        // Only the first successful load is reported; later refreshes reuse the view
                        if (!isShown()) {
                            postLoaded()
                            setLastShownTime(System.currentTimeMillis())
                            setShown(true)
                        }
                        // cpm and the enabled state are updated on every successful load,
                        // including loads whose success report was skipped above
                        cpm = System.currentTimeMillis()
                        setEnabled(true)
                        ad.setAdEventCallback(object : BannerAdEventCallback {
                            override fun onAdClicked() {
                                dispatchLoaded()

                            }

                            override fun onAdDismissedFullScreenContent() {}

                            // Impressions only stamp startTime and call dispatchClick; no
                            // viewability tracker is used here
                            override fun onAdImpression() {
                                startTime = System.currentTimeMillis()
                                dispatchClick()
                            }

                            override fun onAdShowedFullScreenContent() {
                            }

                        })
                        ad.setBannerAdRefreshCallback(object : BannerAdRefreshCallback {
                            // bannerAd and view are not replaced on refresh; only the timestamps
                            // change and dispatchClick is called
                            override fun onAdRefreshed() {
                                cpm = System.currentTimeMillis()
                                startTime = System.currentTimeMillis()
                                dispatchClick()
                            }

                            // Drops the ad reference without destroying it and disables the
                            // adapter until a later onAdLoaded enables it again
                            override fun onAdFailedToRefresh(loadAdError: LoadAdError) {
                                bannerAd = null

                                postError(
                                    loadAdError.code.value,
                                    loadAdError.message
                                )
                                setEnabled(false)
                            }

                        })

                    }

                    // Reports the failure and disables the adapter; unlike a refresh failure, the
                    // stored ad and view are not cleared
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {

                        postError(loadAdError.code.value, loadAdError.message)
                        setEnabled(false)
                    }
                })
            })

        onLoadStarted()
        startTimeout()
    }

    /**
     * Posts to the main handler so that dispatchFailed, the debug toast and cancelTimeout run
     * there rather than inside the SDK callback
     */
    private fun postError(errorCode: Int?, msg: String?) {
        MediaAdLoader.getMainHandler().post { showError(errorCode, msg) }
    }

    private fun showError(errorCode: Int?, message: String?) {
        // For example, code 1 with message "Invalid request" gives "1_Invalid request", and a null
        // code prints as "null"
        val error = "${errorCode}_$message"
        dispatchFailed(error)
        if (AdConfig.debugEnabled)
            Toast.makeText(MediaAdLoader.getAppContext(), error, Toast.LENGTH_SHORT).show()
        cancelTimeout()
    }

    private fun postLoaded() {
        MediaAdLoader.getMainHandler().post { markLoaded() }
    }

    /**
     * Runs only for the first success while shown is false; it stamps cpm, dispatches and cancels
     * the timeout started by load
     */
    private fun markLoaded() {
        cpm = System.currentTimeMillis()
        dispatchImpression()
        cancelTimeout()
    }
}
