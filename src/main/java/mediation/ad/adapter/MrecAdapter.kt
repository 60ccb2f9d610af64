/*
 * Loads one AdMob banner at the activity's ad size and exposes its view as an MREC slot, reporting
 * events to the listener held by BaseAdAdapter. load builds the request, starts BannerAd.load in a
 * GlobalScope coroutine and then starts the timeout. The SDK callbacks store the ad and its view,
 * and they post success or failure to the main handler, where the timeout is cancelled. createView
 * works only after onAdLoaded has stored a view. destroy detaches the viewability tracker and
 * releases the SDK ad.
 */
package mediation.ad.adapter

import android.app.Activity
import android.content.Context
import android.util.Log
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

open class MrecAdapter(
    context: Context,
    adUnitId: String,
    network: String,
    var unitId: String,
) : BaseAdAdapter(context, adUnitId, network) {
    /**
     * Set by onAdLoaded and cleared on load failure, refresh failure and destroy
     */
    private var bannerAd: BannerAd? = null
    private var view: View? = null
    /**
     * Created on the first impression around the view at that moment, then reused for later
     * impressions
     */
    private var tracker: ViewabilityDetector? = null
    override fun getNetwork(): AdNetwork = AdNetwork.admob
    override fun getMediaKey(): String = "adm_media_mrec"
    /**
     * Precondition: a load has succeeded; before that view is null and the !! throws
     * NullPointerException
     */
    override fun createView(ctx: Context, ad: MediaAdConfig): View {
        onViewAttached(view)
        return view!!
    }

    /**
     * Calls super.destroy first, then detaches the tracker and destroys the SDK ad; view itself
     * stays set
     */
    override fun destroy() {
        super.destroy()
        tracker?.onDetached()
        bannerAd?.destroy()
        bannerAd = null
    }

    override fun load(context: Context, format: Int, listener: AdEventListener) {
        this.listener = listener
        // When canRetry() is false the listener gets LOAD_COOLDOWN and no request or timeout is
        // started
        if (!canRetry()) {
            listener.onAdFailed("LOAD_COOLDOWN")
            return
        }
        // Throws ClassCastException unless context is an Activity, which getAdSize and getView
        // both receive
        val activity = context as Activity

        val adRequest = BannerAdRequest.Builder(adUnitId.toString(), getAdSize(activity)).build()
        // launch returns at once, so onLoadStarted and startTimeout below run before any load
        // callback fires
        GlobalScope.launch(Dispatchers.Default) {
            BannerAd.load(adRequest, object : AdLoadCallback<BannerAd> {
                override fun onAdLoaded(ad: BannerAd) {
                    bannerAd = ad
                    view = ad.getView(activity as Activity)
                    setEnabled(true)
                    // Success is handed to the main handler rather than reported from inside this
                    // callback, and the timeout is cancelled there
                    postLoaded()
                    cpm = System.currentTimeMillis()
                    Log.e("adtrace2", "onAdLoaded ADMOB")
                    ad.setAdEventCallback(object : BannerAdEventCallback {
                        override fun onAdClicked() {
                            dispatchLoaded()
                        }

                        override fun onAdDismissedFullScreenContent() {}

                        // Each impression stamps startTime, calls dispatchClick and restarts the
                        // viewability check on the same tracker
                        override fun onAdImpression() {
                            startTime = System.currentTimeMillis()
                            dispatchClick()
                            if (tracker == null) {
                                tracker = ViewabilityDetector(view, "admob_mrec", scene)
                            }
                            tracker?.startCheck()
                        }

                        override fun onAdShowedFullScreenContent() {
                        }
                    })
                    ad.setBannerAdRefreshCallback(object :
                        BannerAdRefreshCallback {
                        override fun onAdRefreshed() {
                            cpm = System.currentTimeMillis()
                            startTime = System.currentTimeMillis()
                            dispatchClick()
                        }

                        // A failed refresh drops the ad reference and disables the adapter, then
                        // reports the error the same way as a failed load
                        override fun onAdFailedToRefresh(loadAdError: LoadAdError) {
                            bannerAd = null
                            val code = loadAdError.code.value
                            postError(code, loadAdError.message)
                            setEnabled(false)
                        }
                    })
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    bannerAd = null
                    postError(loadAdError.code.value, loadAdError.message)
                    setEnabled(false)
                    Log.e("adtrace2", "postAdLoadFail ADMOB")
                }
            })
        }
        onLoadStarted()
        startTimeout()
    }

    override fun getSizeText(): String {
        return unitId
    }

    /**
     * Posts to the main handler so that dispatchFailed, the debug toast and cancelTimeout run
     * there
     */
    private fun postError(code: Int?, msg: String?) {
        MediaAdLoader.getMainHandler().post { showError(code, msg) }
    }

    private fun showError(code: Int?, msg: String?) {
        // Joins code and message with an underscore, so code 3 with message "No fill" gives "3_No
        // fill"; a null code prints as "null" through the Kotlin template
        val err = "${code}_$msg"
        dispatchFailed(err)
        if (AdConfig.debugEnabled)
            Toast.makeText(MediaAdLoader.getAppContext(), err, Toast.LENGTH_SHORT).show()
        cancelTimeout()
    }

    private fun postLoaded() {
        MediaAdLoader.getMainHandler().post { markLoaded() }
    }

    /**
     * Runs on the main handler after onAdLoaded; it overwrites cpm with the current time in
     * milliseconds, dispatches and stops the load timeout
     */
    private fun markLoaded() {
        cpm = System.currentTimeMillis()
        dispatchImpression()
        cancelTimeout()
    }
}
