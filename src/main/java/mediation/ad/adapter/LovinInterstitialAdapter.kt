/*
 * Wraps an AppLovin MAX interstitial: load needs an Activity, builds the ad once with this adapter
 * as listener, requests it and starts the timeout, and initialize shows it for a scene tag when it
 * is ready. A timeout reports TIME_OUT to the listener saved by load.
 */
package mediation.ad.adapter

import android.app.Activity
import android.content.Context
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.ads.MaxInterstitialAd
import mediation.ad.AdConfig

class LovinInterstitialAdapter(
    context: Context,
    private val adUnitId4: String,
    adType: String
) : BaseAdAdapter(context, adUnitId4, adType), MaxAdListener, MaxAdRevenueListener {
    companion object {
        const val MEDIA_KEY = "lovin_media_interstitial"
    }

    private var interstitialAd: MaxInterstitialAd? = null

    init {
        timeoutMillis = 20_000L // 设置20秒超时
    }

    override fun getNetwork() = AdNetwork.lovin

    override fun getMediaKey() = MEDIA_KEY

    override fun load(context: Context, retries: Int, listener: AdEventListener) {
        this.listener = listener
        // Without an Activity the listener gets a failure and nothing loads; debug builds then
        // also throw.
        if (context !is Activity) {
            listener.onAdFailed("No activity context found!")
            if (AdConfig.debugEnabled) {
                throw RuntimeException("applovin interstitial need activity context !")
            }
            return
        }
        if (interstitialAd == null) {
            interstitialAd = MaxInterstitialAd(adUnitId, context)
            interstitialAd?.setListener(this)
        }
        interstitialAd!!.loadAd()
        interstitialAd!!.setRevenueListener(this)
        this.markLoaded()
        this.startTimeout()
    }

    override fun initialize(activity: Activity, sceneTag: String) {
        onViewAttached(null)
        this.setScene(sceneTag)
        // Throws if no earlier load created the ad; an ad that is not ready is skipped, yet
        // dispatchClick still runs.
        if (interstitialAd!!.isReady) {
            interstitialAd!!.showAd(sceneTag)
        }
        dispatchClick()
    }

    // 实现超时处理方法
    override fun onTimeout() {
        listener?.onAdFailed("TIME_OUT")
    }

}
