/*
 * Loads an AdMob app-open ad for one unit id and shows it later on demand. load builds the
 * request, starts the SDK load in a coroutine on the main dispatcher, then marks the adapter
 * loaded and starts a 20-second timeout without waiting for the result. The SDK callback either
 * stores the ad and attaches an event callback, or reports a failure. Both outcomes are re-posted
 * through MediaAdLoader's main handler, where they notify BaseAdAdapter and cancel the timeout.
 * initialize shows the stored ad. The full-screen callbacks keep MediaAdLoader.isFullScreenShowing
 * in step with the ad on screen.
 */
package mediation.ad.adapter

import android.app.Activity
import android.content.Context
import android.widget.Toast
import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAd
import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAdEventCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import mediation.ad.AdConfig

class AdmobAppOpenAdapter(context: Context?, key: String, scene: String?)
    : BaseAdAdapter(context, key, scene){

    var appOpenAd: AppOpenAd? = null
    /**
     * Starts as the constructor key. Only load reassigns it, in debug builds, so after one debug
     * load every later load keeps the replaced id.
     */
    private var appOpenUnitId: String = key

    private fun postLoadError(code: Int?, msg: String?) {
        val self = this
        // The post moves the outcome onto the main thread's message queue. self carries this
        // adapter into the handler method.
        MediaAdLoader.getMainHandler().post { handleLoadError(code, msg, self) }
    }

    private fun handleLoadError(code: Int?, msg: String?, self: AdmobAppOpenAdapter) {
        // Code and message are joined by an underscore: code 3 and message "No fill" give "3_No
        // fill". A null part prints as "null".
        val text = "${code}_${msg}"
        self.dispatchFailed(text)
        if (AdConfig.debugEnabled) Toast.makeText(MediaAdLoader.getAppContext(), text, Toast.LENGTH_SHORT).show()
        // Cancelling here ends the timer that load started once an outcome has been delivered.
        self.cancelTimeout()
    }

    private fun postLoadSuccess() {
        val self = this
        MediaAdLoader.getMainHandler().post { handleLoadSuccess(self) }
    }

    private fun handleLoadSuccess(self: AdmobAppOpenAdapter) {
        // Success records the current time in milliseconds in cpm before notifying.
        self.cpm = System.currentTimeMillis()
        self.dispatchImpression()
        self.cancelTimeout()
    }

    init {
        // The load timeout is 20 seconds in milliseconds. It is assigned in init, after the base
        // constructor has run.
        timeOut = 20000L
    }

    override fun getNetwork(): AdNetwork {
        return AdNetwork.admob
    }
    override fun getMediaKey(): String {
        return "adm_open"
    }

    override fun load(context: Context, timeOut: Int, listener: AdEventListener) {
        // Use an ad unit id for testing
        if (AdConfig.debugEnabled) {
            appOpenUnitId = "ca-app-pub-3940256099942544/3419835294"
        }
        // Keep a reference to the listener
        this.listener = listener

        val adRequest = AdRequest.Builder(appOpenUnitId).build()
        // The SDK load runs in a coroutine on the main dispatcher, so load returns before either
        // callback fires.
        GlobalScope.launch(Dispatchers.Main) {
            AppOpenAd.load(adRequest, object : AdLoadCallback<AppOpenAd> {
                override fun onAdLoaded(ad: AppOpenAd) {
                    // Keeping the ad here is what lets initialize show it later.
                    appOpenAd = ad
                    ad.adEventCallback = object : AppOpenAdEventCallback {
                        override fun onAdClicked() {
                            dispatchLoaded()
                        }

                        override fun onAdDismissedFullScreenContent() {
                            // Dismissal and show failure both clear the shared full-screen flag,
                            // so other code stops treating a full-screen ad as on screen.
                            MediaAdLoader.isFullScreenShowing = false
                        }

                        override fun onAdFailedToShowFullScreenContent(fullScreenContentError: FullScreenContentError) {
                            MediaAdLoader.isFullScreenShowing = false
                        }

                        override fun onAdImpression() {
                            dispatchClick()
                        }

                        override fun onAdShowedFullScreenContent() {
                            MediaAdLoader.isFullScreenShowing = true
                        }
                    }
                    postLoadSuccess()

                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    postLoadError(loadAdError.code.value, loadAdError.message)
                }
            })
        }

        // These run right after the coroutine is launched, before the SDK reports success or
        // failure.
        markLoaded()
        startTimeout()
    }

    /**
     * No view is attached for this format. The scene is recorded and the stored ad is shown over
     * the given activity; while no ad has loaded, the ?. call shows nothing.
     */
    override fun initialize(activity: Activity, scenes: String) {
        onViewAttached(null)
        setScene(scenes)
        appOpenAd?.show(activity)
    }
}
