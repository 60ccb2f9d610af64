/*
 * Loads a Google Mobile Ads banner sized for the activity, keeps the returned BannerAd and its
 * view, and reports outcomes through BaseAdAdapter's dispatch methods. Load and refresh failures
 * are posted to the main handler, where they dispatch a failure and cancel the timeout. Only the
 * first successful load posts onAdLoaded, which dispatches an impression and cancels the timeout.
 * The SDK event and refresh callbacks are attached to each loaded ad and keep reporting through
 * this adapter. createView works only after a load has succeeded.
 */
package mediation.ad.adapter

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.Toast
import com.google.android.libraries.ads.mobile.sdk.banner.AdSize
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdEventCallback
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdRefreshCallback
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdRequest
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import kotlinx.coroutines.*
import mediation.ad.AdConfig
import mediation.ad.AdConfig3
import mediation.ad.AdLog

class QuickBannerAdapter(
    context: Context, adUnitId: String, adType: String, var adUnitIdOverride: String
) : BaseAdAdapter(context, adUnitId, adType) {
    private var visible = false
    /**
     * Set on the first successful load, so the loaded notification is posted once; later loads on
     * this instance only replace the ad and view.
     */
    private var loaded = false
    private var loadStartTime: Long = 0
    private var bannerAd: BannerAd? = null
    private var bannerView: View? = null
    private val retryIntervalMs = MediaAdLoader.getConfig().retryIntervalMs

    companion object {
        const val MEDIA_KEY: String = "adm_media_quick_banner"
        /**
         * Failure handling is posted to the main handler, so it runs on the main thread.
         */
        private fun postAdLoadFail(adapter: QuickBannerAdapter?, code: Int?, msg: String?) {
            MediaAdLoader.getMainHandler().post {
                onAdLoadFail(code, msg, adapter)
            }
        }

        private fun doPostAdLoaded(adapter: QuickBannerAdapter) {
            MediaAdLoader.getMainHandler().post(object : Runnable {
                override fun run() {
                    onAdLoaded(adapter)
                }
            })
        }

        private fun onAdLoadFail(code: Int?, msg: String?, adapter: QuickBannerAdapter?) {
            // A code of 3 with message No fill gives 3_No fill; a null code becomes the text null.
            val errMsg = code.toString() + "_" + msg
            adapter?.dispatchFailed(errMsg)
            if (AdConfig.debugEnabled) {
                Toast.makeText(MediaAdLoader.getAppContext(), errMsg, Toast.LENGTH_SHORT).show()
            }
            adapter?.cancelTimeout()
        }

        private fun onAdLoaded(adapter: QuickBannerAdapter?) {
            adapter?.cpm = System.currentTimeMillis()
            adapter?.dispatchImpression()
            adapter?.cancelTimeout()
        }
    }

    override fun getNetwork() = AdNetwork.admob

    override fun getMediaKey() = MEDIA_KEY

    //show
    override fun createView(context: Context?, config: AdConfig3?): View? {
        onViewAttached(bannerView)
        // Throws when called before onAdLoaded has stored a view, or after destroy cleared it.
        return bannerView!!
    }

    override fun destroy() {
        bannerAd?.destroy()
        bannerAd = null
        bannerView = null
        super.destroy()
    }


    fun isVisible(): Boolean {
        return visible
    }

    override fun setMuted(muted: Boolean) {
        // The muted argument is only stored as the flag read by isVisible.
        visible = muted
    }

    override fun getSizeText(): String? {
        return this.adUnitIdOverride
    }

    override fun load(context: Context, retries: Int, listener: AdEventListener) {
        // Debug builds overwrite adUnitId with a fixed unit id before the request is built.
        if (AdConfig.debugEnabled) {
            adUnitId = "ca-app-pub-3940256099942544/6300978111"
        }
        this.listener = listener
        // The context must be an Activity; the cast throws otherwise, before any request is made.
        val activity = context as Activity
        val adSize: AdSize = getAdSize(activity)

        val request = BannerAdRequest.Builder(adUnitId.toString(), adSize).build()

        // The SDK load starts from a main-thread coroutine, so markLoaded and startTimeout below
        // can run before the request is sent.
        GlobalScope.launch(Dispatchers.Main) {
            BannerAd.load(request, object : AdLoadCallback<BannerAd> {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    val code = adError.getCode().value
                    val msg = adError.getMessage()
                    // Load failure, refresh failure and success each call setEnabled, so the
                    // latest outcome decides its value.
                    setEnabled(false)
                    postAdLoadFail(this@QuickBannerAdapter, code, msg)
                    Log.e("iwisun2", "postAdLoadFail quick ADMOB")
                }

                public override fun onAdLoaded(ad: BannerAd) {
                    bannerAd = ad
                    // The view is taken from every loaded ad, so createView returns the latest
                    // one.
                    bannerView = ad.getView(activity)
                    if (!loaded) {
                        //发出通知
                        doPostAdLoaded(this@QuickBannerAdapter)
                        loadStartTime = System.currentTimeMillis()
                        loaded = true
                    }
                    setEnabled(true)
                    cpm = System.currentTimeMillis()
                    Log.e("iwisun2", "onAdLoaded quick ADMOB")
                    AdLog.log("iwi AdmobBannerAdapter onAdLoaded")
                    ad.setAdEventCallback(object : BannerAdEventCallback {
                        override fun onAdShowedFullScreenContent() {
                        }

                        public override fun onAdImpression() {
                            setStartTime(System.currentTimeMillis())
                            dispatchClick()
                        }

                        override fun onAdClicked() {
                            dispatchLoaded()
                        }

                        override fun onAdDismissedFullScreenContent() {
                        }
                    })
                    // A successful refresh restarts the start time; a failed one drops the ad
                    // reference but keeps bannerView, and goes through the same failure path as a
                    // failed load.
                    ad.setBannerAdRefreshCallback(object : BannerAdRefreshCallback {
                        override fun onAdRefreshed() {
                            cpm = System.currentTimeMillis()
                            setStartTime(System.currentTimeMillis())
                            dispatchClick()
                        }

                        override fun onAdFailedToRefresh(adError: LoadAdError) {
                            bannerAd = null
                            val code = adError.getCode().value
                            val msg: String = adError.getMessage()

                            setEnabled(false)
                            postAdLoadFail(this@QuickBannerAdapter, code, msg)
                            Log.e("iwisun2", "postAdLoadFail quick ADMOB")
                        }
                    })
                }
            })
        }

        this.markLoaded()
        this.startTimeout()
    }
}
