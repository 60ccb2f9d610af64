/*
 * Wraps an AppLovin MAX app-open ad: load builds the ad once, attaches this adapter as its
 * listener and requests an ad, and initialize shows it for a scene. Because the ad object is kept,
 * the unit id picked on the first load is used for all later loads.
 */
package mediation.ad.adapter

import android.app.Activity
import android.content.Context
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.ads.MaxAppOpenAd
import kotlinx.coroutines.*
import mediation.ad.AdConfig

class LovinAppOpenAdapter(context: Context, private var unitKey: String, adType: String) :
    BaseAdAdapter(context, unitKey, adType), MaxAdListener {
    companion object {
        const val MEDIA_KEY = "lovin_open"
    }
    private var appOpenAd: MaxAppOpenAd? = null
    override fun getNetwork() = AdNetwork.lovin
    override fun getMediaKey() = MEDIA_KEY

    init {
        timeoutMillis = 20_000L // 设置20秒超时
    }

    override fun load(context: Context, retries: Int, listener: AdEventListener) {
        if (AdConfig.debugEnabled) {
            unitKey = "ca-app-pub-3940256099942544/3419835294"
        }
        this.listener = listener

        // Dispatched to the main thread, so markLoaded and startTimeout below can run before the
        // request is made.
        GlobalScope.launch(Dispatchers.Main) {
            if (appOpenAd == null) {
                appOpenAd =
                    (if (AdConfig.debugEnabled) unitKey else adUnitId)?.let {
                        // Throws if the context given to load is not an Activity.
                        MaxAppOpenAd(
                            it, context as Activity
                        )
                    }
            }
            appOpenAd?.setListener(this@LovinAppOpenAdapter)
            appOpenAd?.loadAd()
        }
        this.markLoaded()
        this.startTimeout()
    }

    override fun initialize(activity: Activity, scene: String) {
        onViewAttached(null)
        setScene(scene)
        appOpenAd?.showAd()
    }
}
