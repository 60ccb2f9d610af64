/*
 * Loads an AdMob banner sized by getAdSize for the given activity and hands its view to the layout
 * through createView. load ends early while canRetry is false. Otherwise it starts the SDK load on
 * the main dispatcher, then marks itself loaded and starts the timeout straight away. On success
 * it keeps the ad and its view, enables the adapter, attaches event and auto-refresh callbacks,
 * and posts the result through MediaAdLoader's main handler. Failures from the first load or from
 * a later refresh are posted the same way and disable the adapter. A ViewabilityDetector is built
 * on the first impression and restarted on each one, and destroy detaches it and releases the ad.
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
import mediation.ad.AdConfig3

/**
 * This class is open so subclasses can reuse the load flow. sizeLabel is only read back through
 * getSizeText.
 */
open class AdmobBannerAdapter(context: Context?, adUnitId: String?, scene: String?, private val sizeLabel: String?)
    : BaseAdAdapter(context, adUnitId, scene){

    /**
     * This is set by a successful load and cleared by a refresh failure or destroy. bannerView, by
     * contrast, is assigned on each successful load and never cleared.
     */
    private var bannerAd: BannerAd? = null
    private var bannerView: View? = null

    private fun postLoadError(code: Int?, msg: String?) {
        val self = this
        MediaAdLoader.getMainHandler().post { handleLoadError(code, msg, self) }
    }

    private fun handleLoadError(code: Int?, msg: String?, self: AdmobBannerAdapter) {
        // The text uses the same underscore format as the app-open adapter, for example "3_No
        // fill".
        val text = "${code}_${msg}"
        self.dispatchFailed(text)
        if (AdConfig.debugEnabled) Toast.makeText(MediaAdLoader.getAppContext(), text, Toast.LENGTH_SHORT).show()
        self.cancelTimeout()
    }

    private fun postLoadSuccess() {
        val self = this
        MediaAdLoader.getMainHandler().post { handleLoadSuccess(self) }
    }

    private fun handleLoadSuccess(self: AdmobBannerAdapter) {
        self.cpm = System.currentTimeMillis()
        self.dispatchImpression()
        self.cancelTimeout()
    }

    override fun getNetwork(): AdNetwork {
        return AdNetwork.admob
    }
    /**
     * Created on the first impression and reused afterwards. destroy calls onDetached on it but
     * keeps the reference.
     */
    private var refreshTimer: ViewabilityDetector? = null
    override fun getMediaKey(): String {
        return "adm_media_banner"
    }

    override fun getSizeText(): String? {
        return sizeLabel
    }
    /**
     * Valid only after a successful load. bannerView is null until onAdLoaded runs, and the !!
     * then throws NullPointerException.
     */
    override fun createView(context: Context?, config: AdConfig3?): View {
        onViewAttached(bannerView)
        return bannerView!!
    }

    override fun destroy() {
        super.destroy()
        refreshTimer?.onDetached()
        bannerAd?.destroy()
        bannerAd = null
    }

    override fun load(context: Context, timeOut: Int, listener: AdEventListener) {
        // Use an ad unit id for testing
        if (AdConfig.debugEnabled) {
            adUnitId = "ca-app-pub-3940256099942544/6300978111"
        }
        this.listener = listener
        // While canRetry is false the load ends at once with LOAD_COOLDOWN, before markLoaded or
        // any timeout runs.
        if (!canRetry()) {
            listener.onAdFailed("LOAD_COOLDOWN")
            return
        }
        // The cast throws ClassCastException for a non-activity context. The activity is needed
        // both for the ad size and for getView.
        val activity = context as Activity
        val adSize = getAdSize(activity)
        // toString turns a null unit id into the text "null", so the builder always receives a
        // string.
        val adRequest = BannerAdRequest.Builder(adUnitId.toString(), adSize).build()
        GlobalScope.launch(Dispatchers.Main) {
            BannerAd.load(
                adRequest,
                object : AdLoadCallback<BannerAd> {
                    override fun onAdLoaded(ad: BannerAd) {
                        bannerAd = ad
                        // The view is taken from the ad once per load, tied to this activity, and
                        // is what createView returns.
                        bannerView = ad.getView(activity)
                        isEnabled = true
                        // The posted success runs later on the handler. cpm is written here right
                        // away and written again when that post runs.
                        postLoadSuccess()
                        cpm = System.currentTimeMillis()
                        Log.e("devtag2", "onAdLoaded ADMOB")
                        bannerAd?.adEventCallback = object : BannerAdEventCallback {
                            override fun onAdClicked() {
                                dispatchLoaded()
                            }

                            override fun onAdDismissedFullScreenContent() {
                            }

                            override fun onAdImpression() {
                                startTime = System.currentTimeMillis()
                                dispatchClick()
                                // The detector is built from bannerView on the first impression
                                // only; later impressions just restart its check.
                                if (refreshTimer == null) {
                                    refreshTimer = ViewabilityDetector(
                                        bannerView,
                                        "admob_banner",
                                        getScene()
                                    )
                                }
                                refreshTimer?.startCheck()
                            }

                            override fun onAdShowedFullScreenContent() {
                            }
                        }
                        // Refresh callbacks cover the SDK reloading this same banner after the
                        // first load.
                        ad.setBannerAdRefreshCallback(
                            object : BannerAdRefreshCallback {
                                override fun onAdFailedToRefresh(loadAdError: LoadAdError) {
                                    // A refresh failure drops the ad reference and disables the
                                    // adapter. bannerView stays set, so createView still returns
                                    // the old view.
                                    bannerAd = null
                                    postLoadError(loadAdError.code.value, loadAdError.message)
                                    isEnabled = false
                                }

                                override fun onAdRefreshed() {
                                    // A successful refresh stamps cpm and startTime with the
                                    // current time.
                                    cpm = System.currentTimeMillis()
                                    startTime = System.currentTimeMillis()
                                    dispatchClick()
                                }
                            }
                        )
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        postLoadError(loadAdError.code.value, loadAdError.message)
                        isEnabled = false
                        Log.e("devtag2", "postAdLoadFail ADMOB")
                    }
                }
            )
        }

        // Reached only after the cooldown check passed. Both calls run before the asynchronous
        // load reports back.
        markLoaded()
        startTimeout()
    }
}
