/*
 * Requests and shows a FairBid interstitial for one placement and forwards SDK events to the
 * adapter listener. load enables automatic requesting, then on the main dispatcher registers a
 * listener on the static Interstitial entry point and issues a request. markLoaded and
 * startTimeout run before that coroutine does. Availability is reported as loaded and errors as a
 * load failure.
 */
package mediation.ad.adapter

import android.app.Activity
import android.content.Context
import com.fyber.fairbid.ads.Interstitial
import com.fyber.fairbid.ads.interstitial.InterstitialListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import mediation.ad.AdConfig

internal class DtInterstitialAdapter(context: Context?, key: String, s: String?) : BaseAdapter(
    context, key, s
) {

    private val placementId: String = key

    override val network: AdNetworkType
        get() = AdNetworkType.dt
    override val mediaKey: String
        get() = "dt_media_interstitial"

    override fun load(context: Context, count: Int, listener: AdListener) {
        val isDebug = AdConfig.debugEnabled

        // Automatic requesting is turned on for the placement before the listener is set and the
        // explicit request is made.
        Interstitial.enableAutoRequesting(this.placementId)
        this.listener = listener
        GlobalScope.launch(Dispatchers.Main) {
            Interstitial.setInterstitialListener(object : InterstitialListener {
                override fun onShow(p0: DisplayableFetchResult?) {

                }

                override fun onClick(p0: DisplayableFetchResult?) {
                    dispatchClick()
                }

                override fun onAvailable(p0: DisplayableFetchResult?) {
                    super.onAvailable(p0)
                    dispatchLoaded()
                }

                override fun onFailedToShow(p0: DisplayableFetchResult?, p1: FetchFailure?) {

                }

                override fun onHide(p0: DisplayableFetchResult?, p1: Boolean) {

                }

                override fun onError(p0: FetchFailure?) {
                    super.onError(p0)
                    // p0 is nullable, and Kotlin's toString on null yields the text "null".
                    handleLoadFailure(p0.toString())
                }
            })
            Interstitial.request(placementId)
        }

        markLoaded()
        startTimeout()
    }

    override fun initialize(activity: Activity, scenes: String) {
        onViewAttached(null)
        setScene(scenes)
        // Shows only when the SDK reports the placement available; otherwise nothing is displayed.
        if (Interstitial.isAvailable(this.placementId)) {
            Interstitial.show(this.placementId, activity)
        }
        dispatchClick()
    }

    init {
        // The timeout is 20000 ms, i.e. 20 seconds from startTimeout in load.
        timeoutMillis = 20000
    }
}
